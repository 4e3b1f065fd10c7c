/*
 * Cancels portal spawning, the placement of one block type and travel into two fixed dimensions.
 * The handlers are static, share no state, and each one cancels its event and prints a line to
 * standard output. The portal handler acts only on server levels. The placement handler compares
 * the placed block with a single block constant, and the travel handler compares the destination
 * key with two level keys.
 */
package environment;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DimensionControl {

    public static void register() {
        // Passing the class object rather than an instance subscribes the static handler methods.
        MinecraftForge.EVENT_BUS.register(DimensionControl.class);
        System.out.println("[DimensionControl] Registered dimension restrictions (Nether/End).");
    }

    // Prevent Nether portal creation
    @SubscribeEvent
    public static void onPortalCreate(BlockEvent.PortalSpawnEvent event) {
        // Portal spawns in levels that are not ServerLevel instances pass through uncanceled; the
        // bound level is used only to name the dimension in the log line.
        if (event.getLevel() instanceof ServerLevel level) {
            event.setCanceled(true);
            System.out.println("[DimensionControl] Prevented Nether portal creation at " + event.getPos() + " in " + level.m_46472_().m_135782_());
        }
    }

    // Prevent placing End portal blocks
    @SubscribeEvent
    public static void onEndPortalCreate(BlockEvent.EntityPlaceEvent event) {
        if (event.getPlacedBlock().m_60734_() == Blocks.f_50258_) {
            event.setCanceled(true);
            System.out.println("[DimensionControl] Blocked End portal activation attempt.");
        }
    }

    // Block any travel into Nether or End
    @SubscribeEvent
    public static void onDimensionTravel(EntityTravelToDimensionEvent event) {
        ResourceKey<Level> dest = event.getDimension();
        // The check uses only the destination key, so every entity type is stopped; only players
        // also get the message below.
        if (dest.equals(Level.f_46429_) || dest.equals(Level.f_46430_)) {
            event.setCanceled(true);
            if (event.getEntity() instanceof Player player) {
                player.m_5661_(Component.m_237113_("⚠ Travel to that dimension is disabled."), true);
            }
            System.out.println("[DimensionControl] Prevented teleport to " + dest.m_135782_());
        }
    }
}
