// Stand-in for Minecraft's CommandSourceStack: the sender, its level and permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public record CommandSourceStack(CommandSource source, ServerLevel level, int permissionLevel) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    /**
     * allowLogging is ignored here, while Minecraft also relays the message to operators when it
     * is true.
     */
    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
        source.sendSystemMessage(messageSupplier.get());
    }

    public void sendFailure(Component message) {
        source.sendSystemMessage(message);
    }
}
