/*
 * Draws a light-blue dust trail along the player's look direction on the server, then deals magic
 * damage to a living entity that the raycast hit. The trail's length is fixed, so it is drawn in
 * full whether or not anything was hit.
 */
package obrivia.hogwartscastle.magic.spell.spells;

import obrivia.hogwartscastle.magic.util.RaycastUtil;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class LightningBeamSpell {
    public static void cast(Level level, Player player) {
        HitResult result = RaycastUtil.raycast(player, 20);
        if (level instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 25; i++) {
                // With 25 steps, t runs 0, 0.04 … 0.96, so particle puffs sit every 0.8 blocks
                // from the eye out to 19.2 blocks.
                double t = i / 25.0;
                Vec3 pos = player.getEyePosition().add(player.getLookAngle().scale(20 * t));
                serverLevel.sendParticles(
                        new DustParticleOptions(new Vector3f(0.4f, 0.8f, 1.0f), 1.0f),
                        pos.x, pos.y, pos.z,
                        2,
                        0.05, 0.05, 0.05,
                        0.0
                );
            }
        }
        if (result instanceof EntityHitResult entityHit) {
            Entity target = entityHit.getEntity();
            if (target instanceof LivingEntity living) {
                // 4.0 health points is two hearts.
                living.hurt(player.damageSources().magic(), 4.0f);
            }
        }
    }
}
