/*
 * Registers only the demon type and puts DemonReskin on the mod bus by hand instead of calling
 * ExampleGame.load, then expects a rendered demon to still get a demonboy texture.
 */
package telreria;

import static example.ExampleGame.CLIENT_LEVEL;
import static example.ExampleGame.mob;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleGame;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import reskin.DemonReskin;

/** Here no game registered kimetsunoyaiba:demon_2. */
class DemonReskinUnregisteredTest {
    @Test
    void anUnregisteredTypeIsSkippedAndTheRestGetsItsLayer() {
        ForgeRegistries.ENTITY_TYPES.register(ExampleGame.id(DemonReskinTest.DEMON), new EntityType<>());
        // Without load, nothing else registers the handler on the mod bus, and AddLayers would
        // reach no one.
        FMLJavaModLoadingContext.get().getModEventBus().register(DemonReskin.class);
        var renderers = ExampleGame.addLayers(DemonReskinTest.DEMON);
        assertTrue(DemonReskinTest.skin(renderers, mob(DemonReskinTest.DEMON, CLIENT_LEVEL)).contains("demonboy"));
    }
}
