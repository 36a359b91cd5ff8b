package obrivia.hogwartscastle.magic.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RaycastUtil {
    private static final double STEP = 0.05;

    /**
     * Walks the look from the eyes in STEP blocks for range blocks. The first pickable entity other
     * than the player, or the first non-air block, ends the ray; otherwise it misses at its end.
     */
    public static HitResult raycast(Player player, int range) {
        Level level = player.level();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Direction face = Direction.getNearest(-look.x, -look.y, -look.z);

        for (int i = 0; i * STEP <= range; i++) {
            Vec3 point = eye.add(look.scale(i * STEP));
            List<Entity> entities = level.getEntities(player, new AABB(point, point), Entity::isPickable);
            if (!entities.isEmpty()) {
                return new EntityHitResult(entities.get(0), point);
            }

            BlockPos blockPos = BlockPos.containing(point);
            if (!level.getBlockState(blockPos).isAir()) {
                return new BlockHitResult(point, face, blockPos, false);
            }
        }

        Vec3 end = eye.add(look.scale(range));
        return BlockHitResult.miss(end, face, BlockPos.containing(end));
    }
}
