/*
 * Checks the research definitions the server decodes from its data files: which ids load, what one
 * definition holds field by field, how advanced points back to basics and to a recipe, and that a
 * reload rebuilds them. Every test first calls TestWorld.LOADER.getMod() so the mod has started
 * and the research manager is filled before it is queried. A file with an invalid research time is
 * expected to be dropped rather than loaded.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.research.EnchantedBookReward;
import com.jalvenor.mythsandlegends.api.research.ItemReward;
import com.jalvenor.mythsandlegends.api.research.PotionReward;
import com.jalvenor.mythsandlegends.api.research.RecipeReward;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchReloadListener;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.junit.jupiter.api.Test;

/** The research definitions the server loads from data/mythsandlegends/research at start. */
class ResearchDataTest {
    /**
     * Package-private so ResearchCommandsTest compares against the same two ids.
     */
    static final ResourceLocation BASICS = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "basics");
    static final ResourceLocation ADVANCED = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "advanced");

    @Test
    void theServerStartLoadsTheDataFilesAndSkipsABadOne() {
        // Called only for its side effect of starting the mod; the returned value is unused.
        TestWorld.LOADER.getMod();
        assertTrue(ResearchManager.getAllIds().contains(BASICS));
        assertTrue(ResearchManager.getAllIds().contains(ADVANCED));
        // bad_time.json (test resources) has research_time 0: logged and left out.
        assertNull(ResearchManager.get(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "bad_time")));
        // Exactly two survive, so any further definition file in the data folder would change this
        // count.
        assertEquals(2, ResearchManager.getAllIds().size());
    }

    @Test
    void aDefinitionKeepsWhatItsFileSays() {
        TestWorld.LOADER.getMod();
        ResearchDefinition basics = ResearchManager.get(BASICS);
        assertEquals("Basics", basics.name());
        // 200 is the research time read from the basics file; a value of 0 is what gets the
        // bad_time file rejected.
        assertEquals(200, basics.researchTime());
        assertEquals(1, basics.requiredRank());
        assertFalse(basics.repeatable());
        assertTrue(basics.requiredResearch().isEmpty());
        assertEquals(1, basics.ingredients().size());
        assertEquals(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "cursed_core"), basics.ingredients().get(0).item());
        assertEquals("research.mythsandlegends.basics.start", basics.messages().start());

        // Rewards keep the file's order, so index 0 is the item, 1 the enchanted book and 2 the
        // potion.
        ItemReward item = assertInstanceOf(ItemReward.class, basics.rewards().get(0));
        assertEquals(MLItems.BOUND_SOUL_INGOT.get(), item.stack().getItem());
        assertEquals(2, item.count());
        EnchantedBookReward book = assertInstanceOf(EnchantedBookReward.class, basics.rewards().get(1));
        assertEquals(ResourceLocation.withDefaultNamespace("sharpness"), book.enchantment());
        assertEquals(2, book.level());
        PotionReward potion = assertInstanceOf(PotionReward.class, basics.rewards().get(2));
        assertEquals(ResourceLocation.withDefaultNamespace("swiftness"), potion.potionId());
        assertEquals(PotionReward.PotionContainer.SPLASH_POTION, potion.container());
    }

    @Test
    void aResearchKnowsTheResearchItRequires() {
        TestWorld.LOADER.getMod();
        ResearchDefinition advanced = ResearchManager.get(ADVANCED);
        assertEquals(List.of(BASICS), advanced.requiredResearch());
        // Each prerequisite must itself be loaded, and an empty result from
        // validateDependencyGraph is the case with no problems reported.
        assertTrue(ResearchManager.getAllIds().containsAll(advanced.requiredResearch()));
        assertTrue(ResearchManager.validateDependencyGraph().isEmpty());

        PotionReward potion = assertInstanceOf(PotionReward.class, advanced.rewards().get(0));
        // A potion reward may name no base potion and carry custom effects instead, as advanced's
        // does.
        assertNull(potion.potionId());
        assertEquals(List.of(new PotionReward.CustomEffect(ResourceLocation.withDefaultNamespace("speed"), 600, 0)), potion.customEffects());
        assertEquals(new RecipeReward(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "gargoyle_effigy")), advanced.rewards().get(1));
        // The recipe reward also yields a reverse lookup from the recipe id to the research that
        // unlocks it.
        assertEquals(ADVANCED, ResearchManager.getRequiredResearchForRecipe(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "gargoyle_effigy")));
    }

    @Test
    void aReloadReadsTheFilesAgain() {
        TestWorld.LOADER.getMod();
        ResearchDefinition before = ResearchManager.get(BASICS);
        // Reloading with a new ResourceManager rereads the same data files and must again end with
        // two definitions.
        ResearchReloadListener.INSTANCE.reload(new ResourceManager());
        assertEquals(2, ResearchManager.getAllIds().size());
        ResearchDefinition after = ResearchManager.get(BASICS);
        // The reload cleared the old definitions and decoded the file anew.
        assertTrue(before != after);
        assertEquals(before.name(), after.name());
        assertEquals(before.ingredients(), after.ingredients());
        // ItemReward holds an ItemStack, which has no value equality, so the reward lists are
        // compared by size only.
        assertEquals(before.rewards().size(), after.rewards().size());
    }
}
