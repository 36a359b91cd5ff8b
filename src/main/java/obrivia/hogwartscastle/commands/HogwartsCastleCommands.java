/*
 * Adds the /hogwartscastle locate command, which reads recorded structures from saved data held on
 * the overworld. With no argument it lists each structure as a clickable line that reruns the
 * command with that id. With an id it prints the position and dimension, with a click that
 * suggests a teleport command. Messages go only to the sender, since sendSuccess is passed false,
 * and the command returns the number listed, or 1 or 0 for a located or failed lookup.
 */
package obrivia.hogwartscastle.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import obrivia.hogwartscastle.structures.DevilStructureSavedData;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class HogwartsCastleCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only sources at gamemaster permission level can use it, and word() accepts only
        // unquoted-string characters, so an id with other characters can't be typed.
        dispatcher.register(Commands.literal("hogwartscastle")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("locate")
                        .executes(context -> showStructureList(context.getSource()))
                        .then(Commands.argument("structure", StringArgumentType.word())
                                .executes(context -> locateStructure(
                                        context.getSource(),
                                        StringArgumentType.getString(context, "structure")
                                ))
                        )
                )
        );
    }

    private static int showStructureList(CommandSourceStack source) {
        // Data always comes from the overworld, whatever dimension the sender is in, and each
        // record carries its own dimension.
        DevilStructureSavedData data = DevilStructureSavedData.get(source.getServer().overworld());
        Map<String, DevilStructureSavedData.StructureRecord> structures = data.getAllStructures();

        if (structures.isEmpty()) {
            source.sendFailure(Component.literal("No custom structures have been recorded yet."));
            return 0;
        }

        source.sendSuccess(() -> Component.literal("Placed custom structures:"), false);

        for (Map.Entry<String, DevilStructureSavedData.StructureRecord> entry : structures.entrySet()) {
            String structureId = entry.getKey();
            DevilStructureSavedData.StructureRecord record = entry.getValue();
            BlockPos pos = record.pos();
            ResourceKey<Level> dimension = record.dimension();

            // Clicking reruns locate with this id, and hovering previews the dimension and
            // coordinates before clicking.
            MutableComponent line = Component.literal(" - " + structureId)
                    .withStyle(style -> style.withColor(ChatFormatting.AQUA)
                            .withClickEvent(new ClickEvent(
                                    ClickEvent.Action.RUN_COMMAND,
                                    "/hogwartscastle locate " + structureId
                            ))
                            .withHoverEvent(new HoverEvent(
                                    HoverEvent.Action.SHOW_TEXT,
                                    Component.literal(
                                            "Click to view coordinates\n" +
                                            "Dimension: " + dimension.location() + "\n" +
                                            "Pos: " + pos.getX() + " " + pos.getY() + " " + pos.getZ()
                                    )
                            )));

            source.sendSuccess(() -> line, false);
        }

        // The number of structures listed becomes the command's result value.
        return structures.size();
    }

    private static int locateStructure(CommandSourceStack source, String structureId) {
        DevilStructureSavedData data = DevilStructureSavedData.get(source.getServer().overworld());

        // The unknown-id check comes first, and the null check below covers a record that exists
        // but lacks a position or dimension.
        if (!data.hasStructure(structureId)) {
            source.sendFailure(Component.literal("Unknown or unplaced structure: " + structureId));
            return 0;
        }

        BlockPos pos = data.getStructurePosition(structureId);
        ResourceKey<Level> dimension = data.getStructureDimension(structureId);

        if (pos == null || dimension == null) {
            source.sendFailure(Component.literal("Structure data is incomplete for: " + structureId));
            return 0;
        }

        // Wrapping tp in execute in sends the player to the structure's dimension from anywhere,
        // e.g. "/execute in minecraft:overworld run tp @s 100 64 -200".
        String teleportCommand = "/execute in " + dimension.location() +
                " run tp @s " + pos.getX() + " " + pos.getY() + " " + pos.getZ();

        MutableComponent message = Component.literal(
                        structureId + " is located at " +
                        pos.getX() + " " + pos.getY() + " " + pos.getZ() +
                        " in " + dimension.location()
                )
                .withStyle(style -> style.withColor(ChatFormatting.GREEN)
                        .withClickEvent(new ClickEvent(
                                ClickEvent.Action.SUGGEST_COMMAND,
                                teleportCommand
                        ))
                        .withHoverEvent(new HoverEvent(
                                HoverEvent.Action.SHOW_TEXT,
                                Component.literal("Click to suggest teleport command")
                        )));

        source.sendSuccess(() -> message, false);
        return 1;
    }
}
