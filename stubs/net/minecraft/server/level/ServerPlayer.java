// Stand-in for Minecraft's ServerPlayer: op level, the messages shown to the player and its interactions.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public final List<Component> messages = new ArrayList<>();
    public int permissionLevel;

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.addFreshEntity(this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    public void teleportTo(ServerLevel newLevel, double x, double y, double z, float yRot, float xRot) {
        if (newLevel != level) {
            level.removeEntity(this);
            newLevel.addFreshEntity(this);
            level = newLevel;
        }
        moveTo(x, y, z, yRot, xRot);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        // actionBar is ignored here, so action-bar and chat messages land in the same list, while
        // Minecraft shows them in different places.
        messages.add(message);
    }

    @Override
    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, serverLevel(), permissionLevel);
    }
}
