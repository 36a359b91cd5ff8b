package obrivia.hogwartscastle.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import obrivia.hogwartscastle.HogwartsCastle;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CastleRestartTest {
    @Test
    void aSavedRecordStopsTheCastleBeingPlacedAgain(@TempDir Path world) throws Exception {
        ModLoader.load(HogwartsCastle.class);
        MinecraftServer first = new MinecraftServer(world);
        DevilStructureSavedData.get(first.overworld()).setStructurePosition("castle", Level.OVERWORLD, new BlockPos(1, 2, 3));
        first.saveAll();

        MinecraftServer restarted = new MinecraftServer(world);
        restarted.tick();

        DevilStructureSavedData data = DevilStructureSavedData.get(restarted.overworld());
        assertEquals(new BlockPos(1, 2, 3), data.getStructurePosition("castle"));
        assertTrue(restarted.overworld().getBlockState(new BlockPos(666, 38, 1018)).isAir());
    }
}
