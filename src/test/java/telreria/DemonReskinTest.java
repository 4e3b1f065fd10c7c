/*
 * Checks the client reskin of demon mobs. addLayers builds a renderer for each type and lets the
 * mod's AddLayers handler attach its layer, and skin then renders one entity and returns the
 * single texture it bound. Demons must get a demonboy texture and demon_2 mobs a demongirl
 * texture, and each texture must exist under assets on the classpath.
 */
package telreria;

import static example.ExampleGame.CLIENT_LEVEL;
import static example.ExampleGame.addLayers;
import static example.ExampleGame.mob;
import static example.ExampleGame.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import example.ExampleGame;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DemonReskinTest {
    static final String DEMON = "kimetsunoyaiba:demon", DEMON_2 = "kimetsunoyaiba:demon_2";

    @BeforeAll
    static void start() {
        ExampleGame.load();
    }

    /** The one texture each render of the entity asked for. */
    static String skin(Map<EntityType<?>, LivingEntityRenderer<Mob, EntityModel<Mob>>> renderers, Mob entity) {
        List<ResourceLocation> textures = render(renderers.get(entity.m_6095_()), entity);
        // A second render of the same entity must bind the same texture, so an entity keeps its
        // pick from the pool from frame to frame.
        assertEquals(textures, render(renderers.get(entity.m_6095_()), entity));
        assertEquals(1, textures.size());
        assertTrue(ExampleGame.textureFound(textures.get(0)));
        return textures.get(0).toString();
    }

    @Test
    void demonsGetAStableSkinFromTheirPool() {
        var renderers = addLayers(DEMON, DEMON_2);
        // Eight new mobs of each type, so more than one pick from each pool is checked.
        for (int i = 0; i < 8; i++) {
            assertTrue(skin(renderers, mob(DEMON, CLIENT_LEVEL)).matches("telreria:textures/entity/demonboy\\d+\\.png"));
            assertTrue(skin(renderers, mob(DEMON_2, CLIENT_LEVEL)).matches("telreria:textures/entity/demongirl\\d+\\.png"));
        }
    }

    @Test
    void aTypeWithoutRendererIsSkippedAndTheRestGetsItsLayer() {
        // Only demon_2 gets a renderer here, so the handler finds none for demon and must still
        // give demon_2 its layer.
        var renderers = addLayers(DEMON_2);
        assertTrue(skin(renderers, mob(DEMON_2, CLIENT_LEVEL)).contains("demongirl"));
    }
}
