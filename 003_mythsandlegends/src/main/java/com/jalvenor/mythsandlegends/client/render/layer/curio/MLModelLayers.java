/*
 * Declares the client-only model layer location for the fire heart model and binds it to
 * FireHeartModel.createBodyLayer when the game asks mods to register layer definitions.
 */
package com.jalvenor.mythsandlegends.client.render.layer.curio;

import com.jalvenor.mythsandlegends.client.model.item.curio.FireHeartModel;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@OnlyIn(Dist.CLIENT)
public class MLModelLayers {

    public static ModelLayerLocation FIRE_HEART = createLocation("fire_heart", "main");

    /**
     * Meant to run from a RegisterLayerDefinitions handler; the FIRE_HEART location is the key
     * later used to bake this layer.
     */
    public static void register(EntityRenderersEvent.RegisterLayerDefinitions event) {

        event.registerLayerDefinition(FIRE_HEART, FireHeartModel::createBodyLayer);

    }

    /**
     * For example ("fire_heart", "main") gives the model id mythsandlegends:fire_heart with layer
     * name main.
     */
    private static ModelLayerLocation createLocation(String pModel, String pLayer) {
        return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mythsandlegends", pModel), pLayer);
    }
}
