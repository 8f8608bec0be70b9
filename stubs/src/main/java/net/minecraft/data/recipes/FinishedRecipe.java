// Stand-in for Minecraft's FinishedRecipe: a built recipe's id and JSON, with the advancement that unlocks it.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface FinishedRecipe {
    ResourceLocation getId();

    JsonObject serializeRecipe();

    ResourceLocation getAdvancementId();

    JsonObject serializeAdvancement();
}
