/*
 * Wires the mod's loot tables into data generation: the constructor hands LootTableProvider three
 * sub-providers, for entity, chest and block tables, each paired with its own loot context
 * parameter set. create is a static factory that returns a new instance of this same provider.
 */
package com.jalvenor.mythsandlegends.datagen;

import com.jalvenor.mythsandlegends.datagen.loot.MLBlockLootTables;
import com.jalvenor.mythsandlegends.datagen.loot.MLChestLootTables;
import com.jalvenor.mythsandlegends.datagen.loot.MLEntityLootTables;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class MLLootTableProvider extends LootTableProvider {
    public MLLootTableProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pRegistries) {
        // The empty Set.of() lists no required tables, so validation reports none as missing
        // whatever the sub-providers produce.
        super(pOutput, Set.of(), List.of(
                new SubProviderEntry(MLEntityLootTables::new, LootContextParamSets.f_81415_),
                new SubProviderEntry(MLChestLootTables::new, LootContextParamSets.f_81411_),
                new SubProviderEntry(MLBlockLootTables::new, LootContextParamSets.f_81421_)
        ));
    }
    public static LootTableProvider create(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pRegistries) {
        return new MLLootTableProvider(pOutput, pRegistries);
    }
}
