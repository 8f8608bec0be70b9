package com.jalvenor.mythsandlegends.api.research;

import com.jalvenor.mythsandlegends.MythsAndLegends;
import com.jalvenor.mythsandlegends.api.data.PlayerResearchData;
import com.jalvenor.mythsandlegends.item.custom.ResearchNotesItem;
import com.jalvenor.mythsandlegends.network.packet.ResearchUnlockedPacket;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Central registry for all research definitions.
 * Player completion state is tracked through {@link PlayerResearchData}.
 */
public class ResearchManager {

    /**
     * Keyed by id; registering the same id again replaces the earlier definition.
     */
    private static final Map<ResourceLocation, ResearchDefinition> BY_ID = new HashMap<>();
    /** Maps recipe ResourceLocation → required ResearchDefinition ResourceLocation. */
    private static final Map<ResourceLocation, ResourceLocation> RECIPE_TO_RESEARCH = new HashMap<>();

    /** Clears all definitions. */
    public static void clear() { BY_ID.clear(); RECIPE_TO_RESEARCH.clear(); }

    /** Registers a research definition. */
    public static void register(ResearchDefinition def) {
        BY_ID.put(def.id(), def);
        for (Reward reward : def.rewards()) {
            if (reward instanceof RecipeReward recipe) {
                // When two researches claim one recipe, the later registration wins and a warning
                // is logged.
                ResourceLocation existing = RECIPE_TO_RESEARCH.put(recipe.recipe(), def.id());
                if (existing != null && !existing.equals(def.id())) {
                    MythsAndLegends.LOGGER.warn(
                        "[ResearchManager] Recipe '{}' is claimed by multiple researches: '{}' and '{}'",
                        recipe.recipe(), existing, def.id());
                }
            }
        }
    }

    /** Returns the definition matching the specific ingredient item, or null. */
    public static ResearchDefinition getByItem(ItemStack stack) {
        // Returns the first hit in HashMap order, which is unspecified when several definitions
        // share an ingredient.
        for (ResearchDefinition def : BY_ID.values()) {
            for (IngredientDefinition ing : def.ingredients()) {
                if (ing.matches(stack)) return def;
            }
        }
        return null;
    }

    /** Returns true if the stack is an ingredient of any registered definition. */
    public static boolean isResearchIngredient(ItemStack stack) {
        for (ResearchDefinition def : BY_ID.values()) {
            for (IngredientDefinition ing : def.ingredients()) {
                if (ing.matches(stack)) return true;
            }
        }
        return false;
    }

    /**
     * Checks whether the player has completed all {@link ResearchDefinition#requiredResearch()}
     * prerequisites for this definition.
     */
    private static boolean prerequisitesMet(ResearchDefinition def, Player player) {
        // An empty prerequisite list is always met.
        for (ResourceLocation prereq : def.requiredResearch()) {
            if (!PlayerResearchData.hasCompleted(player, prereq)) return false;
        }
        return true;
    }

    /**
     * Scans the container for a research definition whose <b>every</b> required ingredient
     * is present in sufficient quantity. Picks the best fit: the definition with the fewest
     * ingredient entries, then the fewest total required items. Returns null if none matches.
     */
    public static @Nullable ResearchDefinition findMatching(Container inputContainer, Player player, int npcRank) {
        ResearchDefinition bestMatch = null;

        // Definitions are filtered by prerequisites, NPC rank and completion before any ingredient
        // counting.
        for (ResearchDefinition def : BY_ID.values()) {
            if (!prerequisitesMet(def, player)) continue;
            if (!rankMet(def, npcRank)) continue;
            if (!def.repeatable() && PlayerResearchData.hasCompleted(player, def.id())) continue;

            boolean allMet = true;
            int totalRequired = 0;
            for (IngredientDefinition ing : def.ingredients()) {
                int count = 0;
                // Counts are summed over all slots per ingredient. A stack that matches two
                // entries counts toward both, so 2 apples can satisfy both an apple×2 entry and a
                // tag×1 entry containing apples.
                for (int s = 0; s < inputContainer.getContainerSize(); s++) {
                    ItemStack stack = inputContainer.getItem(s);
                    if (ing.matches(stack)) count += stack.getCount();
                }
                // Stops counting at the first ingredient that falls short.
                if (count < ing.count()) { allMet = false; break; }
                totalRequired += ing.count();
            }
            if (!allMet) continue;

            if (bestMatch == null) {
                bestMatch = def;
            } else {
                // Prefer fewer ingredient entries, then fewer total required items
                int bestTotal = 0;
                for (IngredientDefinition ing : bestMatch.ingredients()) bestTotal += ing.count();
                // Fewer entries always wins over fewer items. One entry of 4 items beats two
                // entries of 1 item each. Full ties keep whichever came first in map order.
                if (def.ingredients().size() < bestMatch.ingredients().size()
                        || (def.ingredients().size() == bestMatch.ingredients().size()
                        && totalRequired < bestTotal)) {
                    bestMatch = def;
                }
            }
        }

        return bestMatch;
    }

    /**
     * Returns the best matching definition for this container even if not all ingredients
     * are satisfied yet.
     *
     * <p>Priority: definitions with more matching ingredient items win. When two definitions
     * have the same matching count, the one with fewer ingredient entries is preferred.
     *
     * <p>Rank-gated, prerequisite-gated and repeat-gated definitions are excluded.
     */
    public static @Nullable ResearchDefinition findCandidate(Container inputContainer, Player player, int npcRank) {
        ResearchDefinition best = null;
        // Starting at 0 means a definition needs at least one matching item to be chosen, so null
        // is returned when nothing in the container matches.
        int bestScore = 0;

        for (ResearchDefinition def : BY_ID.values()) {
            if (!prerequisitesMet(def, player)) continue;
            if (!rankMet(def, npcRank)) continue;
            if (!def.repeatable() && PlayerResearchData.hasCompleted(player, def.id())) continue;

            int score = 0;
            for (IngredientDefinition ing : def.ingredients()) {
                for (int s = 0; s < inputContainer.getContainerSize(); s++) {
                    ItemStack stack = inputContainer.getItem(s);
                    // The cap applies per stack, not per ingredient. Two stacks of 3 against a
                    // required count of 4 score 6, not 4.
                    if (ing.matches(stack)) score += Math.min(stack.getCount(), ing.count());
                }
            }

            if (score > bestScore) {
                bestScore = score;
                best = def;
            } else if (score > 0 && score == bestScore && best != null) {
                // Tie-break: prefer the recipe with fewer ingredient entries.
                if (def.ingredients().size() < best.ingredients().size()) {
                    best = def;
                }
            }
        }

        return best;
    }

    /**
     * Validates the dependency graph. Checks for missing references
     * and circular dependencies. Returns a list of error messages (empty if valid).
     */
    public static List<String> validateDependencyGraph() {
        List<String> errors = new ArrayList<>();

        // Check for missing references
        for (ResearchDefinition def : BY_ID.values()) {
            for (ResourceLocation req : def.requiredResearch()) {
                // Missing prerequisites are only reported here; the cycle search treats them as
                // dead ends.
                if (!BY_ID.containsKey(req)) {
                    errors.add("Research '" + def.id() + "' requires research that does not exist: '" + req + "'");
                }
            }
        }

        // Check for circular dependencies using DFS
        Set<ResourceLocation> visited = new HashSet<>();
        Set<ResourceLocation> inStack = new HashSet<>();
        Deque<ResourceLocation> path = new ArrayDeque<>();

        // visited is shared across roots, so each definition is explored once in total.
        for (ResourceLocation id : BY_ID.keySet()) {
            if (!visited.contains(id)) {
                List<ResourceLocation> cycle = findCycle(id, visited, inStack, path);
                if (cycle != null) {
                    StringBuilder sb = new StringBuilder("Circular dependency detected: ");
                    for (int i = 0; i < cycle.size(); i++) {
                        if (i > 0) sb.append(" -> ");
                        sb.append(cycle.get(i));
                    }
                    errors.add(sb.toString());
                }
            }
        }

        for (String error : errors) {
            MythsAndLegends.LOGGER.error("[ResearchManager] {}", error);
        }
        return errors;
    }

    @Nullable
    private static List<ResourceLocation> findCycle(
            ResourceLocation id, Set<ResourceLocation> visited,
            Set<ResourceLocation> inStack, Deque<ResourceLocation> path) {
        // Must be tested before visited, because every node on the current path is also in
        // visited.
        if (inStack.contains(id)) {
            // Found a cycle — extract it from the path
            List<ResourceLocation> cycle = new ArrayList<>(path);
            cycle.add(id);
            // Trim the path to start from the cycle start
            int start = cycle.indexOf(id);
            return new ArrayList<>(cycle.subList(start, cycle.size()));
        }
        if (visited.contains(id)) return null;

        ResearchDefinition def = BY_ID.get(id);
        if (def == null) return null;

        visited.add(id);
        inStack.add(id);
        path.addLast(id);

        for (ResourceLocation req : def.requiredResearch()) {
            List<ResourceLocation> cycle = findCycle(req, visited, inStack, path);
            if (cycle != null) return cycle;
        }

        // Popping on the way out keeps path and inStack limited to the current DFS branch.
        path.removeLast();
        inStack.remove(id);
        return null;
    }

    /**
     * Returns null for an unknown id.
     */
    public static ResearchDefinition get(ResourceLocation id) { return BY_ID.get(id); }

    /** Optional variant of {@link #get} — avoids null checks at call sites. */
    public static Optional<ResearchDefinition> getSafe(ResourceLocation id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    /** Returns all registered research definitions. */
    public static Collection<ResearchDefinition> getAll() { return BY_ID.values(); }

    /** Returns all registered research definition IDs. */
    public static Set<ResourceLocation> getAllIds() {
        // An immutable snapshot, unaffected by later registration.
        return java.util.Set.copyOf(BY_ID.keySet());
    }

    /**
     * Marks research as complete and grants all rewards to the player.
     * For recipe rewards, also gives a Research Notes item with the research ID.
     */
    public static void grantResearch(ServerPlayer player, ResearchDefinition def) {
        // Must be read before markCompleted below, or every completion would look like a repeat.
        boolean firstCompletion = !PlayerResearchData.hasCompleted(player, def.id());

        for (Reward reward : def.rewards()) {
            reward.grant(player, def);
        }
        // Only one notes item is given, however many recipe rewards the definition has.
        boolean hasRecipeReward = def.rewards().stream().anyMatch(r -> r instanceof RecipeReward);
        if (hasRecipeReward) {
            ItemStack notes = ResearchNotesItem.create(def.id());
            if (!player.addItem(notes)) player.drop(notes, false);
        }
        // Marked after rewards are granted, so reward code still sees the research as not yet
        // completed.
        PlayerResearchData.markCompleted(player, def.id());

        // Only send unlock notifications on first completion (not repeat research)
        if (firstCompletion) {
            // Runs after markCompleted, so the just-completed research counts toward
            // prerequisitesMet.
            List<ResearchDefinition> newlyUnlocked = getNewlyUnlocked(player, def.id());
            if (!newlyUnlocked.isEmpty()) {
                // An id is sent only when exactly one research unlocks; otherwise null is sent
                // with the count.
                ResourceLocation singleId = newlyUnlocked.size() == 1
                        ? newlyUnlocked.get(0).id() : null;
                PacketDistributor.sendToPlayer(player,
                        new ResearchUnlockedPacket(newlyUnlocked.size(), singleId));
            }
        }
    }

    /**
     * Returns research definitions newly unlocked after completing the given research.
     * A definition is "newly unlocked" if its required research includes the given ID,
     * the player hasn't completed it yet, and all other prerequisites are met.
     */
    public static List<ResearchDefinition> getNewlyUnlocked(Player player, ResourceLocation completedResearch) {
        List<ResearchDefinition> result = new ArrayList<>();
        for (ResearchDefinition def : BY_ID.values()) {
            if (PlayerResearchData.hasCompleted(player, def.id())) continue;
            // Only definitions that list this research directly are reported, even if others
            // became available.
            if (!def.requiredResearch().contains(completedResearch)) continue;
            if (prerequisitesMet(def, player)) {
                result.add(def);
            }
        }
        return result;
    }

    /**
     * Returns the required research definition ID for a given recipe, or null if no
     * research claims the recipe.
     */
    public static @Nullable ResourceLocation getRequiredResearchForRecipe(ResourceLocation recipeId) {
        return RECIPE_TO_RESEARCH.get(recipeId);
    }

    private static boolean rankMet(ResearchDefinition def, int npcRank) {
        // Met when the NPC rank is at least the required rank.
        return npcRank >= def.requiredRank();
    }

}
