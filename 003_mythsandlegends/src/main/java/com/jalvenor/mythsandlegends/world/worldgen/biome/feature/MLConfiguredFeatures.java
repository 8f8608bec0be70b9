/*
 * Declares the configured-feature keys for the umbral wasteland's plants and surface structures,
 * and binds each key to a feature and its configuration when bootstrap runs during data
 * generation. Two plants use the vanilla random patch that scatters a single block. The other
 * three keys use custom features with no configuration.
 */
package com.jalvenor.mythsandlegends.world.worldgen.biome.feature;

import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLFeatures;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class MLConfiguredFeatures {
    //////////////////Vegetation//////////////////
    public static final ResourceKey<ConfiguredFeature<?, ?>> ABYSS_BUSH =  registerKey("abyss_bush");

    public final static ResourceKey<ConfiguredFeature<?, ?>> CAST_SHROOM = registerKey("cast_shroom");

    public static final ResourceKey<ConfiguredFeature<?, ?>> MOURNING_THORNS = registerKey("mourning_thorns");

    //////////////////Structures//////////////////
    public final static ResourceKey<ConfiguredFeature<?, ?>> UMBRAL_SPIKE = registerKey("umbral_spike");

    public final static ResourceKey<ConfiguredFeature<?, ?>> GIANT_BONE_HAND = registerKey("giant_bone_hand");
    /**
     * Each key declared above must be registered here. Otherwise a placed feature that refers to
     * it has nothing to resolve against.
     */
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // simplePatchConfiguration wraps a single-block placement in a random patch, so each
        // placement scatters several bushes around the origin instead of one.
        register(context, ABYSS_BUSH, Feature.RANDOM_PATCH, FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple((Block) MLBlocks.ABYSS_BUSH.get()))));

        register(context, MOURNING_THORNS, Feature.RANDOM_PATCH, FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple((Block) MLBlocks.MOURNING_THORNS.get()))));

        // With NoneFeatureConfiguration, all shape and block choices come from the custom
        // feature's own place logic.
        register(context, CAST_SHROOM, MLFeatures.CAST_SHROOM.get(), NoneFeatureConfiguration.INSTANCE);

        register(context, UMBRAL_SPIKE, MLFeatures.UMBRAL_SPIKE.get(), NoneFeatureConfiguration.INSTANCE);

        register(context, GIANT_BONE_HAND, MLFeatures.GIANT_BONE_HAND.get(), NoneFeatureConfiguration.INSTANCE);
    }

    /**
     * This only creates the identifier in the configured-feature registry; the value is attached
     * later by register.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
    }

    /**
     * The generic bounds tie the configuration type to the feature's type, so pairing a feature
     * with the wrong configuration fails to compile.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(BootstrapContext<ConfiguredFeature<?, ?>> context, ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC configuration) {
        context.register(key, new ConfiguredFeature<>(feature, configuration));
    }
}
