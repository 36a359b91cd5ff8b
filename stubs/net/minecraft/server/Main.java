// Stand-in for Minecraft's server Main: a console that loads the mod named by the argument, serves world/ and runs typed commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.neoforged.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Class.forName(args[0]));
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        server.tick();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
                server.tick();
            }
        }
        server.stopServer();
    }
}
