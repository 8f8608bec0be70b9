package com.jalvenor.mythsandlegends;

import com.jalvenor.mythsandlegends.client.render.block.AltarOfTheDeadBlockEntityRenderer;
import com.jalvenor.mythsandlegends.client.render.CadejoRenderer;
import com.jalvenor.mythsandlegends.client.render.FrozenUndeadRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.FallingBlockRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.HellLightRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.MoltenThornRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.AbaddonRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.AlpRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.AmarokRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.BlackCharroRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CandleKeeperRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CoglingRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CogworkConstructRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.CondemnedRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.EidolonRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.DraugrRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.GargoyleRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.GearboundHeadsmanRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.IgnisNexusRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ImpRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.JiangshiRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.KarakondjulRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.LampadRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.OmecuaimeRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.NullRenderer;
import com.jalvenor.mythsandlegends.client.render.effect.UmbralHandRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.PossessedArmorRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ScorchedSentinelRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.WarbornAegisRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.FrostSpikeRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.MoltenRockRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.ShadowHorseRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.UmbralOrbRenderer;
import com.jalvenor.mythsandlegends.network.packet.AbilityPacket;
import com.jalvenor.mythsandlegends.network.packet.BossMusicPacket;
import com.jalvenor.mythsandlegends.particle.MLParticleProvider;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLCreativeModeTabs;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLParticles;
import com.jalvenor.mythsandlegends.registry.MLSensors;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LightningBoltRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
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
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod(MythsAndLegends.MODID)
public class MythsAndLegends {
    public static final String MODID = "mythsandlegends";

    public MythsAndLegends() {
        // Every registry is attached to the mod event bus here in the constructor. This makes the
        // entries exist before the registry events fire and before any setup handler calls get()
        // on them.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        bus.addListener(this::commonSetup);

        MLCreativeModeTabs.register(bus);
        MLBlocks.register(bus);
        MLBlockEntities.register(bus);
        MLItems.register(bus);
        MLEntities.ENTITY_TYPES.register(bus);
        MLEffects.register(bus);
        MLSounds.register(bus);
        MLMemories.register(bus);
        MLSensors.register(bus);
        MLParticles.register(bus);
        // Only the boss music and ability packets of network.MLNetwork compile yet; they are registered as MLNetwork does,
        // and MLNetwork::register takes this listener's place once all its packets are in.
        bus.addListener((RegisterPayloadHandlersEvent event) -> event.registrar(MODID).versioned("1.0")
                .playToClient(BossMusicPacket.TYPE, BossMusicPacket.STREAM_CODEC, BossMusicPacket::handle)
                .playToClient(AbilityPacket.TYPE, AbilityPacket.STREAM_CODEC, AbilityPacket::handle));

        // This registers the instance on the game bus, so only instance methods marked
        // @SubscribeEvent, such as onServerStarting, are picked up. commonSetup is wired
        // separately on the mod bus above.
        MinecraftForge.EVENT_BUS.register(this);

        ModLoadingContext context = ModLoadingContext.get();
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    /**
     * This class is loaded only on the client distribution, so a dedicated server never touches
     * the renderer classes it references.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            EntityRenderers.m_174036_(MLEntities.IMP.get(), ImpRenderer::new);
            EntityRenderers.m_174036_(MLEntities.IMP_CLONE.get(), ImpRenderer::new);
            EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR.get(), PossessedArmorRenderer::new);
            EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR_ARCHER.get(), PossessedArmorRenderer::new);
            EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR_INQUISITOR.get(), PossessedArmorRenderer::new);
            EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR_LANCER.get(), PossessedArmorRenderer::new);
            EntityRenderers.m_174036_(MLEntities.GARGOYLE.get(), GargoyleRenderer::new);
            EntityRenderers.m_174036_(MLEntities.GARGOYLE.get(), GargoyleRenderer::new);
            EntityRenderers.m_174036_(MLEntities.BLACK_CHARRO.get(), BlackCharroRenderer::new);
            EntityRenderers.m_174036_(MLEntities.UMBRAL_ORB.get(), UmbralOrbRenderer::new);
            EntityRenderers.m_174036_(MLEntities.SHADOW_HORSE.get(), ShadowHorseRenderer::new);
            EntityRenderers.m_174036_(MLEntities.SCREEN_SHAKE.get(), NullRenderer::new);
            EntityRenderers.m_174036_(MLEntities.UMBRAL_HAND.get(), UmbralHandRenderer::new);
            EntityRenderers.m_174036_(MLEntities.CURSED_LIGHTNING.get(), LightningBoltRenderer::new);
            EntityRenderers.m_174036_(MLEntities.ALP.get(), AlpRenderer::new);
            EntityRenderers.m_174036_(MLEntities.AMAROK.get(), AmarokRenderer::new);
            EntityRenderers.m_174036_(MLEntities.ABADDON.get(), AbaddonRenderer::new);
            EntityRenderers.m_174036_(MLEntities.CONDEMNED.get(), CondemnedRenderer::new);
            EntityRenderers.m_174036_(MLEntities.KARAKONDJUL.get(), KarakondjulRenderer::new);
            EntityRenderers.m_174036_(MLEntities.SCORCHED_SENTINEL.get(), ScorchedSentinelRenderer::new);
            EntityRenderers.m_174036_(MLEntities.LAMPAD.get(), LampadRenderer::new);
            EntityRenderers.m_174036_(MLEntities.EIDOLON.get(), EidolonRenderer::new);
            EntityRenderers.m_174036_(MLEntities.CANDLE_KEEPER.get(), CandleKeeperRenderer::new);
            EntityRenderers.m_174036_(MLEntities.CADEJO.get(), CadejoRenderer::new);
            EntityRenderers.m_174036_(MLEntities.FROZEN_UNDEAD.get(), FrozenUndeadRenderer::new);
            EntityRenderers.m_174036_(MLEntities.DRAUGR.get(), DraugrRenderer::new);
            EntityRenderers.m_174036_(MLEntities.JIANGSHI.get(), JiangshiRenderer::new);
            EntityRenderers.m_174036_(MLEntities.GEARBOUND_HEADSMAN.get(), GearboundHeadsmanRenderer::new);
            EntityRenderers.m_174036_(MLEntities.MOLTEN_BALL.get(), MoltenRockRenderer::new);
            EntityRenderers.m_174036_(MLEntities.FROST_SPIKE.get(), FrostSpikeRenderer::new);
            EntityRenderers.m_174036_(MLEntities.INFERNAL_THORNS.get(), MoltenThornRenderer::new);
            EntityRenderers.m_174036_(MLEntities.OMECUAIME.get(), OmecuaimeRenderer::new);
            EntityRenderers.m_174036_(MLEntities.COGWORK_CONSTRUCT.get(), CogworkConstructRenderer::new);
            EntityRenderers.m_174036_(MLEntities.COGLING.get(), CoglingRenderer::new);
            EntityRenderers.m_174036_(MLEntities.THROWN_BLOCK.get(), NullRenderer::new);
            EntityRenderers.m_174036_(MLEntities.WARBORN_AEGIS.get(), WarbornAegisRenderer::new);
            EntityRenderers.m_174036_(MLEntities.IGNIS_NEXUS.get(), IgnisNexusRenderer::new);
            EntityRenderers.m_174036_(MLEntities.HELL_LIGHT.get(), HellLightRenderer::new);
            EntityRenderers.m_174036_(MLEntities.FALLING_BLOCK.get(), FallingBlockRenderer::new);

            BlockEntityRenderers.m_173590_(MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get(), AltarOfTheDeadBlockEntityRenderer::new);

            // The property reads 1.0 only while the holder passes m_6117_() and m_21211_() is this
            // very stack object. The == test compares references, so an equal copy reads 0.0, and
            // so does a null entity.
            ItemProperties.register(MLItems.STONY_SHIELD.get(), BLOCKING_PROPERTY_RESLOC, (itemStack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == itemStack ? 1.0F : 0.0F);
            ItemProperties.register(MLItems.MALEDICTUM_SHIELD.get(), BLOCKING_PROPERTY_RESLOC, (itemStack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == itemStack ? 1 : 0);

        }

        /**
         * The skull particle's provider receives the sprite set loaded for that type.
         */
        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(MLParticles.SKULL_PARTICLES.get(), MLParticleProvider::new);
        }

        /**
         * Static, so it is set when the class loads, before onClientSetup reads it, even though it
         * is declared after that method.
         */
        private static final ResourceLocation BLOCKING_PROPERTY_RESLOC = new ResourceLocation(MODID, "blocking");
    }
}
