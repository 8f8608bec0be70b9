/*
 * Builds the registry keys, all in the mythsandlegends namespace, that name the mod's structures,
 * structure sets and jigsaw template pools. The three private helpers differ only in which
 * registry the key targets. MLStructureSets and MLTemplatePools look entries up by these keys, so
 * each path must match the path of the data it names.
 */
package com.jalvenor.mythsandlegends.world.worldgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class MLStructureKeys {
	/**
	 * Structure and structure set keys reuse the same paths; they do not clash because each key is
	 * bound to a different registry.
	 */
	public static final ResourceKey<Structure> ANCIENT_VESTIGES = structure("ancient_vestiges");
	public static final ResourceKey<Structure> MAUSOLEUM = structure("mausoleum");
	public static final ResourceKey<Structure> OLD_CAMP = structure("old_camp");
	public static final ResourceKey<Structure> SCORCHED_NEST = structure("scorched_nest");
	public static final ResourceKey<Structure> CHRONICLER_HOUSE = structure("chronicler_house");

	public static final ResourceKey<StructureSet> ANCIENT_VESTIGES_SET = structureSet("ancient_vestiges");
	public static final ResourceKey<StructureSet> MAUSOLEUM_SET = structureSet("mausoleum");
	public static final ResourceKey<StructureSet> OLD_CAMP_SET = structureSet("old_camp");
	public static final ResourceKey<StructureSet> SCORCHED_NEST_SET = structureSet("scorched_nest");
	public static final ResourceKey<StructureSet> CHRONICLER_HOUSE_SET = structureSet("chronicler_house");
	
	/**
	 * Pool paths carry a folder prefix. MLTemplatePools also uses a pool key's full location as
	 * the template id, so each path here doubles as the location of a structure template file.
	 */
	public static final ResourceKey<StructureTemplatePool> ANCIENT_VESTIGES_POOL = templatePool("ancient_vestiges/ancient_vestiges_center");
	public static final ResourceKey<StructureTemplatePool> ANCIENT_VESTIGES_LEFT_PART_POOL = templatePool("ancient_vestiges/ancient_vestiges_left");
	public static final ResourceKey<StructureTemplatePool> ANCIENT_VESTIGES_RIGHT_PART_POOL = templatePool("ancient_vestiges/ancient_vestiges_right");

	public static final ResourceKey<StructureTemplatePool> MAUSOLEUM_POOL = templatePool("mausoleum/mausoleum_connector");
	public static final ResourceKey<StructureTemplatePool> MAUSOLEUM_STAIRCASE_POOL = templatePool("mausoleum/mausoleum_staircase");
	public static final ResourceKey<StructureTemplatePool> MAUSOLEUM_ARENA_POOL = templatePool("mausoleum/mausoleum_arena");

	public static final ResourceKey<StructureTemplatePool> OLD_CAMP_POOL = templatePool("old_camp/old_camp");
	/**
	 * Mob pools sit under a mobs subfolder of their structure's folder.
	 */
	public static final ResourceKey<StructureTemplatePool> POSSESSED_ARMOR_INQUISITOR_POOL = templatePool("old_camp/mobs/possessed_armor_inquisitor");
	
	public static final ResourceKey<StructureTemplatePool> SCORCHED_NEST_POOL = templatePool("scorched_nest/scorched_nest");
	/**
	 * The constant name ends in "POOl" as written, and every reference must spell it the same way.
	 */
	public static final ResourceKey<StructureTemplatePool> SCORCHED_SENTINEL_POOl = templatePool("scorched_nest/mobs/scorched_sentinel");

	/**
	 * The path "chronicler" differs from the "chronicler_house" path used by the structure and set
	 * keys.
	 */
	public static final ResourceKey<StructureTemplatePool> CHRONICLER_HOUSE_POOL = templatePool("chronicler");
	
	/**
	 * For example, "mausoleum" becomes the key mythsandlegends:mausoleum in the structure
	 * registry.
	 */
	private static ResourceKey<Structure> structure(String string) {
		return ResourceKey.create(Registries.STRUCTURE, ResourceLocation.fromNamespaceAndPath("mythsandlegends", string));
	}
	
	private static ResourceKey<StructureSet> structureSet(String string) {
		return ResourceKey.create(Registries.STRUCTURE_SET, ResourceLocation.fromNamespaceAndPath("mythsandlegends", string));
	}

	private static ResourceKey<StructureTemplatePool> templatePool(String string) {
		return ResourceKey.create(Registries.TEMPLATE_POOL, ResourceLocation.fromNamespaceAndPath("mythsandlegends", string));

	}

}
