// Stand-in for Forge's Tags: the common tags this mod fills or names, in the forge namespace.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Items {
        public static final TagKey<Item> TOOLS_SHIELDS = tag("tools/shields");
        public static final TagKey<Item> ARMORS_HELMETS = tag("armors/helmets");
        public static final TagKey<Item> ARMORS_CHESTPLATES = tag("armors/chestplates");
        public static final TagKey<Item> ARMORS_LEGGINGS = tag("armors/leggings");
        public static final TagKey<Item> ARMORS_BOOTS = tag("armors/boots");

        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, new ResourceLocation("forge", name));
        }
    }

    public static class Biomes {
        public static final TagKey<Biome> IS_DESERT = TagKey.create(Registries.BIOME, new ResourceLocation("forge", "is_desert"));
    }
}
