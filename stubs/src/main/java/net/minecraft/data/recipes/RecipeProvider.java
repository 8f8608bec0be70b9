// Stand-in for Minecraft's RecipeProvider: the mod's recipes (data/<ns>/recipe/) and their unlocking advancements (advancement/).
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePaths;
    private final PackOutput.PathProvider advancementPaths;

    public RecipeProvider(PackOutput output) {
        this.recipePaths = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPaths = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
    }

    protected void m_245200_(Consumer<FinishedRecipe> writer) {
    }

    /** Met once the player has the item. */
    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.m_43199_(item);
    }

    /** Writes each recipe and its advancement; a recipe id given twice is refused. */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Set<ResourceLocation> ids = new HashSet<>();
        m_245200_(recipe -> {
            if (!ids.add(recipe.getId())) {
                throw new IllegalStateException("Duplicate recipe " + recipe.getId());
            }
            DataProvider.saveStable(output, recipe.serializeRecipe(), recipePaths.json(recipe.getId()));
            // Minecraft skips the advancement where serializeAdvancement returns null; here it is
            // always written.
            DataProvider.saveStable(output, recipe.serializeAdvancement(), advancementPaths.json(recipe.getAdvancementId()));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
