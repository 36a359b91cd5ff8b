package obrivia.hogwartscastle.magic.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class TeleportUtil {
    /**
     * Moves the player to the centre of the first horizontal side of the cauldron with two air
     * blocks to stand in and something below to stand on. Returns false, without moving, when no
     * side qualifies.
     */
    public static boolean teleportToSafeSide(ServerPlayer player, ServerLevel level, BlockPos cauldronPos) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos side = cauldronPos.relative(direction);
            if (level.getBlockState(side).isAir()
                    && level.getBlockState(side.above()).isAir()
                    && !level.getBlockState(side.below()).isAir()) {
                player.teleportTo(level, side.getX() + 0.5, side.getY(), side.getZ() + 0.5, player.getYRot(), player.getXRot());
                return true;
            }
        }
        return false;
    }
}
