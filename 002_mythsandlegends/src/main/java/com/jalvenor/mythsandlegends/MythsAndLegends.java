/*
 * Entry point for the mythsandlegends mod, which the loader constructs once and which wires the
 * mod's content into the game. The constructor hands the mod event bus to each registry class and
 * adds listeners for common setup, networking and model layers. Common setup then queues the
 * TerraBlender overworld region and its surface rules. The nested client-only class binds entity
 * and block entity renderers, menu screens, shield item properties, a curio renderer, a key
 * mapping and particle providers. Every client binding calls get() on registry entries, so it
 * relies on the constructor having registered them with the bus first.
 */
package com.jalvenor.mythsandlegends;

import com.jalvenor.mythsandlegends.client.render.block.AltarOfTheDeadBlockEntityRenderer;
import com.jalvenor.mythsandlegends.client.render.block.StoneSanctumBlockEntityRenderer;
import com.jalvenor.mythsandlegends.client.particle.LampadParticle;
import com.jalvenor.mythsandlegends.client.particle.ShockwaveParticle;
import com.jalvenor.mythsandlegends.client.particle.SnowFlakeParticle;
import com.jalvenor.mythsandlegends.client.model.CadejoModel;
import com.jalvenor.mythsandlegends.client.model.ModelLayers;
import com.jalvenor.mythsandlegends.client.render.CadejoRenderer;
import com.jalvenor.mythsandlegends.client.render.FrozenUndeadRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.FallingBlockRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.HellLightRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.MoltenThornRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.NullRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.AbaddonRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.AlpRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.AmarokRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.BlackCharroRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CandleKeeperRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ChroniclerRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CoglingRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CogworkConstructRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CondemnedRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.DraugrRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.EidolonRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.GargoyleRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.GearboundHeadsmanRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.IgnisNexusRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ImpRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.JiangshiRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.KarakondjulRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.LampadRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.OmecuaimeRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.PossessedArmorRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ScorchedSentinelRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ShadeJellyRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.WarbornAegisRenderer;
import com.jalvenor.mythsandlegends.client.render.item.curio.FireHeartRenderer;
import com.jalvenor.mythsandlegends.client.render.layer.curio.MLModelLayers;
import com.jalvenor.mythsandlegends.client.render.effect.UmbralHandRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.FrostSpikeRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.MoltenRockRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.ShadowHorseRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.UmbralOrbRenderer;
import com.jalvenor.mythsandlegends.api.util.ContributorList;
import com.jalvenor.mythsandlegends.client.gui.screen.StoneSanctumScreen;
import com.jalvenor.mythsandlegends.client.config.ClientConfigScreen;
import com.jalvenor.mythsandlegends.client.gui.hud.FrostHudProvider;
import com.jalvenor.mythsandlegends.client.gui.screen.ChroniclerScreen;
import com.jalvenor.mythsandlegends.event.ClientEvents;
import com.jalvenor.mythsandlegends.event.AbilityHudOverlayEvent;
import com.jalvenor.mythsandlegends.registry.AbilityHudRegistry;
import com.jalvenor.mythsandlegends.network.MLNetwork;
import com.jalvenor.mythsandlegends.particle.AirBurstParticle;
import com.jalvenor.mythsandlegends.particle.SkullParticle;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLCreativeModeTabs;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLFeatures;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLLootModifiers;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLMenus;
import com.jalvenor.mythsandlegends.registry.MLParticles;
import com.jalvenor.mythsandlegends.registry.MLSensors;
import com.jalvenor.mythsandlegends.registry.MLSounds;
import com.jalvenor.mythsandlegends.world.worldgen.MLRegion;
import com.jalvenor.mythsandlegends.world.worldgen.biome.surface.MLSurfaceRuleData;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.fml.ModList;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import terrablender.api.Regions;
import terrablender.api.SurfaceRuleManager;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * The id string here and MODID are separate literals with the same value, so a change to one must
 * be made to the other.
 */
@Mod("mythsandlegends")
public class MythsAndLegends
{
    /**
     * Serves as the namespace for every ResourceLocation built here, the logger name, the
     * mod-container lookup and the client subscriber's modid.
     */
    public static final String MODID = "mythsandlegends";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * Runs once at load, before any setup event fires, which is why every registry is attached to
     * the mod bus here.
     */
    public MythsAndLegends()
    {
        // This is the mod-specific bus; the lifecycle and registration events handled below are
        // posted on it, not on the game bus.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Added with addListener because commonSetup is private and has no @SubscribeEvent, so
        // registering this instance on a bus would not reach it.
        modBus.addListener(this::commonSetup);

        MLCreativeModeTabs.register(modBus);
        MLBlocks.register(modBus);
        MLBlockEntities.register(modBus);
        MLItems.register(modBus);
        // MLEntities hands over its ENTITY_TYPES field directly, where the other classes expose a
        // register method; the client renderers later read MLEntities entries.
        MLEntities.ENTITY_TYPES.register(modBus);
        MLEffects.register(modBus);
        MLSounds.register(modBus);
        MLMemories.register(modBus);
        MLSensors.register(modBus);
        MLParticles.register(modBus);
        MLMenus.register(modBus);
        MLFeatures.register(modBus);
        MLLootModifiers.register(modBus);
        // A method reference, not a call: MLNetwork.register runs later, when the mod bus posts
        // the event type its parameter names.
        modBus.addListener(MLNetwork::register);

        // Registers this instance on the game bus, so only annotated instance methods such as
        // onServerStarting are hooked; the two private listeners are added to the mod bus
        // separately.
        MinecraftForge.EVENT_BUS.register(this);
        modBus.addListener(this::setupEntityModelLayers);

        ModLoadingContext modLoadingContext = ModLoadingContext.get();
        // Binds Config.SPEC as the COMMON config, so those values are loaded from the common
        // config file.
        modLoadingContext.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Common setup handlers may run off the main thread; enqueueWork defers the lambda to the main
     * thread once that phase ends, so the TerraBlender registration is not done from a parallel
     * worker.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // The Umbral Wasteland's TerraBlender region in the overworld, and its surface rules.
        event.enqueueWork(() -> {
            // The region is identified as mythsandlegends:overworld.
            Regions.register(new MLRegion(ResourceLocation.fromNamespaceAndPath(MODID, "overworld"), 2));
            // Rules are filed under the OVERWORLD category and keyed by MODID, so a second call
            // with the same namespace would address the same entry.
            SurfaceRuleManager.addSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, MODID, MLSurfaceRuleData.makeRules());
        });
    }

    /**
     * Receives ServerStartingEvent through the game-bus registration done in the constructor.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
    }

    // Registers the custom model layer definitions.
    private void setupEntityModelLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The curio model layers are registered from the same event, so every layer definition is
        // in place in one pass.
        MLModelLayers.register(event);
        // Registering ModelLayers.CADEJO with createBodyLayer as its supplier puts that layer
        // definition in place for the client to bake later.
        event.registerLayerDefinition(ModelLayers.CADEJO, CadejoModel::createBodyLayer);
    }

    /**
     * Static methods here are auto-subscribed on the MOD bus, and only on the client dist, so the
     * renderer and screen classes it references are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * One shared property id, mythsandlegends:blocking, is attached to both shields below, so
         * item models can key their blocking state on this single name.
         */
        private static final ResourceLocation BLOCKING_PROPERTY_RESOURCE_LOCATION =
                ResourceLocation.fromNamespaceAndPath(MODID, "blocking");

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            // The renderer, screen and item-property maps are filled inside enqueueWork so they
            // are written on the main thread rather than from the parallel setup phase.
            event.enqueueWork(() -> {
                // Entity Renderers.
                EntityRenderers.m_174036_(MLEntities.IMP.get(), ImpRenderer::new);
                // The clone reuses ImpRenderer, just as the four possessed-armor types below share
                // one renderer class.
                EntityRenderers.m_174036_(MLEntities.IMP_CLONE.get(), ImpRenderer::new);
                EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR.get(), PossessedArmorRenderer::new);
                EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR_ARCHER.get(), PossessedArmorRenderer::new);
                EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR_INQUISITOR.get(), PossessedArmorRenderer::new);
                EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR_LANCER.get(), PossessedArmorRenderer::new);
                EntityRenderers.m_174036_(MLEntities.GARGOYLE.get(), GargoyleRenderer::new);
                EntityRenderers.m_174036_(MLEntities.BLACK_CHARRO.get(), BlackCharroRenderer::new);
                EntityRenderers.m_174036_(MLEntities.UMBRAL_ORB.get(), UmbralOrbRenderer::new);
                EntityRenderers.m_174036_(MLEntities.SHADOW_HORSE.get(), ShadowHorseRenderer::new);
                EntityRenderers.m_174036_(MLEntities.LAMPAD.get(), LampadRenderer::new);
                EntityRenderers.m_174036_(MLEntities.WARBORN_AEGIS.get(), WarbornAegisRenderer::new);
                // Effect-only entity types still need some renderer bound, so SCREEN_SHAKE and
                // THROWN_BLOCK get NullRenderer.
                EntityRenderers.m_174036_(MLEntities.SCREEN_SHAKE.get(), NullRenderer::new);
                EntityRenderers.m_174036_(MLEntities.INFERNAL_THORNS.get(), MoltenThornRenderer::new);
                EntityRenderers.m_174036_(MLEntities.IGNIS_NEXUS.get(), IgnisNexusRenderer::new);
                EntityRenderers.m_174036_(MLEntities.SHADE_JELLY.get(), ShadeJellyRenderer::new);
                EntityRenderers.m_174036_(MLEntities.ALP.get(), AlpRenderer::new);
                EntityRenderers.m_174036_(MLEntities.CONDEMNED.get(), CondemnedRenderer::new);
                EntityRenderers.m_174036_(MLEntities.HELL_LIGHT.get(), HellLightRenderer::new);
                EntityRenderers.m_174036_(MLEntities.SCORCHED_SENTINEL.get(), ScorchedSentinelRenderer::new);
                EntityRenderers.m_174036_(MLEntities.ABADDON.get(), AbaddonRenderer::new);
                EntityRenderers.m_174036_(MLEntities.KARAKONDJUL.get(), KarakondjulRenderer::new);
                EntityRenderers.m_174036_(MLEntities.UMBRAL_HAND.get(), UmbralHandRenderer::new);
                // Reuses the vanilla lightning renderer, so the entity class behind
                // CURSED_LIGHTNING has to be a type that renderer's constructor accepts.
                EntityRenderers.m_174036_(MLEntities.CURSED_LIGHTNING.get(), LightningBoltRenderer::new);
                EntityRenderers.m_174036_(MLEntities.AMAROK.get(), AmarokRenderer::new);
                EntityRenderers.m_174036_(MLEntities.EIDOLON.get(), EidolonRenderer::new);
                EntityRenderers.m_174036_(MLEntities.CANDLE_KEEPER.get(), CandleKeeperRenderer::new);
                EntityRenderers.m_174036_(MLEntities.CADEJO.get(), CadejoRenderer::new);
                EntityRenderers.m_174036_(MLEntities.FROZEN_UNDEAD.get(), FrozenUndeadRenderer::new);
                EntityRenderers.m_174036_(MLEntities.DRAUGR.get(), DraugrRenderer::new);
                EntityRenderers.m_174036_(MLEntities.JIANGSHI.get(), JiangshiRenderer::new);
                EntityRenderers.m_174036_(MLEntities.GEARBOUND_HEADSMAN.get(), GearboundHeadsmanRenderer::new);
                EntityRenderers.m_174036_(MLEntities.MOLTEN_BALL.get(), MoltenRockRenderer::new);
                EntityRenderers.m_174036_(MLEntities.FROST_SPIKE.get(), FrostSpikeRenderer::new);
                EntityRenderers.m_174036_(MLEntities.OMECUAIME.get(), OmecuaimeRenderer::new);
                EntityRenderers.m_174036_(MLEntities.CHRONICLER.get(), ChroniclerRenderer::new);
                EntityRenderers.m_174036_(MLEntities.COGWORK_CONSTRUCT.get(), CogworkConstructRenderer::new);
                EntityRenderers.m_174036_(MLEntities.COGLING.get(), CoglingRenderer::new);
                EntityRenderers.m_174036_(MLEntities.THROWN_BLOCK.get(), NullRenderer::new);
                // FALLING_BLOCK has its own renderer, unlike THROWN_BLOCK just above.
                EntityRenderers.m_174036_(MLEntities.FALLING_BLOCK.get(), FallingBlockRenderer::new);

                // Block Entity Renderer for the Altar of the Dead.
                BlockEntityRenderers.m_173590_(MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get(), AltarOfTheDeadBlockEntityRenderer::new);
                // The Stone Sanctum block entity gets its renderer the same way.
                BlockEntityRenderers.m_173590_(MLBlockEntities.STONE_SANCTUM_ENTITY.get(), StoneSanctumBlockEntityRenderer::new);

                // The screen each menu type opens on the client.
                MenuScreens.register(MLMenus.STONE_SANCTUM_TABLE.get(), StoneSanctumScreen::new);
                // When the server opens a menu of one of these types, the client builds the screen
                // with the factory bound here.
                MenuScreens.register(MLMenus.CHRONICLER.get(), ChroniclerScreen::new);

                // Allows for blocking animation while using these items.
                ItemProperties.register(MLItems.STONY_SHIELD.get(), BLOCKING_PROPERTY_RESOURCE_LOCATION, (itemStack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == itemStack ? 1 : 0);
                // Same predicate as the stony shield: it yields 1 only for a non-null entity that
                // passes the first check and whose second getter returns this very stack; ==
                // compares references, so an equal copy of the stack gives 0, and a null entity
                // also gives 0.
                ItemProperties.register(MLItems.MALEDICTUM_SHIELD.get(), BLOCKING_PROPERTY_RESOURCE_LOCATION, (itemStack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == itemStack ? 1 : 0);

                // Curios Renderer for accessories.
                CuriosRendererRegistry.register(MLItems.FIRE_HEART.get(), FireHeartRenderer::new);
            });

            // The ability HUD: the frost meter's provider, and the overlay (unannotated) on the game bus.
            AbilityHudRegistry.register(new FrostHudProvider());
            // Passing the class rather than an instance hooks only its static @SubscribeEvent
            // methods. This call and the two below run directly in the setup handler, not in the
            // queued work.
            MinecraftForge.EVENT_BUS.register(AbilityHudOverlayEvent.class);
            ContributorList.init();
            // The config screen is attached only if a container with MODID is found; otherwise the
            // lookup returns empty and nothing is registered.
            ModList.get().getModContainerById(MODID).ifPresent(ClientConfigScreen::register);
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event)
        {
            // Registering the mapping in this event is what lists it in the controls menu and lets
            // the player rebind it.
            event.register(ClientEvents.OPEN_RESEARCH);
        }

        /**
         * Each particle type needs a client provider before it can be spawned; registerSpriteSet
         * pairs the type with the sprites loaded for that type's name and passes them to each
         * Provider constructor.
         */
        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event)
        {
            event.registerSpriteSet(MLParticles.SKULL_PARTICLES.get(), SkullParticle.Provider::new);
            event.registerSpriteSet(MLParticles.AIR_BURST_PARTICLE.get(), AirBurstParticle.Provider::new);
            event.registerSpriteSet(MLParticles.LAMPAD_BOOST_PARTICLE.get(), LampadParticle.Provider::new);
            event.registerSpriteSet(MLParticles.SHOCKWAVE_PARTICLE.get(), ShockwaveParticle.Provider::new);
            event.registerSpriteSet(MLParticles.SNOW_FLAKE_PARTICLE.get(), SnowFlakeParticle.Provider::new);
        }
    }
}
