package obrivia.hogwartscastle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureTerrainBlenderTest {
    private static boolean isOneOf(BlockState state, List<Block> blocks) {
        return blocks.stream().anyMatch(state::is);
    }

    @Test
    void underwaterBlendRaisesSeafloorAndWaterAroundTheFootprintOnly(@TempDir Path world) {
        ServerLevel level = new MinecraftServer(world).overworld();
        StructureTerrainBlender.blendUnderwaterStructure(level, new BlockPos(0, 40, 0), 4, 4, 12, 12, 40);

        List<Block> seafloor = List.of(Blocks.SAND, Blocks.GRAVEL, Blocks.STONE, Blocks.CLAY, Blocks.MOSSY_COBBLESTONE);
        for (int z = 0; z < 4; z++) {
            // Next to the footprint the column is seafloor up to the base and water above, up to sea level.
            assertTrue(isOneOf(level.getBlockState(new BlockPos(-1, 40, z)), seafloor));
            assertTrue(isOneOf(level.getBlockState(new BlockPos(-1, 41, z)), List.of(Blocks.WATER, Blocks.SEAGRASS)));
            assertTrue(level.getBlockState(new BlockPos(-1, 63, z)).is(Blocks.WATER));
            assertTrue(level.getBlockState(new BlockPos(-1, 64, z)).isAir());
            // The footprint and the outermost ring are left alone.
            assertTrue(level.getBlockState(new BlockPos(1, 40, z)).isAir());
            assertTrue(level.getBlockState(new BlockPos(-4, 40, z)).isAir());
        }
    }

    @Test
    void landBlendScattersDirtAndTurfOnlyIntoAir(@TempDir Path world) {
        ServerLevel level = new MinecraftServer(world).overworld();
        BlockPos kept = new BlockPos(-1, 70, 0);
        level.setBlock(kept, Blocks.STONE.defaultBlockState(), 3);
        StructureTerrainBlender.blendLandStructure(level, new BlockPos(0, 70, 0), 4, 4, 12, 12, 70);

        assertTrue(level.getBlockState(kept).is(Blocks.STONE));
        int blended = 0;
        for (int x = -4; x < 8; x++) {
            for (int z = -4; z < 8; z++) {
                BlockState top = level.getBlockState(new BlockPos(x, 71, z));
                if (!top.isAir()) {
                    blended++;
                    assertTrue(x < 0 || x > 3 || z < 0 || z > 3);
                    assertTrue(isOneOf(top, List.of(Blocks.GRASS_BLOCK, Blocks.COARSE_DIRT)));
                    assertTrue(level.getBlockState(new BlockPos(x, 68, z)).is(Blocks.DIRT));
                }
            }
        }
        assertTrue(blended > 0);
    }
}
