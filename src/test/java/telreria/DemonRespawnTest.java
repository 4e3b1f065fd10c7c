/*
 * Checks that the demon effect outlives the clone the game makes on death. cloneOfDemon gives an
 * old player the effect and posts Clone for a new one; each test then posts a respawn, login or
 * dimension change on the clone and reads the effect back. The persistent int key
 * knyextras_demon_amp carries the amplifier from the Clone to those later events.
 */
package telreria;

import static example.ExampleGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import example.ExampleGame;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DemonRespawnTest {
    static MobEffect demon;

    @BeforeAll
    static void start() {
        ExampleGame.load();
        demon = ForgeRegistries.MOB_EFFECTS.getValue(ExampleGame.DEMON_EFFECT);
    }

    /** A new player cloned from one that had the demon effect at that amplifier. */
    static ServerPlayer cloneOfDemon(int amplifier, boolean wasDeath) {
        // The clone starts with no effect, so any demon effect it has afterwards was put there by
        // the handlers.
        ServerPlayer old = player(), clone = player();
        old.m_7292_(new MobEffectInstance(demon, 600, amplifier, false, true));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, old, wasDeath));
        return clone;
    }

    static int demonAmplifier(ServerPlayer player) {
        MobEffectInstance effect = player.m_21124_(demon);
        // -1 means no demon effect, since 0 is itself a valid amplifier.
        return effect == null ? -1 : effect.m_19564_();
    }

    @Test
    void demonEffectComesBackAfterDeath() {
        ServerPlayer player = cloneOfDemon(2, true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        assertEquals(2, demonAmplifier(player));
    }

    @Test
    void nothingIsStoredWhenTheCloneIsNoDeath() {
        ServerPlayer player = cloneOfDemon(2, false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        // With wasDeath false nothing is stored, so the respawn has no amplifier to restore and
        // the key is never written.
        assertEquals(-1, demonAmplifier(player));
        assertFalse(player.getPersistentData().m_128441_("knyextras_demon_amp"));
    }

    @Test
    void storedEffectComesBackOnLoginOrDimensionChangeAndFollowsTheLiveAmplifier() {
        ServerPlayer loggedIn = cloneOfDemon(1, true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(loggedIn));
        assertEquals(1, demonAmplifier(loggedIn));

        ServerPlayer travelled = cloneOfDemon(0, true);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(travelled));
        assertEquals(0, demonAmplifier(travelled));

        // Raising the live amplifier from 0 to 3 and changing dimension again must overwrite the
        // stored 0 with 3, so the key follows the current effect, not the one held at death.
        travelled.m_7292_(new MobEffectInstance(demon, 600, 3, false, true));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(travelled));
        assertEquals(3, travelled.getPersistentData().m_128451_("knyextras_demon_amp"));
    }
}
