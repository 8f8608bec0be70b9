// Stand-in for Minecraft's SmithingTransformRecipeBuilder: a smithing table upgrade of a base item.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

public class SmithingTransformRecipeBuilder extends RecipeBuilder<SmithingTransformRecipeBuilder> {
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;

    private SmithingTransformRecipeBuilder(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        super(category, result);
        this.template = template;
        this.base = base;
        this.addition = addition;
    }

    public static SmithingTransformRecipeBuilder m_266555_(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        return new SmithingTransformRecipeBuilder(template, base, addition, category, result);
    }

    public SmithingTransformRecipeBuilder m_266439_(String name, CriterionTriggerInstance criterion) {
        return m_126132_(name, criterion);
    }

    public void m_266260_(Consumer<FinishedRecipe> output, String id) {
        m_176500_(output, id);
    }

    @Override
    protected JsonObject toJson(ResourceLocation id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:smithing_transform");
        json.add("template", template.toJson());
        json.add("base", base.toJson());
        json.add("addition", addition.toJson());
        json.add("result", resultJson(1));
        return json;
    }
}
