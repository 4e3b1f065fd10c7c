/*
 * Checks the lock on the Nether and End: a portal spawn in the overworld server level, placing the
 * block Blocks.f_50258_, and travel by a player or a mob to Level.f_46429_ or Level.f_46430_ must
 * all be canceled, and each blocked player travel shows a warning. Portal spawns in a client
 * level, other blocks and travel to the overworld go ahead silently.
 */
package telreria;

import static example.ExampleGame.CLIENT_LEVEL;
import static example.ExampleGame.OVERWORLD;
import static example.ExampleGame.mob;
import static example.ExampleGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.ExampleGame;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DimensionControlTest {
    @BeforeAll
    static void start() {
        ExampleGame.load();
    }

    static boolean canceled(Event event) {
        // post returns true when a handler canceled the event, so the result reads directly as the
        // outcome.
        return MinecraftForge.EVENT_BUS.post(event);
    }

    @Test
    void netherAndEndAreLocked() {
        assertTrue(canceled(new BlockEvent.PortalSpawnEvent(OVERWORLD, new BlockPos(0, 64, 0))));
        assertTrue(canceled(new BlockEvent.EntityPlaceEvent(new BlockState(Blocks.f_50258_))));
        ServerPlayer player = player();
        assertTrue(canceled(new EntityTravelToDimensionEvent(player, Level.f_46429_)));
        assertTrue(canceled(new EntityTravelToDimensionEvent(player, Level.f_46430_)));
        // The two blocked travels showed the player one warning each.
        assertEquals(2, player.shownMessages.size());
        assertEquals("⚠ Travel to that dimension is disabled.", player.shownMessages.get(0).toString());
        // Travel is blocked for mobs as well as players.
        assertTrue(canceled(new EntityTravelToDimensionEvent(mob("minecraft:cow", OVERWORLD), Level.f_46429_)));
    }

    @Test
    void otherLevelsBlocksAndDestinationsGoAhead() {
        // CLIENT_LEVEL shares OVERWORLD's dimension key but is not a ServerLevel, and a portal
        // spawn there must go ahead.
        assertFalse(canceled(new BlockEvent.PortalSpawnEvent(CLIENT_LEVEL, new BlockPos(0, 64, 0))));
        assertFalse(canceled(new BlockEvent.EntityPlaceEvent(new BlockState(new Block()))));
        ServerPlayer player = player();
        assertFalse(canceled(new EntityTravelToDimensionEvent(player, OVERWORLD.m_46472_())));
        // An allowed travel shows the player nothing.
        assertEquals(List.of(), player.shownMessages);
    }
}
