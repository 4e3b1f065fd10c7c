/*
 * Checks that mobs of one faction neither attack nor target each other. Each predicate in STOPPED
 * posts an attack or a change-of-target event from the first mob at the second and returns whether
 * it was canceled, and every test runs both. Slayers and demons stay free to fight each other;
 * with mca loaded, slayers and mca villagers leave each other alone in both directions while
 * demons still go after villagers.
 */
package telreria;

import static example.ExampleGame.DEMON;
import static example.ExampleGame.OVERWORLD;
import static example.ExampleGame.SLAYER;
import static example.ExampleGame.VILLAGER;
import static example.ExampleGame.mob;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BiPredicate;

import example.ExampleGame;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** MCA is loaded before NoFriendlyFire's class loads, since it reads ModList once. */
class NoFriendlyFireTest {
    /**
     * Second members of each faction, to pair with SLAYER and DEMON from ExampleGame.
     */
    static final String SLAYER_2 = "kimetsunoyaiba:zennitsu", DEMON_2 = "kimetsunoyaiba:demon";

    /** Each predicate: is the attack, or the change of target, of the first on the second stopped? */
    static final List<BiPredicate<Mob, Mob>> STOPPED = List.of(
            (a, b) -> MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(b, new DamageSource(a))),
            (a, b) -> MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(a, b)));

    @BeforeAll
    static void start() {
        ExampleGame.load("mca");
    }

    static boolean stopped(BiPredicate<Mob, Mob> action, String a, String b) {
        // Both mobs are built new in the overworld server level on each call.
        return action.test(mob(a, OVERWORLD), mob(b, OVERWORLD));
    }

    @Test
    void sameFactionNeitherAttacksNorTargets() {
        for (BiPredicate<Mob, Mob> action : STOPPED) {
            assertTrue(stopped(action, SLAYER, SLAYER_2));
            assertTrue(stopped(action, DEMON, DEMON_2));
            assertFalse(stopped(action, SLAYER, DEMON));
        }
    }

    @Test
    void mcaVillagersAndSlayersLeaveEachOtherAloneButNotDemons() {
        for (BiPredicate<Mob, Mob> action : STOPPED) {
            assertTrue(stopped(action, SLAYER, VILLAGER));
            // Checked in both directions, since the first mob is always the one acting.
            assertTrue(stopped(action, VILLAGER, SLAYER));
            assertFalse(stopped(action, DEMON, VILLAGER));
        }
    }

    @Test
    void noAttackerOrUnregisteredTypeGoesAhead() {
        // A DamageSource with a null attacker gives no faction to compare, and the attack must go
        // ahead.
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(mob(SLAYER, OVERWORLD), new DamageSource(null))));
        for (BiPredicate<Mob, Mob> action : STOPPED) {
            // An attacker of an unregistered type must not be stopped either.
            assertFalse(action.test(new Mob(new EntityType<>(), OVERWORLD), mob(SLAYER, OVERWORLD)));
        }
    }
}
