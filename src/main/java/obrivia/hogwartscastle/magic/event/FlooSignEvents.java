/*
 * Handles right-clicks on signs with a dye on the server. FlooNetworkUtil.getFlooSignTarget
 * decides whether the sign is a Floo sign, and if so propagateNetworkColor recolors from the
 * sign's position using the target's name, its side flag and the dye color. Only when that call
 * reports a change is one dye used up (outside creative) and the event cancelled.
 */
package obrivia.hogwartscastle.magic.event;

import obrivia.hogwartscastle.magic.util.FlooNetworkUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "hogwartscastle")
public class FlooSignEvents {
    /**
     * Right click a Floo Sign with a Dye to change the color of its network.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Client-side events are ignored, so all recoloring and item use happen on the server.
        if (event.getLevel().isClientSide()) return;

        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (!(stack.getItem() instanceof DyeItem dye)) return;

        BlockPos pos = event.getPos();
        BlockEntity be = event.getLevel().getBlockEntity(pos);

        if (!(be instanceof SignBlockEntity sign)) return;
        FlooNetworkUtil.FlooSignTarget target = FlooNetworkUtil.getFlooSignTarget(sign);
        // A null target means the sign is not a Floo sign, and the click proceeds untouched.
        if (target == null) return;

        // propagateNetworkColor takes a ServerLevel, so the level is narrowed here before the
        // call.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        boolean recolored = FlooNetworkUtil.propagateNetworkColor(
                serverLevel,
                pos,
                target.name(),
                target.frontSide(),
                dye.getDyeColor()
        );

        if (recolored) {
            // Players with instabuild (creative) keep their dye.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            // Cancelling stops the click from also going through the normal sign and dye handling
            // once the network has been recolored.
            event.setCanceled(true);
        }
    }
}
