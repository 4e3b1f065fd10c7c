// Plays the game's part, and no more: it loads the telreria mod as Forge would, fires the events of each job and
// prints what the mod's own handlers made of them. It is not the game.
package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import environment.DimensionControl;
import environment.MobControl;
import fix.DemonRespawn;
import fix.NoFriendlyFire;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import reskin.DemonReskin;
import telreria.TelreRia;

public final class ExampleGame {
    public static final ServerLevel OVERWORLD = new ServerLevel(new ResourceKey<>(id("minecraft:overworld")));
    public static final Level CLIENT_LEVEL = new Level(OVERWORLD.m_46472_(), true);
    public static final ResourceLocation DEMON_EFFECT = id("kimetsunoyaiba:demon");
    public static final String SLAYER = "kimetsunoyaiba:tanjiro", DEMON = "kimetsunoyaiba:akaza", VILLAGER = "mca:male_villager";

    private ExampleGame() {}

    /** The arguments are further mod ids that are installed, such as mca or badmobs. */
    public static void main(String[] args) {
        load(args);

        fire("zombie joins the server level", new EntityJoinLevelEvent(mob("minecraft:zombie", OVERWORLD), OVERWORLD));
        fire("cow joins the server level", new EntityJoinLevelEvent(mob("minecraft:cow", OVERWORLD), OVERWORLD));
        fire("zombie spawn is finalized", new MobSpawnEvent.FinalizeSpawn(mob("minecraft:zombie", OVERWORLD), OVERWORLD, MobSpawnType.NATURAL));
        fire("zombie joins a client level", new EntityJoinLevelEvent(mob("minecraft:zombie", CLIENT_LEVEL), CLIENT_LEVEL));

        fire("Nether portal spawns in the server level", new BlockEvent.PortalSpawnEvent(OVERWORLD, new BlockPos(0, 64, 0)));
        fire("player places the End portal block", new BlockEvent.EntityPlaceEvent(new BlockState(Blocks.f_50258_)));
        fire("player places another block", new BlockEvent.EntityPlaceEvent(new BlockState(new Block())));
        ServerPlayer traveller = player();
        fire("player travels to the_nether", new EntityTravelToDimensionEvent(traveller, Level.f_46429_));
        fire("player travels to the overworld", new EntityTravelToDimensionEvent(traveller, OVERWORLD.m_46472_()));
        System.out.println("  the player was shown: " + traveller.shownMessages);

        String[][] pairs = {{SLAYER, "kimetsunoyaiba:zennitsu"}, {DEMON, "kimetsunoyaiba:demon"}, {SLAYER, DEMON},
                {SLAYER, VILLAGER}, {DEMON, VILLAGER}, {VILLAGER, SLAYER}};
        for (String[] pair : Arrays.copyOf(pairs, ModList.get().isLoaded("mca") ? 6 : 3)) {
            fire(pair[0] + " attacks " + pair[1], new LivingAttackEvent(mob(pair[1], OVERWORLD), new DamageSource(mob(pair[0], OVERWORLD))));
            fire(pair[0] + " targets " + pair[1], new LivingChangeTargetEvent(mob(pair[0], OVERWORLD), mob(pair[1], OVERWORLD)));
        }

        MobEffect demon = ForgeRegistries.MOB_EFFECTS.getValue(DEMON_EFFECT);
        ServerPlayer dying = player(), respawned = player();
        dying.m_7292_(new MobEffectInstance(demon, 1200, 2, false, true));
        fire("player with kimetsunoyaiba:demon amplifier 2 dies", new PlayerEvent.Clone(respawned, dying, true));
        fire("player respawns", new PlayerEvent.PlayerRespawnEvent(respawned));
        MobEffectInstance effect = respawned.m_21124_(demon);
        System.out.println("  the respawned player has " + (effect == null ? "no kimetsunoyaiba:demon" : "kimetsunoyaiba:demon amplifier " + effect.m_19564_()));

        Map<EntityType<?>, LivingEntityRenderer<Mob, EntityModel<Mob>>> renderers = addLayers("kimetsunoyaiba:demon", "kimetsunoyaiba:demon_2");
        for (String type : List.of("kimetsunoyaiba:demon", "kimetsunoyaiba:demon", "kimetsunoyaiba:demon_2", "kimetsunoyaiba:demon_2")) {
            Mob entity = mob(type, CLIENT_LEVEL);
            for (ResourceLocation texture : render(renderers.get(entity.m_6095_()), entity)) {
                System.out.println("render " + type + " " + entity.m_20148_() + ": " + texture + (textureFound(texture) ? " found" : " MISSING"));
            }
        }
    }

    /**
     * The loader's part: marks the mods installed, fills the registries, constructs the mod and registers each
     * subscriber on the bus its annotation names. This runs as the client, which also hosts the server.
     */
    public static void load(String... modIds) {
        ModList.get().load("telreria", "kimetsunoyaiba");
        ModList.get().load(modIds);
        for (String type : List.of("minecraft:zombie", "minecraft:cow", "minecraft:player", SLAYER, "kimetsunoyaiba:zennitsu",
                DEMON, "kimetsunoyaiba:demon", "kimetsunoyaiba:demon_2", VILLAGER)) {
            ForgeRegistries.ENTITY_TYPES.register(id(type), new EntityType<>());
        }
        ForgeRegistries.MOB_EFFECTS.register(DEMON_EFFECT, new MobEffect());
        // Each call constructs the mod and registers the subscribers again, where Forge does both
        // once per launch.
        new TelreRia();
        // Forge finds subscribers by scanning the mod's classes for the annotation; here only
        // these five listed classes are registered, and the annotation's modid is not read.
        for (Class<?> subscriber : List.of(MobControl.class, DimensionControl.class, DemonRespawn.class, NoFriendlyFire.class, DemonReskin.class)) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
    }

    /** The client's part: makes a renderer for each type, then posts AddLayers on the mod bus. */
    public static Map<EntityType<?>, LivingEntityRenderer<Mob, EntityModel<Mob>>> addLayers(String... types) {
        Map<EntityType<?>, LivingEntityRenderer<Mob, EntityModel<Mob>>> renderers = new HashMap<>();
        for (String type : types) {
            // Each type gets a bare LivingEntityRenderer whose model draws nothing, where the game
            // uses the renderer registered for that type.
            renderers.put(ForgeRegistries.ENTITY_TYPES.getValue(id(type)), new LivingEntityRenderer<>(new EntityModel<>()));
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new EntityRenderersEvent.AddLayers(renderers));
        return renderers;
    }

    /** Renders the entity and returns the textures it asked for. */
    public static List<ResourceLocation> render(LivingEntityRenderer<Mob, EntityModel<Mob>> renderer, Mob entity) {
        List<ResourceLocation> textures = new ArrayList<>();
        renderer.render(entity, new PoseStack(), renderType -> {
            textures.add(renderType.texture());
            return new VertexConsumer() {};
        }, 15728880);
        return textures;
    }

    /** Looks the texture up on the classpath, as the game's texture manager would. */
    public static boolean textureFound(ResourceLocation texture) {
        // Reads assets/namespace/path straight off the classpath, where the game's resource
        // manager also takes resource packs into account.
        return ExampleGame.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
    }

    public static ResourceLocation id(String id) {
        String[] parts = id.split(":");
        return new ResourceLocation(parts[0], parts[1]);
    }

    /** A new mob of the registered type. */
    public static Mob mob(String type, Level level) {
        return new Mob(ForgeRegistries.ENTITY_TYPES.getValue(id(type)), level);
    }

    public static ServerPlayer player() {
        return new ServerPlayer(ForgeRegistries.ENTITY_TYPES.getValue(id("minecraft:player")), OVERWORLD);
    }

    private static void fire(String what, Event event) {
        System.out.println(what + ": " + (MinecraftForge.EVENT_BUS.post(event) ? "canceled" : "goes ahead"));
    }
}
