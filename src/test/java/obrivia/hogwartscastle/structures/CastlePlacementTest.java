/*
 * Follows the castle from placement on the first server tick through saving, the locate command
 * and restarts. After one tick the overworld holds castle blocks at 666, 38, 1018, and the saved
 * data records that position under "castle". Stopping the server writes that data to
 * data/devil_structure_data.dat. An operator in the Nether then lists and locates the castle,
 * getting clickable lines that point into the overworld.
 */
package obrivia.hogwartscastle.structures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import obrivia.hogwartscastle.HogwartsCastle;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CastlePlacementTest {
    /**
     * Clears earlier messages, runs the command from the player's source and returns only that
     * command's chat lines as plain strings. performPrefixedCommand accepts input with or without
     * the leading slash, and the calls below use both.
     */
    private static List<String> run(ServerPlayer player, String command) {
        player.messages.clear();
        player.serverLevel().getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return player.messages.stream().map(Component::getString).toList();
    }

    @Test
    void firstTickPlacesTheCastleInTheNearestDeepOceanAndLocateFindsItFromAnyDimension(@TempDir Path world) throws Exception {
        ModLoader.load(HogwartsCastle.class);
        MinecraftServer server = new MinecraftServer(world);
        server.tick();

        BlockPos castle = new BlockPos(666, 38, 1018);
        assertEquals(castle, DevilStructureSavedData.get(server.overworld()).getStructurePosition("castle"));
        assertTrue(server.overworld().getBlockState(castle).is(Blocks.STONE));
        assertTrue(server.overworld().getBlockState(new BlockPos(667, 40, 1018)).is(Blocks.MOSSY_COBBLESTONE));
        server.stopServer();
        assertTrue(Files.exists(world.resolve("data/devil_structure_data.dat")));

        ServerPlayer operator = new ServerPlayer(server.getLevel(Level.NETHER));
        // Permission level 2 lets this operator reach the locate command, which the visitor, left
        // at its default level, cannot.
        operator.permissionLevel = 2;
        assertEquals(List.of("Placed custom structures:", " - castle"), run(operator, "/hogwartscastle locate"));
        Style line = operator.messages.get(1).getStyle();
        // Clicking the listed name runs the single-structure locate. Its hover names the overworld
        // even though the operator stands in the Nether.
        assertEquals("/hogwartscastle locate castle", line.clickEvent().value());
        assertEquals("Click to view coordinates\nDimension: minecraft:overworld\nPos: 666 38 1018",
                line.hoverEvent().getValue(HoverEvent.Action.SHOW_TEXT).getString());

        assertEquals(List.of("castle is located at 666 38 1018 in minecraft:overworld"), run(operator, "/hogwartscastle locate castle"));
        assertEquals("/execute in minecraft:overworld run tp @s 666 38 1018", operator.messages.get(0).getStyle().clickEvent().value());
        assertEquals(List.of("Unknown or unplaced structure: tower"), run(operator, "hogwartscastle locate tower"));

        ServerPlayer visitor = new ServerPlayer(server.overworld());
        // Without the permission the command node is hidden, so the dispatcher reports it as
        // unknown rather than denied.
        assertEquals(List.of("Unknown or incomplete command: hogwartscastle locate"), run(visitor, "hogwartscastle locate"));

        // Restarted on its world, the saved record stops a second castle; another world gets its own.
        MinecraftServer restarted = new MinecraftServer(world);
        restarted.tick();
        // The restarted level does not keep the first castle's blocks, so air here shows that no
        // second castle was placed.
        assertTrue(restarted.overworld().getBlockState(castle).isAir());
        restarted.stopServer();
        MinecraftServer next = new MinecraftServer(world.resolve("next"));
        next.tick();
        assertEquals(castle, DevilStructureSavedData.get(next.overworld()).getStructurePosition("castle"));
    }
}
