/* Stand-in of Minecraft's ServerPlayer: keeps the system messages sent to it. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, BlockPos position) {
        super(level, position);
    }

    /**
     * Only records the message, whereas Minecraft sends it to the player's client.
     */
    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public List<Component> getMessages() {
        return messages;
    }
}
