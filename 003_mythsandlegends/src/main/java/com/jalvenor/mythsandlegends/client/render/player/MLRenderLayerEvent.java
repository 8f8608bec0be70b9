/*
 * Runs on the client mod bus when entity render layers are added and gives each player renderer
 * two extra layers: the petrification overlay and ContributorElytraLayer, which also receives the
 * entity model set. Renderers that are not PlayerRenderer instances are skipped.
 */
package com.jalvenor.mythsandlegends.client.render.player;

import com.jalvenor.mythsandlegends.client.render.layer.living.ContributorElytraLayer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MLRenderLayerEvent {
    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Loops over every skin type, so each player skin variant gets its own copies of the
        // layers.
        for (String skinType : event.getSkins()) {
            EntityRenderer<?> render = event.getSkin(skinType);

            if (render instanceof PlayerRenderer playerRenderer) {
                playerRenderer.m_115326_(new PetrifiedLayerRenderer(playerRenderer));
                playerRenderer.m_115326_(new ContributorElytraLayer(playerRenderer, event.getEntityModels()));
            }
        }
    }
}
