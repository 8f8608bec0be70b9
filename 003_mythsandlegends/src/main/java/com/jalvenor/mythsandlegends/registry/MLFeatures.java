/*
 * Registers three world generation features under the mythsandlegends namespace. None of them
 * takes any configuration, so NoneFeatureConfiguration.CODEC is the codec of each. register must
 * be given the mod event bus, otherwise the deferred entries are never filled.
 */
package com.jalvenor.mythsandlegends.registry;

import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.CastShroomFeature;
import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.GiantBoneHandFeature;
import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.UmbralSpikeFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's own world generation features, the ones MLConfiguredFeatures configures.
 */
public class MLFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "mythsandlegends");

    /**
     * The supplier runs only when the registry fires, so the feature object is built then and not
     * when this class loads.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CAST_SHROOM = FEATURES.register("cast_shroom",
            () -> new CastShroomFeature(NoneFeatureConfiguration.CODEC));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> UMBRAL_SPIKE = FEATURES.register("umbral_spike",
            () -> new UmbralSpikeFeature(NoneFeatureConfiguration.CODEC));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GIANT_BONE_HAND = FEATURES.register("giant_bone_hand",
            () -> new GiantBoneHandFeature(NoneFeatureConfiguration.CODEC));

    /**
     * Attaches the deferred register to the bus; call it from mod setup, before the registry event
     * fires.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
