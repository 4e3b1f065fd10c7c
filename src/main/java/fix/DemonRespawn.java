package fix;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Restores the demon effect after respawn/login/dimension change.
 *
 * Strategy:
 * 1. On death (Clone event) we read the demon effect of the original player (if any).
 * 2. Store amplifier + keep flag in the persistent data of the new player.
 * 3. On respawn / login / changed dimension we re-add the effect with the same amplifier if missing.
 */
@Mod.EventBusSubscriber(modid = fix.ModConstants.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DemonRespawn {
    private DemonRespawn() {}

    private static final ResourceLocation DEMON_EFFECT_ID = new ResourceLocation("kimetsunoyaiba", "demon");
    private static final String NBT_KEEP_FLAG = "knyextras_demon_keep";
    private static final String NBT_AMP_PERM = "knyextras_demon_amp";

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Only death clones record anything. The other handlers can still restore from a stored
        // amplifier.
        if (!event.isWasDeath()) return;
        if (!(event.getEntity() instanceof ServerPlayer newPlayer)) return;
        MobEffect demon = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
        // If "kimetsunoyaiba:demon" is not registered, every handler in this class does nothing.
        if (demon == null) return;
        Player old = event.getOriginal();
        MobEffectInstance inst = old.m_21124_(demon);
        if (inst != null) {
            // store that this spawn should have demon effect with same amplifier
            newPlayer.getPersistentData().m_128379_(NBT_KEEP_FLAG, true);
            // Written to the new player, because the original is discarded after the clone.
            newPlayer.getPersistentData().m_128405_(NBT_AMP_PERM, inst.m_19564_());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) ensureDemon(sp);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) ensureDemon(sp);
    }

    @SubscribeEvent
    public static void onChangeDim(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) ensureDemon(sp);
    }

    private static void ensureDemon(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel)) return;
        MobEffect demon = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT_ID);
        if (demon == null) return;
        CompoundTag tag = player.getPersistentData();
        boolean shouldReapply = tag.m_128471_(NBT_KEEP_FLAG);
        // -1 means "no amplifier stored". Real amplifiers are 0 or more, so the check below reads
        // -1 as nothing stored.
        int storedAmp = tag.m_128441_(NBT_AMP_PERM) ? tag.m_128451_(NBT_AMP_PERM) : -1;
        MobEffectInstance current = player.m_21124_(demon);
        if (current != null) {
            // Update stored amplifier if changed while still active
            int curAmp = current.m_19564_();
            // Keeps the stored amplifier current, so a later loss restores the latest level. The
            // flag is dropped because the effect is already present.
            if (curAmp != storedAmp) tag.m_128405_(NBT_AMP_PERM, curAmp);
            if (shouldReapply) tag.m_128473_(NBT_KEEP_FLAG);
            return;
        }
        // The amplifier tag is never removed, so once stored the effect is re-added whenever it is
        // missing at respawn, login or dimension change, not only after death.
        if (shouldReapply || storedAmp >= 0) {
            int amp = Math.max(0, storedAmp); // if none stored fallback to amplifier 0
            // Re-add a very long instance (24 hours of ticks) without particles or ambient flag
            player.m_7292_(new MobEffectInstance(demon, 20 * 60 * 60 * 24, amp, false, false));
            if (shouldReapply) tag.m_128473_(NBT_KEEP_FLAG);
        }
    }
}
