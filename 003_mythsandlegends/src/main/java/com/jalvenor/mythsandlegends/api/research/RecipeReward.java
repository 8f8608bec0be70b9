package com.jalvenor.mythsandlegends.api.research;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * Reward that unlocks a recipe.
 */
public record RecipeReward(ResourceLocation recipe) implements Reward {
    /**
     * Deliberately empty, so looping over all rewards never awards a recipe here; only unlock()
     * does that.
     */
    @Override public void grant(ServerPlayer p, ResearchDefinition d) {
        // Nothing is granted here; the recipe is awarded through unlock().
    }

    /** Awards the recipe to the player if it exists. */
    public void unlock(ServerPlayer p) {
        RecipeManager rm = p.server.getRecipeManager();
        // A recipe id the server does not know is ignored silently.
        rm.byKey(recipe).ifPresent(holder ->
            p.awardRecipes(List.of(holder)));
    }
}
