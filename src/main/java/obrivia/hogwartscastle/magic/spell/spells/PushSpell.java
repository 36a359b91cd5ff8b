/*
 * Raycasts from the player and knocks any hit entity, living or not, along the player's horizontal
 * look direction with a small upward lift.
 */
package obrivia.hogwartscastle.magic.spell.spells;

import obrivia.hogwartscastle.magic.util.RaycastUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PushSpell {
    public static void cast(Level level, Player player) {
        HitResult result = RaycastUtil.raycast(player, 20);
        if (result instanceof EntityHitResult entityHit) {
            Entity entity = entityHit.getEntity();
            entity.push(player.getLookAngle().x * 1.5, 0.5, player.getLookAngle().z * 1.5);
            // Flags the velocity change so it is sent to the client; without it a pushed player
            // would not see the knockback.
            entity.hurtMarked = true;
        }
    }
}
