/*
 * Picks one living entity, with the player's 20-block eye ray choosing the target, and heals it by
 * 4 health.
 */
package obrivia.hogwartscastle.magic.spell.spells;

import obrivia.hogwartscastle.magic.util.RaycastUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class HealingSpell {
    public static void cast(Level level, Player player) {
        HitResult result = RaycastUtil.raycast(player, 20);
        // With no living entity in sight the caster heals instead.
        LivingEntity target = player;
        if (result instanceof EntityHitResult entityHit) {
            Entity hit = entityHit.getEntity();
            if (hit instanceof LivingEntity living) {
                target = living;
            }
        }
        // heal adds to the current health, so 10 becomes 14, but it stops at the entity's maximum
        // and does nothing to an entity at 0 health or below.
        target.heal(4.0f);
    }
}
