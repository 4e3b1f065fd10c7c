/*
 * Blocks a fixed list of vanilla mob types from entering the world, unless a mod with the id
 * "badmobs" is loaded. register() checks for that mod once and subscribes an instance only when
 * the mod is absent; both handlers read that flag and the same id set. Each handler resolves the
 * entity's registry id, ignores ids outside the minecraft namespace and cancels the event when the
 * id is in the set. One handler fires when an entity joins a level and the other when a spawn is
 * finalized, so both paths are covered.
 */
package environment;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class MobControl {

    /**
     * Written only by register(); the handlers test it again, so register() must run before any
     * events arrive.
     */
    private static boolean badMobsInstalled = false;

    /**
     * Entries are full "namespace:path" strings compared exactly, so "minecraft:zombie" matches
     * but a bare "zombie" would not. Set.of returns an immutable set and throws during class
     * initialization if any entry is repeated.
     */
    private static final Set<String> DISABLED_MOBS = Set.of(
        "minecraft:zombie",
        "minecraft:zombie_villager",
        "minecraft:drowned",
        "minecraft:husk",
        "minecraft:skeleton",
        "minecraft:stray",
        "minecraft:spider",
        "minecraft:cave_spider",
        "minecraft:creeper",
        "minecraft:witch",
        "minecraft:guardian",
        "minecraft:elder_guardian",
        "minecraft:phantom",
        "minecraft:vex",
        "minecraft:evoker",
        "minecraft:ravager",
        "minecraft:pillager",
        "minecraft:vindicator",
        "minecraft:illusioner",
        "minecraft:enderman",
        "minecraft:slime",
        "minecraft:magma_cube",
        "minecraft:ghast",
        "minecraft:blaze",
        "minecraft:wither_skeleton",
        "minecraft:hoglin",
        "minecraft:zoglin",
        "minecraft:piglin",
        "minecraft:piglin_brute",
        "minecraft:shulker",
        "minecraft:endermite",
        "minecraft:silverfish",
        "minecraft:zombie_horse",
        "minecraft:skeleton_horse",
        "minecraft:mooshroom",
        "minecraft:sniffer"
    );

    public static void register() {
        badMobsInstalled = ModList.get().isLoaded("badmobs");
        System.out.println("[MobControl] BadMobs installed? " + badMobsInstalled);

        if (!badMobsInstalled) {
            // Both handlers are instance methods, so they receive events only through this
            // registered instance; the class annotation registers static methods only.
            MinecraftForge.EVENT_BUS.register(new MobControl());
            System.out.println("[MobControl] Registered internal mob blacklist.");
        } else {
            System.out.println("[MobControl] Skipping internal mob blacklist (BadMobs present).");
        }
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (badMobsInstalled) return;
        // Returns early whenever the level's f_46443_ flag is true, so entities are cancelled only
        // in levels where it is false.
        if (event.getLevel().f_46443_) return;
        if (!(event.getEntity() instanceof LivingEntity entity)) return; // quick instance check

        // Skip anything outside the minecraft namespace
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // An entity type with no registry key is left alone, which also keeps toString from being
        // called on null.
        if (id == null) return;
        String mobId = id.toString();
        // Every entry in the set starts with "minecraft:", so this check only skips the set lookup
        // for ids in other namespaces.
        if (!mobId.startsWith("minecraft:")) return;

        if (DISABLED_MOBS.contains(mobId)) {
            event.setCanceled(true);
            System.out.println("[MobControl] Disabled (EntityJoin) spawn: " + mobId);
        }
    }

    /**
     * Also cancels disabled vanilla mobs when their spawn is finalized.
     * Only entities in the minecraft namespace are affected, so MCA entities are untouched.
     */
    @SubscribeEvent
    public void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (badMobsInstalled) return;
        // Same early return as in onEntityJoin, here keyed on the level's m_5776_() result.
        if (event.getLevel().m_5776_()) return;

        LivingEntity entity = event.getEntity();
        if (entity == null) return;

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id == null) return;
        String mobId = id.toString();
        if (!mobId.startsWith("minecraft:")) return;

        if (DISABLED_MOBS.contains(mobId)) {
            event.setCanceled(true);
            // The spawn type is logged so the output shows which spawn path produced the blocked
            // mob.
            System.out.println("[MobControl] Disabled (FinalizeSpawn) spawn: " + mobId + " spawnType=" + event.getSpawnType());
        }
    }
}
