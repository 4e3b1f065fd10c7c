/*
 * Checks that with badmobs also installed, an overworld zombie both joins the server level and
 * finalizes its spawn, where MobControlTest without badmobs expects both stopped.
 */
package telreria;

import static example.ExampleGame.OVERWORLD;
import static example.ExampleGame.mob;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleGame;
import org.junit.jupiter.api.Test;

class BadMobsTest {
    @Test
    void badMobsInstalledLeavesSpawnsAlone() {
        ExampleGame.load("badmobs");
        assertTrue(MobControlTest.joins(mob("minecraft:zombie", OVERWORLD), OVERWORLD));
        assertTrue(MobControlTest.spawns(mob("minecraft:zombie", OVERWORLD), OVERWORLD));
    }
}
