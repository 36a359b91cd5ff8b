/*
 * A cauldron block that, when used with Floo Powder, passes the player, the cauldron position and
 * the held stack to FlooNetworkUtil.tryTeleport on the server. If that call returns false, it
 * shows an action-bar message. Any other item falls through to the vanilla cauldron interaction.
 */
package obrivia.hogwartscastle.magic.block;

import obrivia.hogwartscastle.magic.item.FlooPowderItem;
import obrivia.hogwartscastle.magic.util.FlooNetworkUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class FlooCauldronBlock extends CauldronBlock {
    public FlooCauldronBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * Using Floo Powder on this cauldron tries to send the player through the Floo Network.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Items other than Floo Powder get the default block interaction, so the ordinary cauldron
        // behaviour still applies to them.
        if (!(stack.getItem() instanceof FlooPowderItem)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // The teleport attempt runs only on the server; the client just reports SUCCESS without
        // touching the network.
        if (level.isClientSide) {
            return ItemInteractionResult.SUCCESS;
        }

        if (player instanceof ServerPlayer sp) {
            // The powder stack is handed to tryTeleport as is, and this method never shrinks it
            // itself; the true flag sends the failure text to the action bar.
            if (!FlooNetworkUtil.tryTeleport(sp, level, pos, stack)) {
                player.displayClientMessage(Component.literal("The Floo Network does not respond."), true);
            }
        }

        // A server-side player that is not a ServerPlayer also gets SUCCESS, with nothing
        // happening.
        return ItemInteractionResult.SUCCESS;
    }
}
