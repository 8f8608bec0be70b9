// Stand-in for Minecraft's FeatureUtils: only the members this mod calls.
package net.minecraft.data.worldgen.features;

import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

public class FeatureUtils {
    /** The vanilla patch: 96 tries spread 7 blocks across and 3 up or down, each placing only into air. */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> RandomPatchConfiguration simplePatchConfiguration(F feature, FC config) {
        return new RandomPatchConfiguration(96, 7, 3, PlacementUtils.onlyWhenEmpty(feature, config));
    }
}
