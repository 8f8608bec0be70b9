package com.jalvenor.mythsandlegends.api.research;

import java.util.List;

import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;

/**
 * Immutable data object representing a single research definition.
 */
public record ResearchDefinition(
        ResourceLocation id,
        String name,
        boolean repeatable,
        RecipeCategory category,
        Rarity rarity,
        List<IngredientDefinition> ingredients,
        int researchTime,
        List<Reward> rewards,
        int requiredRank,
        ResearchMessages messages,
        List<ResourceLocation> requiredResearch,
        List<RandomEventDefinition> randomEvents) {}
