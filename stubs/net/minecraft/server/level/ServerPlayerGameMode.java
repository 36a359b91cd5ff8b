// Stand-in for Minecraft's ServerPlayerGameMode: where a player's item use reaches items, events and blocks.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * useItem posts no event and skips cooldowns, and useItemOn never reaches the item's useOn, unlike
 * Minecraft.
 */
public class ServerPlayerGameMode {
    public void useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        player.setItemInHand(hand, stack.getItem().use(level, player, hand).object());
    }

    public void useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hitResult.getBlockPos())).isCanceled()) {
            return;
        }
        level.getBlockState(hitResult.getBlockPos()).useItemOn(stack, level, player, hand, hitResult);
    }
}
