package com.jalvenor.mythsandlegends.world.worldgen.structure;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.heightproviders.ConstantHeight;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

/**
 * The mod's structures: each is a jigsaw built from its start pool in MLTemplatePools, in the
 * biomes of its biome tag. MLStructureSets places them.
 */
public class MLStructures {
    /**
     * Each getOrThrow below stops the bootstrap if its start pool or biome tag key cannot be
     * found.
     */
    public static void bootstrap(BootstrapContext<Structure> context) {
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        HolderGetter<StructureTemplatePool> pools = context.lookup(Registries.TEMPLATE_POOL);

        // The start piece's jigsaws reach the side parts, the staircase and arena, or the mob
        // pieces; the depth counts those steps out from the start.
        context.register(MLStructureKeys.ANCIENT_VESTIGES, onSurface(biomes.getOrThrow(biomes("ancient_vestiges_biomes")),
                pools.getOrThrow(MLStructureKeys.ANCIENT_VESTIGES_POOL), 2));
        // Depth 3, one more than the others, lets its jigsaws reach a third step out from the
        // start.
        context.register(MLStructureKeys.MAUSOLEUM, onSurface(biomes.getOrThrow(biomes("graveyard_biomes")),
                pools.getOrThrow(MLStructureKeys.MAUSOLEUM_POOL), 3));
        context.register(MLStructureKeys.OLD_CAMP, onSurface(biomes.getOrThrow(biomes("old_camp_biomes")),
                pools.getOrThrow(MLStructureKeys.OLD_CAMP_POOL), 2));
        // The nest stands in the nether, where the surface is the roof, so it starts at a fixed
        // height as the bastions do.
        context.register(MLStructureKeys.SCORCHED_NEST, new JigsawStructure(settings(biomes.getOrThrow(biomes("scorched_nest_biomes"))),
                pools.getOrThrow(MLStructureKeys.SCORCHED_NEST_POOL), 2, ConstantHeight.of(VerticalAnchor.absolute(33)), false));
        // Depth 1 keeps the house to its start piece and the pieces joined to it directly.
        context.register(MLStructureKeys.CHRONICLER_HOUSE, onSurface(biomes.getOrThrow(biomes("chronicler_house_biomes")),
                pools.getOrThrow(MLStructureKeys.CHRONICLER_HOUSE_POOL), 1));
    }

    /**
     * Start height 0 above the worldgen surface heightmap, so the start piece sits on the ground
     * the chunk generator shaped; false leaves the legacy expansion layout off.
     */
    private static JigsawStructure onSurface(HolderSet<Biome> biomes, Holder<StructureTemplatePool> startPool, int maxDepth) {
        return new JigsawStructure(settings(biomes), startPool, maxDepth, ConstantHeight.ZERO, false, Heightmap.Types.WORLD_SURFACE_WG);
    }

    private static Structure.StructureSettings settings(HolderSet<Biome> biomes) {
        // No spawn overrides, so the biome's usual mobs spawn inside; BEARD_THIN adds or clears a
        // thin layer of terrain around the pieces so they meet the slope.
        return new Structure.StructureSettings(biomes, Map.of(), GenerationStep.Decoration.SURFACE_STRUCTURES, TerrainAdjustment.BEARD_THIN);
    }

    /**
     * Tag ids are "mythsandlegends:<name>", for example "mythsandlegends:graveyard_biomes" for the
     * mausoleum.
     */
    private static TagKey<Biome> biomes(String name) {
        return TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("mythsandlegends", name));
    }
}
