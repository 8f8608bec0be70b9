// Stand-in for Minecraft's BiomeTags: the biome tags this mod tests.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> IS_NETHER = TagKey.create(Registries.BIOME, new ResourceLocation("minecraft", "is_nether"));
    public static final TagKey<Biome> IS_BEACH = TagKey.create(Registries.BIOME, new ResourceLocation("minecraft", "is_beach"));
}
