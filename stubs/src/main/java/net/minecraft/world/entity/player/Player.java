// Stand-in for Minecraft's class, not the real one.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** Host side: the messages this player was shown. */
    public final List<Component> shownMessages = new ArrayList<>();

    public Player(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void m_5661_(Component message, boolean actionBar) {
        shownMessages.add(message);
    }
}
