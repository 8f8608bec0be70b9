// Stand-in for Minecraft's Biomes: only the members this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> DESERT = ResourceKey.create(Registries.BIOME, new ResourceLocation("minecraft", "desert"));
    public static final ResourceKey<Biome> BASALT_DELTAS = key("basalt_deltas");
    public static final ResourceKey<Biome> SOUL_SAND_VALLEY = key("soul_sand_valley");
    public static final ResourceKey<Biome> DEEP_DARK = key("deep_dark");
    /** The 002 copy of the imp's spawn names by this field the biome the 003 copy names BASALT_DELTAS. */
    public static final ResourceKey<Biome> f_48175_ = BASALT_DELTAS;
    // Vanilla biomes the biome tag provider names only by their SRG field; their ids here are those field names.
    public static final ResourceKey<Biome> f_186753_ = key("f_186753_");
    public static final ResourceKey<Biome> f_186754_ = key("f_186754_");
    public static final ResourceKey<Biome> f_48159_ = key("f_48159_");
    public static final ResourceKey<Biome> f_48179_ = key("f_48179_");
    public static final ResourceKey<Biome> f_48194_ = key("f_48194_");
    public static final ResourceKey<Biome> f_48202_ = key("f_48202_");
    public static final ResourceKey<Biome> f_48203_ = key("f_48203_");

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.create(Registries.BIOME, new ResourceLocation("minecraft", name));
    }
}
