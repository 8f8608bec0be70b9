/*
 * Declares the Curios slot data for the mod: generate creates three slot definitions that each
 * hold a single item, then one entity entry that grants slots to players.
 */
package com.jalvenor.mythsandlegends.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;

import top.theillusivec4.curios.api.CuriosDataProvider;

public class MLCuriosDataProvider extends CuriosDataProvider {

    public MLCuriosDataProvider(PackOutput output, ExistingFileHelper fileHelper, CompletableFuture<HolderLookup.Provider> registries) {
        super("mythsandlegends", output, fileHelper, registries);
    }

    @Override
    public void generate(HolderLookup.Provider registries, ExistingFileHelper fileHelper) {
        createSlot("belt_slot").size(1);
        createSlot("ring_slot").size(1);
        createSlot("body_slot").size(1);

        // The entity entry is keyed "slots" and gives the player the body, belt and ring slot ids
        // through chained builder calls.
        createEntities("slots")
                .addPlayer()
                .addSlots("body")
                .addSlots("belt")
                .addSlots("ring");
    }
}
