/*
 * Loads research definitions from JSON data files in the "research" resource directory on each
 * data reload and hands them to ResearchManager. apply empties the manager, decodes each file
 * through decode and its helper decoders, and registers the result. Any exception while decoding
 * one file is logged, and only that file is skipped. Once every file has been tried, the
 * dependency graph is checked a single time, and each problem it reports is logged rather than
 * thrown.
 */
package com.jalvenor.mythsandlegends.api.research;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jalvenor.mythsandlegends.MythsAndLegends;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class ResearchReloadListener extends SimpleJsonResourceReloadListener {

    private static final Gson GSON = new Gson();
    public static final ResearchReloadListener INSTANCE = new ResearchReloadListener();

    public ResearchReloadListener() {
        // "research" is the data directory that gets scanned; each JSON file under it reaches
        // apply keyed by its namespaced path without the extension.
        super(GSON, "research");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Clearing first means definitions removed from data packs vanish on reload instead of
        // lingering; the manager stays empty if every file fails.
        ResearchManager.clear();

        for (var entry : jsons.entrySet()) {
            try {
                ResourceLocation fileId = entry.getKey();
                // A file whose top level is not a JSON object throws here and is logged like any
                // other decode failure.
                JsonObject json = entry.getValue().getAsJsonObject();

                ResearchDefinition definition = decode(json, fileId);

                ResearchManager.register(definition);
            } catch (Exception e) {
                // Catching Exception also covers missing required keys (json.get returns null, so
                // the next call throws), unknown enum names from valueOf, and the
                // JsonParseExceptions thrown by the decoders.
                MythsAndLegends.LOGGER.error("Failed to load research '{}'", entry.getKey(), e);
            }
        }

        // The check runs only after the loop because a required research may be declared in a file
        // that is processed later.
        List<String> errors = ResearchManager.validateDependencyGraph();

        for (String error : errors) {
            MythsAndLegends.LOGGER.error("[Research Manager] Research dependency error: {}", error);
        }

    }

    /**
     * Builds one definition. The required keys are ingredients, name, research_time, required_rank
     * and rewards; the optional keys fall back to defaults. Any failure throws, so a partly valid
     * file yields no definition at all.
     */
    private ResearchDefinition decode(JsonObject json, ResourceLocation id) {
        List<IngredientDefinition> ingredients = decodeIngredients(json.getAsJsonArray("ingredients"));
        
        // An explicit "id" replaces the id taken from the file path.
        ResourceLocation researchId = json.has("id") ? ResourceLocation.parse(json.get("id").getAsString()) : id;
        String name = json.get("name").getAsString();
        boolean repeatable = json.has("repeatable") && json.get("repeatable").getAsBoolean();
        // Enum names are matched case-insensitively by upper-casing with Locale.ROOT, so
        // "building_blocks" becomes BUILDING_BLOCKS; an unknown name makes valueOf throw
        // IllegalArgumentException.
        RecipeCategory category = json.has("category")
            ? RecipeCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT))
            : RecipeCategory.MISC;
        Rarity rarity = json.has("rarity") ? Rarity.valueOf(json.get("rarity").getAsString().toUpperCase(Locale.ROOT)) : Rarity.COMMON;
        // research_time must be a positive whole number; 0 or a negative value is rejected here.
        int time = json.get("research_time").getAsInt();
        if (time <= 0) {
            throw new JsonParseException("research_time must be greater than 0");
        }
        // Ranks start at 1, so 0 or below is rejected.
        int rank = json.get("required_rank").getAsInt();
        if (rank <= 0) {
            throw new JsonParseException("required_rank must be at least 1");
        }
        List<Reward> rewards = decodeRewards(json.getAsJsonArray("rewards"));
        // Without a "messages" block, the shared ResearchMessages.EMPTY is used.
        ResearchMessages messages = json.has("messages") ? decodeMessages(json.getAsJsonObject("messages")) : ResearchMessages.EMPTY;
        List<ResourceLocation> requiredResearch = json.has("required_research") ? decodeRequiredResearch(json.getAsJsonArray("required_research")) : List.of();
        List<RandomEventDefinition> randomEvents = json.has("random_events") ? decodeRandomEvents(json.getAsJsonArray("random_events")) : List.of();

        return new ResearchDefinition(researchId, name, repeatable, category, rarity, ingredients, time, rewards, rank, messages, requiredResearch, randomEvents);
    }

    /**
     * Decodes the rewards in file order. An empty array gives an empty list, and one bad entry
     * fails the whole file.
     */
    private List<Reward> decodeRewards(JsonArray array) {
        List<Reward> out = new ArrayList<>();

        for (JsonElement e : array) {
            JsonObject obj = e.getAsJsonObject();
            String type = obj.get("type").getAsString();

            // Unknown reward types are ignored
            switch (type) {

                case "recipe" -> out.add(
                        new RecipeReward(ResourceLocation.parse(obj.get("id").getAsString())));

                case "item" -> {
                    ResourceLocation itemId = ResourceLocation.parse(obj.get("id").getAsString());
                    // The item must already exist in the item registry at reload time; an unknown
                    // id is an error, not a skipped reward.
                    var item = BuiltInRegistries.ITEM.getOptional(itemId);
                    if (item.isEmpty())
                        throw new JsonParseException("Unknown item '" + itemId + "'");

                    int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
                    if (count <= 0)
                        throw new JsonParseException("Reward count must be greater than 0");

                    // The stack holds a single item and the count travels separately in
                    // ItemReward, so "count": 3 gives a one-item stack plus a count of 3.
                    out.add(new ItemReward(new ItemStack(item.get()), count));
                }

                case "enchanted_book" -> {
                    // Unlike item ids, the enchantment id is kept as a ResourceLocation and is not
                    // looked up in any registry here.
                    ResourceLocation enchantmentId = ResourceLocation.parse(obj.get("enchantment").getAsString());

                    int level = obj.has("level") ? obj.get("level").getAsInt() : 1;
                    if (level <= 0)
                        throw new JsonParseException("Enchantment level must be at least 1");

                    int count = obj.has("count") ? obj.get("count").getAsInt() : 1;

                    out.add(new EnchantedBookReward(enchantmentId, level, count));
                }

                case "potion" -> {

                    // container defaults to POTION; any other value must match a PotionContainer
                    // constant after upper-casing.
                    PotionReward.PotionContainer container = obj.has("container")
                            ? PotionReward.PotionContainer.valueOf(obj.get("container").getAsString().toUpperCase(Locale.ROOT))
                            : PotionReward.PotionContainer.POTION;

                    int count = obj.has("count") ? obj.get("count").getAsInt() : 1;

                    // potionId stays null when no base potion is given, and then the custom
                    // effects alone define the reward.
                    ResourceLocation potionId = obj.has("potion")
                            ? ResourceLocation.parse(obj.get("potion").getAsString())
                            : null;

                    List<PotionReward.CustomEffect> effects = new ArrayList<>();
                    if (obj.has("effects")) {
                        for (JsonElement el : obj.getAsJsonArray("effects")) {
                            JsonObject effObj = el.getAsJsonObject();
                            ResourceLocation effectId = ResourceLocation.parse(effObj.get("effect").getAsString());
                            // Each effect needs a duration, while amplifier defaults to 0.
                            int duration = effObj.get("duration").getAsInt();
                            int amplifier = effObj.has("amplifier") ? effObj.get("amplifier").getAsInt() : 0;
                            effects.add(new PotionReward.CustomEffect(effectId, duration, amplifier));
                        }
                    }

                    // At least one of a base potion or a custom effect is needed; both may be
                    // given together.
                    if (potionId == null && effects.isEmpty()) {
                        throw new JsonParseException("Potion reward must define either 'potion' or 'effects'");
                    }

                    out.add(new PotionReward(potionId, effects, container, count));
                }

                default -> {
                }
            }
        }
        return out;
    }

    /**
     * Once a messages block exists, start, ready and completed are all required; only progress may
     * be left out.
     */
    private ResearchMessages decodeMessages(JsonObject json) {
        String start = json.get("start").getAsString();
        String ready = json.get("ready").getAsString();
        String completed = json.get("completed").getAsString();
        List<ResearchProgressMessage> progress = json.has("progress")
                ? decodeProgress(json.getAsJsonArray("progress"))
                : List.of();
        return new ResearchMessages(start, progress, ready, completed);
    }

    /**
     * Keeps the messages in file order, because ResearchTask walks this list by index.
     */
    private List<ResearchProgressMessage> decodeProgress(JsonArray array) {
        List<ResearchProgressMessage> out = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject obj = element.getAsJsonObject();
            float at = obj.get("at").getAsFloat();
            // "at" is a fraction of the research time, checked inclusively, so both 0.0 and 1.0
            // are accepted.
            if (at < 0f || at > 1f) {
                throw new JsonParseException("Progress 'at' must be between 0.0 and 1.0");
            }
            out.add(new ResearchProgressMessage(at, obj.get("dialogue").getAsString()));
        }
        return out;
    }

    /**
     * Each ingredient names an item, a tag, or both; whichever is not given stays null in
     * IngredientDefinition.
     */
    private List<IngredientDefinition> decodeIngredients(JsonArray array) {
        List<IngredientDefinition> ingredients = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject obj = element.getAsJsonObject();

            ResourceLocation item = null;
            ResourceLocation tag = null;

            if (!obj.has("item") && !obj.has("tag")) {
                throw new JsonParseException("Ingredient must define either 'item' or 'tag'.");
            }

            if (obj.has("item")) {
                item = ResourceLocation.parse(obj.get("item").getAsString());
            }

            if (obj.has("tag")) {
                tag = ResourceLocation.parse(obj.get("tag").getAsString());
            }

            // count defaults to 1 and must be positive.
            int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
            if (count <= 0) {
                throw new JsonParseException("Ingredient count must be greater than 0");
            }

            ingredients.add(new IngredientDefinition(item, tag, count));
        }
        return ingredients;
    }

    /**
     * The ids are only parsed here and not looked up; dependencies are checked in apply after all
     * files have loaded.
     */
    private List<ResourceLocation> decodeRequiredResearch(JsonArray array) {
        List<ResourceLocation> out = new ArrayList<>();
        for (JsonElement element : array) {
            out.add(ResourceLocation.parse(element.getAsString()));
        }
        return out;
    }

    private List<RandomEventDefinition> decodeRandomEvents(JsonArray array) {
        List<RandomEventDefinition> out = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject obj = element.getAsJsonObject();
            // chance is a probability from 0 to 1, inclusive at both ends; type is matched to a
            // RandomEventType constant case-insensitively.
            float chance = obj.get("chance").getAsFloat();
            if (chance < 0f || chance > 1f) {
                throw new JsonParseException("Random event chance must be between 0.0 and 1.0");
            }
            out.add(new RandomEventDefinition(RandomEventType.valueOf(obj.get("type").getAsString().toUpperCase(Locale.ROOT)), chance));
        }
        return out;
    }

}
