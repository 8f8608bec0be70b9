// Stand-in for Minecraft's BiomeDefaultFeatures: only the members this mod calls.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.biome.BiomeGenerationSettings;

public class BiomeDefaultFeatures {
    /** The vanilla ores are not in the stand-in's registries, so nothing is added. */
    public static void addDefaultOres(BiomeGenerationSettings.Builder builder) {
    }
}
