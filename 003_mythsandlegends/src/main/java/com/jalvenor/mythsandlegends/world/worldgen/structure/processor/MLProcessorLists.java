/*
 * Registers one processor list under the mythsandlegends namespace that randomly turns some stone
 * bricks and stone brick slabs into their mossy versions. createKey builds the registry key at
 * class load, and bootstrap builds the rules and passes them through register to the bootstrap
 * context during data generation.
 */
package com.jalvenor.mythsandlegends.world.worldgen.structure.processor;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.AlwaysTrueTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.ProcessorRule;
import net.minecraft.world.level.levelgen.structure.templatesystem.RandomBlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class MLProcessorLists {

	public static final ResourceKey<StructureProcessorList> OLD_CAMP_GENERIC_DEGRADATION = createKey("old_camp_generic_degradation");

	 private static ResourceKey<StructureProcessorList> createKey(String pName) {
	      return ResourceKey.create(Registries.PROCESSOR_LIST, ResourceLocation.fromNamespaceAndPath("mythsandlegends", pName));
	   }

	 private static void register(BootstrapContext<StructureProcessorList> pContext, ResourceKey<StructureProcessorList> pKey, List<StructureProcessor> pProcessors) {
	      pContext.register(pKey, new StructureProcessorList(pProcessors));
	   }

	   public static void bootstrap(BootstrapContext<StructureProcessorList> context) {
	      // About 1 in 100 stone brick blocks becomes mossy; AlwaysTrueTest means the block
	      // already in the world at that spot is never checked.
	      ProcessorRule processorRule = new ProcessorRule(new RandomBlockMatchTest(Blocks.STONE_BRICKS, 0.01f), AlwaysTrueTest.INSTANCE, Blocks.MOSSY_STONE_BRICKS.defaultBlockState());
	      // Each stone brick slab has a 0.5 chance to become a mossy slab.
	      ProcessorRule processorRule2 = new ProcessorRule(new RandomBlockMatchTest(Blocks.STONE_BRICK_SLAB, 0.5f), AlwaysTrueTest.INSTANCE, Blocks.MOSSY_STONE_BRICK_SLAB.defaultBlockState());
	      // Both rules share one RuleProcessor, which uses the first rule that passes.
	      register(context, OLD_CAMP_GENERIC_DEGRADATION, ImmutableList.of(new RuleProcessor(ImmutableList.of(processorRule2, processorRule))));
	   }
	
}
