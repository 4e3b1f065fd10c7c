// Stand-in for Minecraft's class, not the real one.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(EntityType<?> type, ServerLevel level) {
        super(type, level);
    }
}
