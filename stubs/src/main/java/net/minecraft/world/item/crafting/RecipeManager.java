// Stand-in for Minecraft's RecipeManager: keeps the recipes put in it by id.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    /**
     * Nothing fills this, so byKey is always empty; Minecraft's loads data-pack recipes.
     */
    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new HashMap<>();

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }
}
