// Stand-in for Minecraft's RecipeBuilder: the unlock criteria and the saving every recipe builder shares.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class RecipeBuilder<B extends RecipeBuilder<B>> {
    protected final RecipeCategory category;
    protected final Item result;
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    protected RecipeBuilder(RecipeCategory category, Item result) {
        this.category = category;
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    public B m_126132_(String name, CriterionTriggerInstance criterion) {
        // A repeated name replaces the old criterion here, where Minecraft's advancement builder
        // throws on a duplicate.
        criteria.put(name, criterion);
        return (B) this;
    }

    /** The recipe's JSON; it throws where the builder was given an invalid recipe. */
    protected abstract JsonObject toJson(ResourceLocation id);

    /** Saves under the id; a recipe with no unlock criterion can't be obtained and is refused. */
    public void m_126140_(Consumer<FinishedRecipe> output, ResourceLocation id) {
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
        JsonObject recipe = toJson(id);
        ResourceLocation advancementId = new ResourceLocation(id.getNamespace(), "recipes/" + category.name().toLowerCase(Locale.ROOT) + "/" + id.getPath());
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        advancement.add("rewards", rewards);
        // Minecraft also adds a has_the_recipe criterion, met once the recipe is unlocked, to
        // these criteria and their requirement; here only the given criteria are written.
        JsonObject criteriaJson = new JsonObject();
        JsonArray anyOf = new JsonArray();
        criteria.forEach((name, criterion) -> {
            criteriaJson.add(name, criterion.serializeToJson());
            anyOf.add(name);
        });
        advancement.add("criteria", criteriaJson);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        advancement.add("requirements", requirements);
        output.accept(new FinishedRecipe() {
            @Override
            public ResourceLocation getId() {
                return id;
            }

            @Override
            public JsonObject serializeRecipe() {
                return recipe;
            }

            @Override
            public ResourceLocation getAdvancementId() {
                return advancementId;
            }

            @Override
            public JsonObject serializeAdvancement() {
                return advancement;
            }
        });
    }

    public void save(Consumer<FinishedRecipe> output, ResourceLocation id) {
        m_126140_(output, id);
    }

    /** Saves under the result's id. */
    public void m_176498_(Consumer<FinishedRecipe> output) {
        m_126140_(output, BuiltInRegistries.ITEM.getKey(result));
    }

    public void save(Consumer<FinishedRecipe> output) {
        m_176498_(output);
    }

    public void m_176500_(Consumer<FinishedRecipe> output, String id) {
        // Minecraft refuses an id equal to the result's default one and asks that the argument be
        // dropped; no such check is made here.
        m_126140_(output, ResourceLocation.parse(id));
    }

    /** The recipe book's group of a crafting recipe of this category. */
    protected String craftingCategory() {
        return switch (category) {
            case BUILDING_BLOCKS -> "building";
            case TOOLS, COMBAT -> "equipment";
            case REDSTONE -> "redstone";
            default -> "misc";
        };
    }

    protected JsonObject resultJson(int count) {
        JsonObject json = new JsonObject();
        json.addProperty("item", BuiltInRegistries.ITEM.getKey(result).toString());
        if (count > 1) {
            json.addProperty("count", count);
        }
        return json;
    }
}
