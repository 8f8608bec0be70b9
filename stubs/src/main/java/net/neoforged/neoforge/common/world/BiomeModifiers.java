// Stand-in for NeoForge's BiomeModifiers: only the members this mod calls.
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class BiomeModifiers {
    /** Adds the spawns to every biome of the set (type neoforge:add_spawns). */
    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
    }
}
