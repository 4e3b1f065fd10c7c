/*
 * Serves as the mod's entry point: on construction it registers itself on the Forge event bus,
 * logs whether either of two companion mod ids is loaded, and then hands setup to MobControl and
 * DimensionControl.
 */
package telreria;

import com.mojang.logging.LogUtils;

import environment.DimensionControl;
import environment.MobControl;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("telreria")
public class TelreRia {

    private static final Logger LOGGER = LogUtils.getLogger();

    public TelreRia() {
        FMLJavaModLoadingContext.get().getModEventBus();
        LOGGER.info("[KNY-Extras] Main mod constructor entered.");

        // Forge event bus
        MinecraftForge.EVENT_BUS.register(this);

        // MCA detection
        boolean mca = ModList.get().isLoaded("minecraft_comes_alive") || ModList.get().isLoaded("mca");
        // The flag is only logged; nothing in the constructor branches on it.
        LOGGER.info("[KNY-Extras] Loaded. MCA present: {}", mca);

        // Register mob/dimension logic
        MobControl.register();
        DimensionControl.register();
    }
}
