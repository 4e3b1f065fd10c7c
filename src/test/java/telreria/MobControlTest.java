/*
 * Checks the mob blacklist. joins and spawns post a level-join or a natural finalize-spawn event
 * and return true when it was not canceled. A zombie is kept out of the overworld server level by
 * both events while a cow joins; client levels, kimetsunoyaiba mobs and types never registered
 * pass.
 */
package telreria;

import static example.ExampleGame.CLIENT_LEVEL;
import static example.ExampleGame.OVERWORLD;
import static example.ExampleGame.mob;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleGame;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MobControlTest {
    @BeforeAll
    static void start() {
        ExampleGame.load();
    }

    /**
     * Also used by BadMobsTest.
     */
    static boolean joins(Mob mob, Level level) {
        return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(mob, level));
    }

    static boolean spawns(Mob mob, Level level) {
        return !MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level, MobSpawnType.NATURAL));
    }

    @Test
    void blacklistedMobsStayOutOfServerLevels() {
        assertFalse(joins(mob("minecraft:zombie", OVERWORLD), OVERWORLD));
        assertFalse(spawns(mob("minecraft:zombie", OVERWORLD), OVERWORLD));
        assertTrue(joins(mob("minecraft:cow", OVERWORLD), OVERWORLD));
    }

    @Test
    void clientLevelsOtherNamespacesAndUnregisteredTypesPass() {
        // The same zombie passes in CLIENT_LEVEL, which has the overworld's dimension key but is
        // not a ServerLevel.
        assertTrue(joins(mob("minecraft:zombie", CLIENT_LEVEL), CLIENT_LEVEL));
        assertTrue(spawns(mob("minecraft:zombie", CLIENT_LEVEL), CLIENT_LEVEL));
        assertTrue(joins(mob("kimetsunoyaiba:akaza", OVERWORLD), OVERWORLD));
        // This EntityType was never put in the registry, and its spawn must still go ahead.
        assertTrue(spawns(new Mob(new EntityType<>(), OVERWORLD), OVERWORLD));
    }
}
