/*
 * Casts a 20-block ray from the player's eyes and, when the first thing it meets is a living
 * entity, deals 6 points of magic damage to it; a block, a miss or a non-living entity ends the
 * cast with no effect.
 */
package obrivia.hogwartscastle.magic.spell.spells;

import obrivia.hogwartscastle.magic.util.RaycastUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class DamageSpell {
    public static void cast(Level level, Player player) {
        HitResult result = RaycastUtil.raycast(player, 20);
        if (result instanceof EntityHitResult entityHit) {
            Entity target = entityHit.getEntity();
            if (target instanceof LivingEntity living) {
                living.hurt(player.damageSources().magic(), 6.0f);
            }
        }
    }
}
