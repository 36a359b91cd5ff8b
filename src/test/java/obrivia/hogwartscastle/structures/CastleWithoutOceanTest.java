/*
 * Checks that when the overworld offers no deep ocean, the first tick records no structure. Both
 * locate forms then report that nothing is there: the list says nothing is recorded and the castle
 * counts as unplaced.
 */
package obrivia.hogwartscastle.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import obrivia.hogwartscastle.HogwartsCastle;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CastleWithoutOceanTest {
    @Test
    void noDeepOceanInRangeRecordsNothing(@TempDir Path world) throws Exception {
        ModLoader.load(HogwartsCastle.class);
        MinecraftServer server = new MinecraftServer(world);
        // This is set before the first tick, when placement runs, so every position reports the
        // same untagged Biome.
        server.overworld().biomeLayout = pos -> new Holder<>(new Biome(), Set.of());
        server.tick();

        ServerPlayer operator = new ServerPlayer(server.overworld());
        operator.permissionLevel = 2;
        server.getCommands().performPrefixedCommand(operator.createCommandSourceStack(), "hogwartscastle locate");
        server.getCommands().performPrefixedCommand(operator.createCommandSourceStack(), "hogwartscastle locate castle");
        // Messages are not cleared between the two commands, so both outputs appear in one list in
        // the order run.
        assertEquals(List.of("No custom structures have been recorded yet.", "Unknown or unplaced structure: castle"),
                operator.messages.stream().map(Component::getString).toList());
    }
}
