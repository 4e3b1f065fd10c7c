/*
 * Adds, on the client only, an extra render layer to two entity types from another namespace, so
 * each such mob is drawn a second time with one of sixteen textures. When the mod bus posts the
 * add-layers event, onAddLayers calls addOverlayLayer once per type with that type's texture pool.
 * The helper looks the type up in the entity registry, checks that its renderer is a
 * LivingEntityRenderer and attaches a FullTextureOverlayLayer. At render time the layer derives a
 * fixed pool index from the entity's UUID, so a given mob keeps the same texture from frame to
 * frame.
 */
package reskin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.logging.LogUtils;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Registration is limited to the client distribution and to the mod bus, which is where the
 * add-layers event is posted; on a dedicated server this class's handler is not registered.
 */
@Mod.EventBusSubscriber(
        modid = "telreria",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = {Dist.CLIENT}
)
public final class DemonReskin {
    private static final Logger LOGGER = LogUtils.getLogger();

    // Sixteen textures for the type set up by the first call in onAddLayers; the array length is
    // the modulus used when picking an index, so adding or removing entries changes which texture
    // existing mobs get.
    private static final ResourceLocation[] MALE_SKINS = new ResourceLocation[]{
            new ResourceLocation("telreria", "textures/entity/demonboy1.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy2.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy3.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy4.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy5.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy6.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy7.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy8.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy9.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy10.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy11.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy12.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy13.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy14.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy15.png"),
            new ResourceLocation("telreria", "textures/entity/demonboy16.png")
    };

    // Pool for the second type; each layer takes its modulus from its own array, so this length is
    // independent of MALE_SKINS.
    private static final ResourceLocation[] FEMALE_SKINS = new ResourceLocation[]{
            new ResourceLocation("telreria", "textures/entity/demongirl1.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl2.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl3.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl4.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl5.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl6.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl7.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl8.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl9.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl10.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl11.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl12.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl13.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl14.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl15.png"),
            new ResourceLocation("telreria", "textures/entity/demongirl16.png")
    };

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // The two calls are independent: a missing type or an unexpected renderer for one only
        // logs a warning and returns, leaving the other call unaffected.
        addOverlayLayer(event, "kimetsunoyaiba", "demon", MALE_SKINS);
        addOverlayLayer(event, "kimetsunoyaiba", "demon_2", FEMALE_SKINS);
    }

    private static void addOverlayLayer(
            EntityRenderersEvent.AddLayers event,
            String namespace,
            String path,
            ResourceLocation[] pool
    ) {
        // A null result skips this type with a warning instead of failing the whole event.
        EntityType<?> rawType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(namespace, path));
        if (rawType == null) {
            LOGGER.warn("[KNY-Extras] EntityType not found: {}:{}", namespace, path);
            return;
        }

        // The unchecked cast satisfies the getRenderer signature; whether the renderer can
        // actually take the layer is decided by the instanceof test below.
        @SuppressWarnings("unchecked")
        EntityType<? extends Mob> type = (EntityType<? extends Mob>) rawType;

        var rendererRaw = event.getRenderer(type);
        if (!(rendererRaw instanceof LivingEntityRenderer<?, ?> renderer)) {
            LOGGER.warn("[KNY-Extras] Renderer for {}:{} is not LivingEntityRenderer; skipping.", namespace, path);
            return;
        }

        // Fixing both type parameters to Mob lets a layer typed on Mob be constructed against this
        // renderer.
        @SuppressWarnings("unchecked")
        LivingEntityRenderer<Mob, EntityModel<Mob>> casted = (LivingEntityRenderer<Mob, EntityModel<Mob>>) renderer;

        // The layer keeps a reference to this renderer and to the given pool array, and is handed
        // to the renderer through m_115326_.
        casted.m_115326_(new FullTextureOverlayLayer<>(casted, pool));
        LOGGER.info("[KNY-Extras] Added reskin overlay to {}:{}", namespace, path);
    }

    // Draws the parent renderer's model a second time, using a texture picked from the pool in
    // place of the entity's own.
    private static final class FullTextureOverlayLayer<T extends Mob, M extends EntityModel<T>>
            extends RenderLayer<T, M> {

        /**
         * The outer class's static array itself, not a copy, so both the pool contents and its
         * length come straight from MALE_SKINS or FEMALE_SKINS.
         */
        private final ResourceLocation[] pool;

        private FullTextureOverlayLayer(LivingEntityRenderer<T, M> parent, ResourceLocation[] pool) {
            super(parent);
            this.pool = pool;
        }

        /**
         * Of the parameters, only the pose stack, buffer source, packed light and entity are used;
         * the limb, yaw, pitch and tick values are ignored.
         */
        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                            T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                            float netHeadYaw, float headPitch) {

            if (entity == null) {
                LOGGER.warn("[KNY-Extras] Tried to render reskin layer, but entity was null. Skipping.");
                return;
            }

            // Pick a stable skin per entity from its UUID
            ResourceLocation tex = pool[Math.abs(entity.m_20148_().hashCode()) % pool.length];
            // For example, a UUID hash of 37 gives 37 % 16 = 5, the sixth texture in the pool; the
            // render type built for that texture supplies the vertex consumer the model writes
            // into.
            VertexConsumer vc = buffer.m_6299_(RenderType.m_110464_(tex));

            // The model comes from the parent renderer via m_117386_, so the overlay uses the same
            // geometry as the base render; its overlay argument comes from m_115338_ with 0.0F,
            // and four 1.0F values follow.
            this.m_117386_().m_7695_(
                    poseStack, vc, packedLight,
                    LivingEntityRenderer.m_115338_(entity, 0.0F),
                    1.0F, 1.0F, 1.0F, 1.0F
            );
        }
    }
}
