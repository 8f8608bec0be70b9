/*
 * Holds the ModelLayerLocation keys, each pairing a mythsandlegends resource location with the
 * "main" layer; registration and renderers must use these same constants to find the baked models.
 */
package com.jalvenor.mythsandlegends.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation UNKNOWN_BOSS_LAYER = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "uknown_boss_layer"), "main");
    public static final ModelLayerLocation BLACK_CHARRO = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "black_charro_layer"), "main");
    public static final ModelLayerLocation CADEJO = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "cadejo"), "main");
}
