// Stand-in for Minecraft's Biomes: only the members this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> DESERT = ResourceKey.create(Registries.BIOME, new ResourceLocation("minecraft", "desert"));
}
