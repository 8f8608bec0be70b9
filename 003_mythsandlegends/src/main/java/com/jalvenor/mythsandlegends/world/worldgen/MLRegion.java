/*
 * Adds one overworld TerraBlender region that claims a single climate slice for the umbral
 * wasteland biome. addBiomes builds the climate parameter points for that slice, pairs each point
 * with MLBiomes.UMBRAL_WASTELAND in a vanilla overlay builder, and then hands every resulting
 * point and biome pair to the supplied mapper.
 */
package com.jalvenor.mythsandlegends.world.worldgen;

import com.mojang.datafixers.util.Pair;
import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.ParameterUtils;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.VanillaParameterOverlayBuilder;

public class MLRegion extends Region {

    /**
     * The weight is passed straight to TerraBlender, which uses it to decide how often this region
     * is picked relative to other overworld regions.
     */
    public MLRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> biomes, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        var vanillaBuilder = new VanillaParameterOverlayBuilder();

        ParameterUtils.ParameterPointListBuilder builder = new ParameterUtils.ParameterPointListBuilder();

        // The list builder combines the chosen ranges, so the two weirdness slices give at least
        // two points, each mapped to the same biome.
        builder
                .temperature(ParameterUtils.Temperature.COOL)
                .humidity(ParameterUtils.Humidity.NEUTRAL)
                .continentalness(ParameterUtils.Continentalness.INLAND)
                .erosion(ParameterUtils.Erosion.EROSION_2)
                .depth(ParameterUtils.Depth.SURFACE)
                .weirdness(ParameterUtils.Weirdness.MID_SLICE_NORMAL_DESCENDING, ParameterUtils.Weirdness.MID_SLICE_NORMAL_ASCENDING)
                .build().forEach(point -> vanillaBuilder.add(point, MLBiomes.UMBRAL_WASTELAND));

        // Nothing reaches TerraBlender until the overlay result is forwarded to the mapper here.
        vanillaBuilder.build().forEach(mapper);
    }
}
