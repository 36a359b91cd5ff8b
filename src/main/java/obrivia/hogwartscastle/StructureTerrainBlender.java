/*
 * Softens the ground around a placed structure's rectangular footprint by filling a margin of
 * columns around it, either as seafloor kept underwater or as dirt topped with grass. Both blend
 * methods walk every column of the enlarged rectangle and skip those inside the footprint. For
 * each other column they compute a strength that falls from near 1 beside the footprint to 0 at
 * the outer edge, jittered by the level's random source. distanceToRange supplies the per-axis
 * distance, and the underwater path uses canReplaceForUnderwaterBlend and chooseSeafloorBlock to
 * decide what may be overwritten and with what.
 */
package obrivia.hogwartscastle;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTerrainBlender {

    /**
     * origin is the footprint's minimum corner and baseY the top layer of the fill; each kept
     * column gets fillDepth+1 seafloor blocks ending at baseY, with water above up to sea level.
     */
    public static void blendUnderwaterStructure(ServerLevel level,
                                                BlockPos origin,
                                                int structureSizeX,
                                                int structureSizeZ,
                                                int blendSizeX,
                                                int blendSizeZ,
                                                int baseY) {
        // The margin per side is half the size difference, truncated: blendSizeX 40 and
        // structureSizeX 31 give extraX 4, so x runs from origin-4 to origin+34; if both margins
        // are 0, every column is inside the footprint and nothing changes.
        int extraX = Math.max(0, (blendSizeX - structureSizeX) / 2);
        int extraZ = Math.max(0, (blendSizeZ - structureSizeZ) / 2);

        int minX = origin.getX() - extraX;
        int minZ = origin.getZ() - extraZ;
        int maxX = origin.getX() + structureSizeX - 1 + extraX;
        int maxZ = origin.getZ() + structureSizeZ - 1 + extraZ;

        int structureMinX = origin.getX();
        int structureMinZ = origin.getZ();
        int structureMaxX = origin.getX() + structureSizeX - 1;
        int structureMaxZ = origin.getZ() + structureSizeZ - 1;

        RandomSource random = level.getRandom();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                boolean insideStructure =
                        x >= structureMinX && x <= structureMaxX &&
                        z >= structureMinZ && z <= structureMaxZ;

                if (insideStructure) {
                    continue;
                }

                // Distance outside the footprint on each axis, 0 when the column lies within the
                // footprint's span on that axis.
                int dx = distanceToRange(x, structureMinX, structureMaxX);
                int dz = distanceToRange(z, structureMinZ, structureMaxZ);

                // A zero margin on one axis leaves no column beyond the footprint on that axis, so
                // it adds no falloff and the other axis alone decides.
                double normalizedX = extraX <= 0 ? 0.0 : Mth.clamp((double) dx / extraX, 0.0, 1.0);
                double normalizedZ = extraZ <= 0 ? 0.0 : Mth.clamp((double) dz / extraZ, 0.0, 1.0);
                // The larger axis decides, so the falloff forms a square ring: with both margins
                // 4, dx 2 and dz 3 give 0.5 and 0.75, so normalized is 0.75.
                double normalized = Math.max(normalizedX, normalizedZ);

                // The factor lies in [0.85, 1.15), so with normalized 0.75 the strength ranges
                // from 0.2125 to just under 0.2875, giving ragged edges.
                double irregularity = 0.85 + random.nextDouble() * 0.30;
                double strength = (1.0 - normalized) * irregularity;

                // Strength reaches 0 only where normalized is 1, the outermost ring of the margin.
                if (strength <= 0.0) {
                    continue;
                }

                // strength 0.25 gives round(2.0) = 2, so y runs from baseY-2 to baseY, three
                // blocks; the floor of 1 means any kept column gets at least two.
                int fillDepth = Math.max(1, (int) Math.round(strength * 8.0));

                // Fill the column up to baseY with seafloor blocks.
                for (int y = baseY - fillDepth; y <= baseY; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    // Only air, water, seagrass and kelp are overwritten, so existing solid
                    // terrain inside the fill range is kept.
                    if (canReplaceForUnderwaterBlend(level, pos)) {
                        level.setBlock(pos, chooseSeafloorBlock(random), Block.UPDATE_ALL);
                    }
                }

                // Keep the blend area underwater.
                for (int y = baseY + 1; y <= level.getSeaLevel(); y++) {
                    BlockPos waterPos = new BlockPos(x, y, z);
                    if (level.getBlockState(waterPos).isAir()) {
                        level.setBlock(waterPos, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }

                BlockPos topDecorationPos = new BlockPos(x, baseY + 1, z);
                // The chance scales with strength, e.g. 0.02 at strength 0.25; the fluid check and
                // the block check together require plain water, so waterlogged blocks are left
                // alone.
                if (level.getFluidState(topDecorationPos).is(FluidTags.WATER)
                        && random.nextFloat() < 0.08F * strength
                        && level.getBlockState(topDecorationPos).is(Blocks.WATER)) {
                    level.setBlock(topDecorationPos, Blocks.SEAGRASS.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }

    /**
     * Same geometry and strength as the underwater blend, but a second roll also skips the column
     * when it exceeds strength: strength 0.3 keeps about 30% of such columns, and strength above 1
     * always keeps them.
     */
    public static void blendLandStructure(ServerLevel level,
                                          BlockPos origin,
                                          int structureSizeX,
                                          int structureSizeZ,
                                          int blendSizeX,
                                          int blendSizeZ,
                                          int baseY) {
        int extraX = Math.max(0, (blendSizeX - structureSizeX) / 2);
        int extraZ = Math.max(0, (blendSizeZ - structureSizeZ) / 2);

        int minX = origin.getX() - extraX;
        int minZ = origin.getZ() - extraZ;
        int maxX = origin.getX() + structureSizeX - 1 + extraX;
        int maxZ = origin.getZ() + structureSizeZ - 1 + extraZ;

        int structureMinX = origin.getX();
        int structureMinZ = origin.getZ();
        int structureMaxX = origin.getX() + structureSizeX - 1;
        int structureMaxZ = origin.getZ() + structureSizeZ - 1;

        RandomSource random = level.getRandom();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                boolean insideStructure =
                        x >= structureMinX && x <= structureMaxX &&
                        z >= structureMinZ && z <= structureMaxZ;

                if (insideStructure) {
                    continue;
                }

                int dx = distanceToRange(x, structureMinX, structureMaxX);
                int dz = distanceToRange(z, structureMinZ, structureMaxZ);

                double normalizedX = extraX <= 0 ? 0.0 : Mth.clamp((double) dx / extraX, 0.0, 1.0);
                double normalizedZ = extraZ <= 0 ? 0.0 : Mth.clamp((double) dz / extraZ, 0.0, 1.0);
                double normalized = Math.max(normalizedX, normalizedZ);

                double irregularity = 0.85 + random.nextDouble() * 0.30;
                double strength = (1.0 - normalized) * irregularity;
                if (strength <= 0.0 || random.nextDouble() > strength) {
                    continue;
                }

                // Three dirt layers from baseY-2 to baseY, placed only into air, so existing
                // ground stays.
                for (int y = baseY - 2; y <= baseY; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (level.getBlockState(pos).isAir()) {
                        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }

                // The surface layer goes one above baseY, again only into air, with 20% coarse
                // dirt and otherwise grass block.
                BlockPos surface = new BlockPos(x, baseY + 1, z);
                if (level.getBlockState(surface).isAir()) {
                    level.setBlock(
                            surface,
                            random.nextFloat() < 0.20F
                                    ? Blocks.COARSE_DIRT.defaultBlockState()
                                    : Blocks.GRASS_BLOCK.defaultBlockState(),
                            Block.UPDATE_ALL
                    );
                }
            }
        }
    }

    /**
     * Gap to the nearer end of [min, max], or 0 inside it: value 5 with range 10..20 gives 5, and
     * 25 gives 5.
     */
    private static int distanceToRange(int value, int min, int max) {
        if (value < min) {
            return min - value;
        }
        if (value > max) {
            return value - max;
        }
        return 0;
    }

    private static boolean canReplaceForUnderwaterBlend(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isAir()
                || state.is(Blocks.WATER)
                || state.is(Blocks.SEAGRASS)
                || state.is(Blocks.TALL_SEAGRASS)
                || state.is(Blocks.KELP)
                || state.is(Blocks.KELP_PLANT);
    }

    /**
     * The thresholds are cumulative, giving sand 45%, gravel 25%, stone 18%, clay 8% and mossy
     * cobblestone 4%.
     */
    private static BlockState chooseSeafloorBlock(RandomSource random) {
        float roll = random.nextFloat();

        if (roll < 0.45F) {
            return Blocks.SAND.defaultBlockState();
        } else if (roll < 0.70F) {
            return Blocks.GRAVEL.defaultBlockState();
        } else if (roll < 0.88F) {
            return Blocks.STONE.defaultBlockState();
        } else if (roll < 0.96F) {
            return Blocks.CLAY.defaultBlockState();
        }

        return Blocks.MOSSY_COBBLESTONE.defaultBlockState();
    }
}
