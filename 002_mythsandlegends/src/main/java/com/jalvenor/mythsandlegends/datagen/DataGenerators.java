/*
 * Registers every data provider for the mod when Forge fires GatherDataEvent on the mod bus. All
 * providers share one PackOutput and the same lookup future. The boolean in each addProvider call,
 * includeServer or includeClient, decides whether that provider runs for the current gather. One
 * MLBlockTagProvider instance is both registered itself and handed, through m_274426_(), to
 * MLItemTagsProvider.
 */
package com.jalvenor.mythsandlegends.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.BlockTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mythsandlegends", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookUpProvider = event.getLookupProvider();

        // Create Block Tag Provider first so it can be passed to the Item Tag Provider
        BlockTagsProvider blockTagsProvider = new MLBlockTagProvider(packOutput, lookUpProvider, existingFileHelper);

        // Item models are registered under includeServer, not includeClient, so they run only when
        // server data is requested.
        generator.addProvider(event.includeServer(), new MLItemModelProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeServer(), new MLRecipeProvider(packOutput));
        generator.addProvider(event.includeServer(), new MLAdvancementProvider(packOutput, lookUpProvider, existingFileHelper));

        generator.addProvider(event.includeServer(), new MLSoundDefinitionProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeServer(), MLLootTableProvider.create(packOutput, lookUpProvider));
        generator.addProvider(event.includeServer(), new MLEntityTypeTagsProvider(packOutput, lookUpProvider));
        // Writes the dynamic biome modifiers and the world generation entries as data pack entries,
        // limited to the mythsandlegends namespace.
        generator.addProvider(event.includeServer(), new MLDatapackBuiltinEntriesProvider(packOutput, lookUpProvider));
        generator.addProvider(event.includeServer(), new MLBiomeTagsProvider(packOutput, lookUpProvider));
        generator.addProvider(event.includeServer(), blockTagsProvider);

        // Curios data, particles and block states use includeClient, so a server-only gather skips
        // them.
        generator.addProvider(event.includeClient(), new MLCuriosDataProvider(packOutput, existingFileHelper, lookUpProvider));
        // Reuses the block tag instance registered just above; its m_274426_() result is the only
        // link between the two tag providers here.
        generator.addProvider(event.includeServer(), new MLItemTagsProvider(packOutput, lookUpProvider, blockTagsProvider.m_274426_()));
        generator.addProvider(event.includeClient(), new MLParticleProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeClient(), new MLBlockStateProvider(packOutput, existingFileHelper));
    }

}
