/*
 * Entry point of the mod, built by Forge through the @Mod annotation with MODID. The constructor
 * wires everything to the mod event bus: the common-setup listener, each registry holder and the
 * common config spec. It also registers this instance on the game-wide Forge bus so that instance
 * @SubscribeEvent methods receive events. ClientModEvents runs only on the client and, at client
 * setup, binds renderers and adds the shield's blocking item property, using .get() lookups that
 * depend on the registrations made here.
 */
package com.jalvenor.mythsandlegends;

import com.jalvenor.mythsandlegends.client.render.AltarOfTheDeadBlockEntityRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.BlackCharroRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.GargoyleRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ImpCloneRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.ImpRenderer;
import com.jalvenor.mythsandlegends.client.render.entity.PossessedArmorRenderer;
import com.jalvenor.mythsandlegends.client.render.projectile.UmbralOrbRenderer;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLCreativeModeTabs;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLParticles;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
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

@Mod(MythsAndLegends.MODID)
public class MythsAndLegends {
    public static final String MODID = "mythsandlegends";

    public MythsAndLegends() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        bus.addListener(this::commonSetup);

        // The bus is handed to each registry holder during construction, before its registry
        // events fire; the renderers and the item property below look up these registered objects
        // with .get().
        MLCreativeModeTabs.register(bus);
        MLBlocks.register(bus);
        MLBlockEntities.register(bus);
        MLItems.register(bus);
        MLEntities.ENTITY_TYPES.register(bus);
        MLEffects.register(bus);
        MLSounds.register(bus);
        MLParticles.register(bus);

        // Needed for onServerStarting: registering the instance subscribes its non-static
        // @SubscribeEvent methods to the game-wide bus, which is separate from the mod bus above.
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
     * Static subscriber attached to the mod bus automatically and limited to Dist.CLIENT, so the
     * renderer classes are only touched on the client.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Each call pairs a registered entity type with the constructor reference of its
            // renderer.
            EntityRenderers.m_174036_(MLEntities.IMP.get(), ImpRenderer::new);
            EntityRenderers.m_174036_(MLEntities.IMP_CLONE.get(), ImpCloneRenderer::new);
            EntityRenderers.m_174036_(MLEntities.POSSESSED_ARMOR.get(), PossessedArmorRenderer::new);
            EntityRenderers.m_174036_(MLEntities.GARGOYLE.get(), GargoyleRenderer::new);
            EntityRenderers.m_174036_(MLEntities.GARGOYLE.get(), GargoyleRenderer::new);
            EntityRenderers.m_174036_(MLEntities.BLACK_CHARRO.get(), BlackCharroRenderer::new);
            EntityRenderers.m_174036_(MLEntities.UMBRAL_ORB.get(), UmbralOrbRenderer::new);

            BlockEntityRenderers.m_173590_(MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get(), AltarOfTheDeadBlockEntityRenderer::new);

            // Model predicate value: 1.0 only when an entity is present, m_6117_() is true and
            // m_21211_() is this exact stack (reference comparison), otherwise 0.0; a null entity
            // short-circuits to 0.0 before either method is called.
            ItemProperties.register(MLItems.STONY_SHIELD.get(), BLOCKING_PROPERTY_RESLOC, (itemStack, level, entity, seed) -> entity != null && entity.m_6117_() && entity.m_21211_() == itemStack ? 1.0F : 0.0F);

        }

        /**
         * Resolves to mythsandlegends:blocking. It is declared after onClientSetup, but as a
         * static field it is set during class initialisation, before that method can run.
         */
        private static final ResourceLocation BLOCKING_PROPERTY_RESLOC = new ResourceLocation(MODID, "blocking");
    }
}
