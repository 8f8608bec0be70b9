/*
 * Defines five Curios slot types, each one slot wide, and assigns slots to the player in one
 * entities file named "slots". The Curios data provider calls generate, and each builder returned
 * by createSlot or createEntities is written out as a data file.
 */
package com.jalvenor.mythsandlegends.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import top.theillusivec4.curios.api.CuriosDataProvider;

public class MLCuriosDataProvider extends CuriosDataProvider {

    public MLCuriosDataProvider(PackOutput output, ExistingFileHelper fileHelper, CompletableFuture<HolderLookup.Provider> registries) {
        super("mythsandlegends", output, fileHelper, registries);
    }

    public void generate(HolderLookup.Provider registries, ExistingFileHelper fileHelper) {
        createSlot("necklace_slot").size(1);
        createSlot("body_slot").size(1);
        createSlot("ring_slot").size(1);
        createSlot("belt_slot").size(1);
        createSlot("charm").size(1);

        // addSlots takes slot identifiers. Only addPlayer is called, so players are the only
        // entities this file gives these slots to.
        createEntities("slots")
                .addPlayer()
                .addSlots("necklace")
                .addSlots("body")
                .addSlots("belt")
                .addSlots("ring")
                .addSlots("charm");

    }
}
