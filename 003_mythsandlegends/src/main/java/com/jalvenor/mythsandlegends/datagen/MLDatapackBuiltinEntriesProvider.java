/*
 * Builds the mod's data-driven registry entries (biome modifiers, configured and placed features,
 * biomes, processor lists, template pools, structures, structure sets and jukebox songs) and
 * writes them as datapack files during data generation. Each registry key is paired with a
 * bootstrap method that registers that registry's entries into the context it is given. The base
 * provider runs these bootstraps against the lookup from the constructor's future once that future
 * completes.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.datagen.biome.MLBiomeModifier;
import com.jalvenor.mythsandlegends.datagen.jukebox.MLJukeboxSongs;
import com.jalvenor.mythsandlegends.world.worldgen.biome.MLBiomes;
import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.MLConfiguredFeatures;
import com.jalvenor.mythsandlegends.world.worldgen.biome.feature.MLPlacedFeatures;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLStructureSets;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLStructures;
import com.jalvenor.mythsandlegends.world.worldgen.structure.MLTemplatePools;
import com.jalvenor.mythsandlegends.world.worldgen.structure.processor.MLProcessorLists;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class MLDatapackBuiltinEntriesProvider extends DatapackBuiltinEntriesProvider {
    /**
     * Built once when the class loads, each add pairs a registry with the bootstrap that fills it.
     * Entries in one registry may point at entries of another, as placed features point at
     * configured features.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, MLBiomeModifier::bootstrap)
            .add(Registries.CONFIGURED_FEATURE, MLConfiguredFeatures::bootstrap)
            .add(Registries.PLACED_FEATURE, MLPlacedFeatures::bootstrap)
            .add(Registries.BIOME, MLBiomes::bootstrap)
            .add(Registries.PROCESSOR_LIST, MLProcessorLists::bootstrap)
            .add(Registries.TEMPLATE_POOL, MLTemplatePools::bootstrap)
            .add(Registries.STRUCTURE, MLStructures::bootstrap)
            .add(Registries.STRUCTURE_SET, MLStructureSets::bootstrap)
            .add(Registries.JUKEBOX_SONG, MLJukeboxSongs::bootstrap);
    /**
     * Only entries in the mythsandlegends namespace are written, so vanilla entries that are
     * visible through the lookup are not copied into the output.
     */
    public MLDatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, BUILDER, Set.of("mythsandlegends"));
    }

}
