// Stand-in for NeoForge's Tags: only the members this mod calls.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_SNOWY = tag("is_snowy");
        public static final TagKey<Biome> IS_ICY = tag("is_icy");
        public static final TagKey<Biome> IS_NETHER = tag("is_nether");
        public static final TagKey<Biome> IS_MOUNTAIN = tag("is_mountain");
        public static final TagKey<Biome> IS_SWAMP = tag("is_swamp");
        public static final TagKey<Biome> IS_NETHER_FOREST = tag("is_nether_forest");

        private static TagKey<Biome> tag(String name) {
            return TagKey.create(Registries.BIOME, new ResourceLocation("c", name));
        }
    }

    public static class Blocks {
        public static final TagKey<net.minecraft.world.level.block.Block> NEEDS_NETHERITE_TOOL = TagKey.create(Registries.BLOCK, new ResourceLocation("neoforge", "needs_netherite_tool"));
    }
}
