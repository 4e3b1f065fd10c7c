// Stand-in for Forge's class, not the real one.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<EntityType<?>, ? extends EntityRenderer<?>> renderers;

        public AddLayers(Map<EntityType<?>, ? extends EntityRenderer<?>> renderers) {
            this.renderers = renderers;
        }

        /** The renderer made for that type, or null. */
        public EntityRenderer<?> getRenderer(EntityType<?> type) {
            return renderers.get(type);
        }
    }
}
