package com.jalvenor.mythsandlegends.world.worldgen.biome.feature;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Keys for the mod's placed features, the ones MLBiomes adds to the Umbral Wasteland.
 */
public class MLPlacedFeatures {

    //////////////////Vegetation//////////////////
    public static final ResourceKey<PlacedFeature> ABYSS_BUSH_PLACED = registerKey("abyss_bush_placed");
    public static final ResourceKey<PlacedFeature> CAST_SHROOM_PLACED = registerKey("cast_shroom_placed");
    public static final ResourceKey<PlacedFeature> MOURNING_THORNS_PLACED = registerKey("mourning_thorns_placed");

    //////////////////Structures//////////////////
    public static final ResourceKey<PlacedFeature> UMBRAL_SPIKE_PLACED = registerKey("umbral_spike_placed");
    public static final ResourceKey<PlacedFeature> GIANT_BONE_HAND_PLACED = registerKey("giant_bone_hand_placed");

    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
    }
}
