// Stand-in for Minecraft's Structure: a structure with the biomes and generation step it is placed in.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;

import net.minecraft.core.HolderSet;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;

/**
 * Unlike Minecraft's, it asks subclasses for no generation point or structure type.
 */
public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public HolderSet<Biome> biomes() {
        return settings.biomes();
    }

    public GenerationStep.Decoration step() {
        return settings.step();
    }

    public TerrainAdjustment terrainAdaptation() {
        return settings.terrainAdaptation();
    }

    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, ?> spawnOverrides, GenerationStep.Decoration step,
            TerrainAdjustment terrainAdaptation) {
    }
}
