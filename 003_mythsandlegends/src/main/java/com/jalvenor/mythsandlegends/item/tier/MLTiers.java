/*
 * Defines one tool tier that cannot correctly mine blocks in the incorrect-for-glacial tag, with
 * 190 uses, mining speed 5, bonus damage 1.5 and enchantability 13, repaired with glacial binding.
 */
package com.jalvenor.mythsandlegends.item.tier;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.registry.MLItems;

import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public class MLTiers {
    public static final SimpleTier GLACIAL = new SimpleTier(MLTags.Blocks.INCORRECT_FOR_GLACIAL_TOOL, 190, 5.0F, 1.5F, 13, () -> Ingredient.of(MLItems.GLACIAL_BINDING));
}
