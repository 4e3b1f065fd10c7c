/*
 * Cancels attacks and target changes between entities of the same faction, decided from their
 * registry ids: slayers by an exact id list and demons by a prefix plus name fragments. Both
 * handlers resolve both ids, then cancel and return when the ids share a faction. Otherwise, when
 * an MCA mod id was found at class load, they apply extra rules between slayers, demons and two
 * MCA villager ids. The helpers are pure string tests, and isDemon defers to isSlayer, so no id
 * counts as both.
 */
package fix;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "telreria")
public class NoFriendlyFire {

	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Evaluated once when the class initializes; either mod id enables the MCA rules, and the
	 * value never changes afterwards.
	 */
	private static final boolean mcaLoaded = ModList.get().isLoaded("minecraft_comes_alive") || ModList.get().isLoaded("mca");
	
	public NoFriendlyFire() {
		
		LOGGER.info("[KNY-Extras] Friendly Fire between same-factions is being controlled");
	}

	// -----------------------------
	// PREVENT DAMAGE
	// -----------------------------
	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		Entity attacker = event.getSource().m_7639_();
		LivingEntity target = event.getEntity();
		
		if (attacker == null || target == null)
            return;

        // Only a living entity can be an attacker here; any other source entity returns without
        // touching the event.
        if (!(attacker instanceof LivingEntity livingAttacker))
            return;

        ResourceLocation attackerId = ForgeRegistries.ENTITY_TYPES.getKey(livingAttacker.m_6095_());
        ResourceLocation targetId = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        // Types missing from the registry are ignored, so the checks below always get non-null
        // "namespace:path" strings.
        if (attackerId == null || targetId == null)
            return;

        String attackerName = attackerId.toString();
        String targetName = targetId.toString();

        // For example, "kimetsunoyaiba:tanjiro" hitting "kimetsunoyaiba:nezuko" gives two slayer
        // ids and is canceled, while a slayer hitting a demon falls through to the MCA rules.
        if (isSameFaction(attackerName, targetName)) {
            event.setCanceled(true);
            return; // exit early to avoid future conflicting logic
        }
        
        // MCA
        if (mcaLoaded) {
            // Slayers cannot attack MCA villagers
            if (isSlayer(attackerName) && isMcaVillager(targetName)) {
                event.setCanceled(true);
                System.out.println("[NoFriendlyFire] Canceled attack: Slayer -> MCA Villager");
            }
            
            // Demons can attack MCA villagers
            if (isDemon(attackerName) && isMcaVillager(targetName)) {
            	// Sets the flag to false outright, which clears any cancellation already on the
            	// event. It cannot undo the slayer rule above for the same attacker, because
            	// isDemon is false for every slayer id.
            	event.setCanceled(false);
            }

            // MCA villagers cannot attack slayers
            if (isMcaVillager(attackerName) && isSlayer(targetName)) {
                // The three rules run in sequence without early returns. For any one pair at most
                // one of them holds, because slayer and demon ids are exclusive and the two
                // villager ids are neither.
                event.setCanceled(true);
                System.out.println("[NoFriendlyFire] Canceled attack: MCA Villager -> Slayer");
            }
        }
		
	}

	// -----------------------------
	// PREVENT TARGETING
	// -----------------------------
	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		LivingEntity entity = event.getEntity();
		LivingEntity newTarget = event.getOriginalTarget();

		// With either entity missing the event is left as it is; the checks below mirror
		// onLivingAttack but act on a target change instead of damage.
		if (entity == null || newTarget == null)
			return;

		ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		ResourceLocation targetId = ForgeRegistries.ENTITY_TYPES.getKey(newTarget.m_6095_());
		if (entityId == null || targetId == null)
			return;

		String entityName = entityId.toString();
		String targetName = targetId.toString();

		// Slayer vs Slayer + Demon vs Demon
		if (isSameFaction(entityName, targetName)) {
			event.setCanceled(true);
            return; // exit early to avoid future conflicting logic
		}
		
		// MCA
        if (mcaLoaded) {
            // Slayers cannot target MCA villagers
            if (isSlayer(entityName) && isMcaVillager(targetName)) {
                event.setCanceled(true);
                System.out.println("[NoFriendlyFire] Prevented targeting: Slayer -> MCA Villager");
            }
            
            // Demons can target MCA villagers
            if (isDemon(entityName) && isMcaVillager(targetName)) {
            	// As in onLivingAttack, this explicitly clears any cancellation already set on the
            	// event for demon-to-villager targeting.
            	event.setCanceled(false);
            }

            // MCA villagers cannot target slayers
            if (isMcaVillager(entityName) && isSlayer(targetName)) {
                event.setCanceled(true);
                System.out.println("[NoFriendlyFire] Prevented targeting: MCA Villager -> Slayer");
            }
        }
	}

	// -----------------------------
	// HELPERS
	// -----------------------------

	private static boolean isSameFaction(String first, String second) {
        // Each id is classified once. Slayer against demon, mixed or unknown ids all give false,
        // e.g. ("kimetsunoyaiba:tanjiro", "kimetsunoyaiba:akaza") returns false.
        boolean aSlayer = isSlayer(first);
        boolean bSlayer = isSlayer(second);
        boolean aDemon  = isDemon(first);
        boolean bDemon  = isDemon(second);

        // Slayer vs Slayer = block
        if (aSlayer && bSlayer) return true;

        // Demon vs Demon = block
        if (aDemon && bDemon) return true;

        // Everything else = allowed
        return false;
    }

	// Slayer list
	private static boolean isSlayer(String id) {
		// These are exact, case-sensitive matches on the full id, so the same path under another
		// namespace is not a slayer.
		return id.equals("kimetsunoyaiba:demon_slayer")
				|| id.equals("kimetsunoyaiba:tanjiro")
				|| id.equals("kimetsunoyaiba:zennitsu")
				|| id.equals("kimetsunoyaiba:iguro")
				|| id.equals("kimetsunoyaiba:genya")
				|| id.equals("kimetsunoyaiba:haganeduka")
				|| id.equals("kimetsunoyaiba:himejima")
				|| id.equals("kimetsunoyaiba:kaigaku_human")
				|| id.equals("kimetsunoyaiba:kakushi")
				|| id.equals("kimetsunoyaiba:kanae")
				|| id.equals("kimetsunoyaiba:kanawo")
				|| id.equals("kimetsunoyaiba:kanroji")
				|| id.equals("kimetsunoyaiba:kocho")
				|| id.equals("kimetsunoyaiba:makomo")
				|| id.equals("kimetsunoyaiba:michikatsu")
				|| id.equals("kimetsunoyaiba:masachika")
				|| id.equals("kimetsunoyaiba:muichirou")
				|| id.equals("kimetsunoyaiba:murata")
				|| id.equals("kimetsunoyaiba:muscular_mouse")
				|| id.equals("kimetsunoyaiba:nezuko")
				|| id.equals("kimetsunoyaiba:rengoku")
				|| id.equals("kimetsunoyaiba:school_inosuke")
				|| id.equals("kimetsunoyaiba:school_kocho")
				|| id.equals("kimetsunoyaiba:school_nezuko")
				|| id.equals("kimetsunoyaiba:school_tanjiro")
				|| id.equals("kimetsunoyaiba:school_tomioka")
				|| id.equals("kimetsunoyaiba:school_zenitsu")
				|| id.equals("kimetsunoyaiba:shinazugawa")
				|| id.equals("kimetsunoyaiba:tamayo")
				|| id.equals("kimetsunoyaiba:tomioka")
				|| id.equals("kimetsunoyaiba:ubuyashiki")
				|| id.equals("kimetsunoyaiba:urokodaki")
				|| id.equals("kimetsunoyaiba:uzui")
				|| id.equals("kimetsunoyaiba:yoriichi")
				|| id.equals("kimetsunoyaiba:yoriichi_old")
				|| id.equals("kimetsunoyaiba:yorichi_0")
				|| id.equals("kimetsunoyaiba:yushiro")
				|| id.equals("kimetsunoyaiba:inosuke");	
	}

	private static boolean isDemon(String id) {
		// "kimetsunoyaiba:demon_slayer" would otherwise match the "demon" prefix
		if (isSlayer(id)) return false;
		// The prefix covers any kimetsunoyaiba path starting with "demon". The fragments match
		// anywhere in the full id, namespace included, so any id containing "doma" counts as a
		// demon.
		return id.startsWith("kimetsunoyaiba:demon")
				|| id.contains("gyokko")
				|| id.contains("gyutaro")
				|| id.contains("hantengu")
				|| id.contains("akaza")
				|| id.contains("kokushibo")
				|| id.contains("nakime")
				|| id.contains("muzan")
				|| id.contains("doma")
				|| id.contains("susamaru")
				|| id.contains("yahaba")
				|| id.contains("zohakuten")
				|| id.contains("temple_demon")
				|| id.contains("hand_demon")
				|| id.contains("swamp_demon")
				|| id.contains("enmu")
				|| id.contains("daki")
				|| id.contains("kamanue")
				|| id.contains("shadow_wolf")
				|| id.contains("rokuro")
				|| id.contains("rui")
				|| id.contains("mukago")
				|| id.contains("hairo");
	}
	
	private static boolean isMcaVillager(String id) {
        // Only these two exact ids count as MCA villagers, and the rules that use this test run
        // only when mcaLoaded is true.
        return id.equals("mca:male_villager") || id.equals("mca:female_villager");
    }
}
