/*
 * Builds the surface rule that covers floor blocks with umbral sand, broken by noise-chosen
 * patches of forsaken stone (the VOID_STONE rule), and fills the layer under the floor with
 * forsaken stone. Both block-state rules are built once, when the class first loads.
 */
package com.jalvenor.mythsandlegends.world.worldgen.biome.surface;

import com.jalvenor.mythsandlegends.registry.MLBlocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;

public class MLSurfaceRuleData {
	private static final SurfaceRules.RuleSource VOID_STONE = makeStateRule(MLBlocks.FORSAKEN_STONE.get());
	private static final SurfaceRules.RuleSource UMBRAL_SAND = makeStateRule(MLBlocks.UMBRAL_SAND.get());

	public static SurfaceRules.RuleSource makeRules() {

		SurfaceRules.ConditionSource onFloor = SurfaceRules.ON_FLOOR;
		SurfaceRules.ConditionSource underFloor = SurfaceRules.UNDER_FLOOR;
		// PATCH noise between -0.3 and 0.3 picks stone; values outside that band fall through to
		// sand.
		SurfaceRules.ConditionSource voidStonePatches = SurfaceRules.noiseCondition(Noises.PATCH, -0.3, 0.3);

		return SurfaceRules.sequence(
				
				SurfaceRules.ifTrue(onFloor, SurfaceRules.sequence(
						SurfaceRules.ifTrue(voidStonePatches, VOID_STONE),
						UMBRAL_SAND
						)),		
				SurfaceRules.ifTrue(underFloor, VOID_STONE)
		);
	}
	
	private static SurfaceRules.RuleSource makeStateRule(Block block) {
		return SurfaceRules.state(block.defaultBlockState());
	}
}
