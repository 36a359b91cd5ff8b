/*
 * Checks terrain blending around a 4 by 4 footprint cornered at the origin, one test per entry
 * point. Underwater, the column at z -1 across the footprint's width must hold a seafloor block at
 * the base height 40, water or seagrass at 41, water at 63 and air at 64. On land, stone placed
 * beside the footprint first must survive, and the non-air spots at y 71 in a 12 by 12 area are
 * counted.
 */
package obrivia.hogwartscastle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureTerrainBlenderTest {
    private ServerLevel level;

    /**
     * Reads from the level field, so each test assigns level before calling it. Returns true when
     * the block at x, y, z is any of the given blocks.
     */
    private boolean isOneOf(int x, int y, int z, Block... blocks) {
        return List.of(blocks).stream().anyMatch(level.getBlockState(new BlockPos(x, y, z))::is);
    }

    @Test
    void underwaterBlendFillsSeafloorThenWaterAroundTheFootprintOnly(@TempDir Path world) {
        level = new MinecraftServer(world).overworld();
        // No margin along X: the Z margin alone blends.
        StructureTerrainBlender.blendUnderwaterStructure(level, new BlockPos(0, 40, 0), 4, 4, 4, 12, 40);

        for (int x = 0; x < 4; x++) {
            assertTrue(isOneOf(x, 40, -1, Blocks.SAND, Blocks.GRAVEL, Blocks.STONE, Blocks.CLAY, Blocks.MOSSY_COBBLESTONE));
            assertTrue(isOneOf(x, 41, -1, Blocks.WATER, Blocks.SEAGRASS) && isOneOf(x, 63, -1, Blocks.WATER));
            // Above sea level, inside the footprint and on the outermost ring nothing is set.
            assertTrue(isOneOf(x, 64, -1, Blocks.AIR) && isOneOf(x, 40, 1, Blocks.AIR) && isOneOf(x, 40, -4, Blocks.AIR));
        }
    }

    @Test
    void landBlendScattersDirtAndTurfOnlyIntoAir(@TempDir Path world) {
        level = new MinecraftServer(world).overworld();
        // This stone sits on the blended row, so finding it still there at the end shows that
        // blending writes only into air.
        level.setBlock(new BlockPos(0, 70, -1), Blocks.STONE.defaultBlockState(), 3);
        StructureTerrainBlender.blendLandStructure(level, new BlockPos(0, 70, 0), 4, 4, 4, 12, 70);

        assertTrue(isOneOf(0, 70, -1, Blocks.STONE));
        int blended = 0;
        for (int x = -4; x < 8; x++) {
            for (int z = -4; z < 8; z++) {
                if (!isOneOf(x, 71, z, Blocks.AIR)) {
                    blended++;
                    // Outside the footprint, turf on three layers of dirt.
                    assertTrue((x < 0 || x > 3 || z < 0 || z > 3) && isOneOf(x, 71, z, Blocks.GRASS_BLOCK, Blocks.COARSE_DIRT)
                            && isOneOf(x, 68, z, Blocks.DIRT));
                }
            }
        }
        // Without this check the loop would also pass if nothing had been placed at all.
        assertTrue(blended > 0);
    }
}
