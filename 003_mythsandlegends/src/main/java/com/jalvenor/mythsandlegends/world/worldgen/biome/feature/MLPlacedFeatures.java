/*
 * Declares five placed-feature keys and, during data generation, binds each one to the configured
 * feature of the same name. All five share one modifier chain that differs only in rarity.
 * bootstrap looks the configured features up by key, so they must already be in the bootstrap
 * lookup, or getOrThrow throws.
 */
package com.jalvenor.mythsandlegends.world.worldgen.biome.feature;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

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

    /**
     * Each placed feature is its configured feature tried once every few chunks, at a random spot
     * of the chunk on the surface, and only in the biomes that list it (the Umbral Wasteland).
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // Rarity 2 gives each chunk a one-in-two chance of an abyss bush attempt.
        register(context, ABYSS_BUSH_PLACED, configuredFeatures.getOrThrow(MLConfiguredFeatures.ABYSS_BUSH), onSurfaceOnceEvery(2));
        register(context, CAST_SHROOM_PLACED, configuredFeatures.getOrThrow(MLConfiguredFeatures.CAST_SHROOM), onSurfaceOnceEvery(4));
        register(context, MOURNING_THORNS_PLACED, configuredFeatures.getOrThrow(MLConfiguredFeatures.MOURNING_THORNS), onSurfaceOnceEvery(4));

        register(context, UMBRAL_SPIKE_PLACED, configuredFeatures.getOrThrow(MLConfiguredFeatures.UMBRAL_SPIKE), onSurfaceOnceEvery(4));
        // Rarity 16 makes the bone hand the rarest: a one-in-sixteen chance per chunk, against one
        // in four for the shroom, thorns and spike.
        register(context, GIANT_BONE_HAND_PLACED, configuredFeatures.getOrThrow(MLConfiguredFeatures.GIANT_BONE_HAND), onSurfaceOnceEvery(16));
    }

    private static List<PlacementModifier> onSurfaceOnceEvery(int chunks) {
        // Order matters. The rarity check runs first, then spread moves the position to a random x
        // and z within the chunk. The heightmap then sets y to the surface, and the biome filter
        // drops positions outside the listed biomes.
        return List.of(RarityFilter.onAverageOnceEvery(chunks), InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP, BiomeFilter.biome());
    }

    private static void register(BootstrapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        // The modifiers are copied into an unmodifiable list before the placed feature takes them.
        context.register(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }

    private static ResourceKey<PlacedFeature> registerKey(String name) {
        // Every key sits in the placed-feature registry under the mythsandlegends namespace.
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
    }
}
