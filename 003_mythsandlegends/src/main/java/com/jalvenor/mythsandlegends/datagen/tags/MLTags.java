/*
 * Builds the keys that name data-driven tags. Creating a key registers nothing: a tag's members
 * come from JSON files at data/<namespace>/tags/<registry>/<name>.json, merged across data packs.
 * Each nested class keeps a private helper bound to one registry, so a key's type always matches
 * the registry it is read from.
 */
package com.jalvenor.mythsandlegends.datagen.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

/**
 * The mod's tag keys, one nested class per registry. Each id is "mythsandlegends:" plus the
 * lower-case field name, except the curio slot tags, which live in the "curios" namespace.
 */
public class MLTags {

    /**
     * Block tags. For example, NEEDS_GLACIAL_TOOL reads
     * data/mythsandlegends/tags/block/needs_glacial_tool.json.
     */
    public static class Blocks {
        /**
         * This key and the next one follow the vanilla pattern of a "needs" tag paired with an
         * "incorrect for" tag for a tool tier.
         */
        public static final TagKey<Block> NEEDS_GLACIAL_TOOL = tag("needs_glacial_tool");
        public static final TagKey<Block> INCORRECT_FOR_GLACIAL_TOOL = tag("incorrect_for_glacial_tool");
        /**
         * This key and UMBRAL_GROUND hold the blocks the entries are named for; which code tests
         * them is set where the keys are used.
         */
        public static final TagKey<Block> UMBRAL_VEGETATION_MAY_PLACE_ON = tag("umbral_vegetation_may_place_on");
        public static final TagKey<Block> UMBRAL_GROUND = tag("umbral_ground");
        /** Blocks undead flee from, such as the Lantern of Hecate. */
        public static final TagKey<Block> HECATE_REPELLENTS = tag("hecate_repellents");
        /**
         * Membership is decided only by the data files, so blocks can be added or removed without
         * changing code.
         */
        public static final TagKey<Block> COGWORK_CONSTRUCT_RAM_BREAKABLE = tag("cogwork_construct_ram_breakable");
        /**
         * Like every key here, it holds no blocks unless a data file for it exists; an empty or
         * missing tag matches nothing.
         */
        public static final TagKey<Block> CHRONICLER_RESEARCH_STATIONS = tag("chronicler_research_stations");
        /**
         * This key and the two after it share the nightfrost prefix; each one reads its own file.
         */
        public static final TagKey<Block> NIGHTFROST_PICKAXE_MINABLE_ORES = tag("nightfrost_pickaxe_minable_ores");
        public static final TagKey<Block> NIGHTFROST_PICKAXE_INSTANT_MINE = tag("nightfrost_pickaxe_instant_mine");
        public static final TagKey<Block> NIGHTFROST_SHOVEL_INSTANT_MINE = tag("nightfrost_shovel_instant_mine");

        /**
         * Names are used as paths as they stand, so they must be valid lower-case resource paths,
         * or ResourceLocation rejects them when the class loads.
         */
        private static TagKey<Block> tag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
        }
    }

    /**
     * Item tags. The five curio keys live in the curios namespace, and the rest live in
     * mythsandlegends.
     */
    public static class Items {
        /**
         * Becomes curios:necklace, read from data/curios/tags/item/necklace.json, so this mod's
         * data adds to another namespace's tag.
         */
        public static final TagKey<Item> CURIO_ITEMS_NECKLACE = curio("necklace");
        public static final TagKey<Item> CURIO_ITEMS_BODY = curio("body");
        public static final TagKey<Item> CURIO_ITEMS_BELT = curio("belt");
        public static final TagKey<Item> CURIO_ITEMS_RING = curio("ring");
        public static final TagKey<Item> CURIO_ITEMS_CHARM = curio("charm");
        /**
         * An item tag in the mod's own namespace, like the raw food key below.
         */
        public static final TagKey<Item> IGNORED_BY_ALP = tag("ignored_by_alp");
        /**
         * RAW_FOOD is the tag of foods that the Winter Stalker set's effect acts on.
         */
        public static final TagKey<Item> RAW_FOOD = tag("raw_food");

        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
        }

        /** An item in a curio slot's tag may be worn in that slot. */
        private static TagKey<Item> curio(String slot) {
            // Unlike tag, this helper fixes the namespace to curios; the slot name becomes the
            // path, so "ring" gives curios:ring.
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", slot));
        }
    }

    /**
     * Entity-type tags, typed as EntityType<?> so that one key can match any mob type.
     */
    public static class EntityTypes {
        /**
         * This tag and the two after it are filled only by data files; an empty tag matches no
         * entity.
         */
        public static final TagKey<EntityType<?>> NETHER_MOBS = tag("nether_mobs");
        public static final TagKey<EntityType<?>> POSSESSED_ARMORS = tag("possessed_armors");
        public static final TagKey<EntityType<?>> POSSESSED_ARMOR_TARGETS = tag("possessed_armor_targets");
        /** Mobs that get the goal to flee Hecate's repellents when they join a level. */
        public static final TagKey<EntityType<?>> FEARS_HECATE = tag("fears_hecate");

        /**
         * Same shape as the other helpers, bound to the entity-type registry.
         */
        private static TagKey<EntityType<?>> tag(String name) {
            return TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
        }
    }

    /**
     * Biome tags, read from data/mythsandlegends/tags/worldgen/biome/.
     */
    public static class Biomes {
        /**
         * Members of this tag are the biomes the name points to.
         */
        public static final TagKey<Biome> NO_CHRONICLER_SPAWN = tag("no_chronicler_spawn");

        private static TagKey<Biome> tag(String name) {
            return TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
        }
    }
}
