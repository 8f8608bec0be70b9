/*
 * Defines the umbral wasteland biome key and builds its biome during data generation. bootstrap
 * registers the key with the Biome that biomeConfig assembles from three parts: mob spawns,
 * generation features looked up by MLPlacedFeatures keys, and special effects for colours, ambient
 * sound and particles. The same key is what MLRegion places into the overworld climate space.
 */
package com.jalvenor.mythsandlegends.world.worldgen.biome;

import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;
import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.MLPlacedFeatures;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class MLBiomes {

    /**
     * The key is static, so MLRegion and bootstrap share this one identifier.
     */
    public static final ResourceKey<Biome> UMBRAL_WASTELAND = register("umbral_wasteland");

    public static void bootstrap(BootstrapContext<Biome> context) {
        //in this method you should call the register method on the key for every biome you are creating. The second argument is the method that contains the actual biome config, and will be defined further down in this file.

        context.register(UMBRAL_WASTELAND, biomeConfig(context));

    }

    /**
     * The placed-feature keys used below must be present in the context's lookup, because
     * getOrThrow fails on a missing key.
     */
    public static Biome biomeConfig(BootstrapContext<Biome> context) {

        MobSpawnSettings.Builder spawnSettings = new MobSpawnSettings.Builder();

        // SpawnerData takes weight, minimum and maximum group size, and weights compete only
        // within one category: Condemned at 75 against Eidolon at 30 wins about 75 / 105 ≈ 71% of
        // monster picks, in groups of 1 to 3.
        spawnSettings.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(MLEntities.CONDEMNED.get(), 75, 1, 3));

        spawnSettings.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(MLEntities.EIDOLON.get(), 30, 1, 1));

        // Shade jelly is the only creature entry, so every creature spawn here picks it, in groups
        // of 2 or 3.
        spawnSettings.addSpawn(MobCategory.CREATURE, new MobSpawnSettings.SpawnerData(MLEntities.SHADE_JELLY.get(), 100, 2, 3));

        BiomeGenerationSettings.Builder biomeBuilder = new BiomeGenerationSettings.Builder(context.lookup(Registries.PLACED_FEATURE), context.lookup(Registries.CONFIGURED_CARVER));

        //Add default ores to the biome.
        BiomeDefaultFeatures.addDefaultOres(biomeBuilder);

        // This looks up the same registry the generation builder was given; it is used only to
        // resolve the feature keys.
        HolderGetter<PlacedFeature> placedFeatures = context.lookup(Registries.PLACED_FEATURE);

        // Place vegetation
        biomeBuilder.addFeature(
                GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.getOrThrow(MLPlacedFeatures.ABYSS_BUSH_PLACED)
        );

        biomeBuilder.addFeature(
                GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.getOrThrow(MLPlacedFeatures.CAST_SHROOM_PLACED)
        );

        biomeBuilder.addFeature(
                GenerationStep.Decoration.VEGETAL_DECORATION,
                placedFeatures.getOrThrow(MLPlacedFeatures.MOURNING_THORNS_PLACED)
        );

        // SURFACE_STRUCTURES comes before VEGETAL_DECORATION in the generation step order, so
        // spikes and bone hands are placed before the plants; within one step, features run in the
        // order they are added.
        biomeBuilder.addFeature(GenerationStep.Decoration.SURFACE_STRUCTURES, placedFeatures.getOrThrow(MLPlacedFeatures.UMBRAL_SPIKE_PLACED));

        biomeBuilder.addFeature(GenerationStep.Decoration.SURFACE_STRUCTURES, placedFeatures.getOrThrow(MLPlacedFeatures.GIANT_BONE_HAND_PLACED));

        // With a temperature of 0.7 and precipitation enabled, the biome gets rain rather than
        // snow. The colour arguments are packed RGB integers. The mood sound delay of 6000 ticks
        // is five minutes at 20 ticks per second.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .downfall(0.8f)
                .temperature(0.7f)
                .generationSettings(biomeBuilder.build())
                .mobSpawnSettings(spawnSettings.build())
                .specialEffects((new BiomeSpecialEffects.Builder())
                        .waterColor(5570560)
                        .waterFogColor(9517080)
                        .skyColor(1708066)
                        .fogColor(1118481)
                        .grassColorModifier(BiomeSpecialEffects.GrassColorModifier.NONE)
                        .foliageColorOverride(1199484)
                        .ambientMoodSound(new AmbientMoodSettings(MLSounds.AMBIENT_UMBRAL_WASTELAND_LOOP, 6000, 8, 2.0D))
                        .ambientParticle(new AmbientParticleSettings(ParticleTypes.CRIMSON_SPORE, 0.01f))
                        .build())
                .build();
    }

    /**
     * This only builds a key in the mythsandlegends namespace; nothing is registered until
     * bootstrap passes the key to the context.
     */
    public static ResourceKey<Biome> register(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
    }
}
