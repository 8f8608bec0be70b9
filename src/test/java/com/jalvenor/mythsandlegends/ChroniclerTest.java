/*
 * Tests the Chronicler NPC's research flow from a real right click: its menu on both sides,
 * refusals, shift-click moves between ingredient and inventory slots, walking to a lectern,
 * claiming rewards, cancelling, and rank from experience. Most tests start from open(), which
 * spawns a Chronicler and a player beside it and opens the menu, bundled in a Setup record. A
 * research goes IDLE, then MOVING_TO_WORKSTATION, then RESEARCHING, then READY, and a claim brings
 * it back to IDLE. Results are checked on the server and in the client caches, which the packets
 * fill.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.data.ClientResearchCache;
import com.jalvenor.mythsandlegends.api.data.ClientResearchData;
import com.jalvenor.mythsandlegends.api.data.PlayerResearchData;
import com.jalvenor.mythsandlegends.api.research.IngredientDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchMessages;
import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.client.gui.ChroniclerDialogueClientState;
import com.jalvenor.mythsandlegends.client.gui.hud.ResearchToast;
import com.jalvenor.mythsandlegends.client.gui.menu.ChroniclerMenu;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.event.ResearchSync;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The Chronicler's research: start at its menu, progress, claim, cancel, and its rank. */
class ChroniclerTest {
    /**
     * Basics takes one cursed core and has no prerequisite, as the tests below use it.
     */
    static final ResourceLocation BASICS = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "basics");
    /**
     * Advanced takes two bound soul ingots and needs Basics done first, so it stays refused until
     * Basics is claimed.
     */
    static final ResourceLocation ADVANCED = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "advanced");

    private record Setup(ServerLevel level, ServerPlayer player, ChroniclerNPCEntity chronicler, ChroniclerMenu menu) {
    }

    /** A player by a Chronicler with its menu open, as a right click opens it. */
    private static Setup open() {
        // Loads the mod through the test loader before its registries and entity types are used.
        TestWorld.LOADER.getMod();
        ServerLevel level = TestWorld.level(1000);
        ChroniclerNPCEntity chronicler = TestWorld.spawn(level, MLEntities.CHRONICLER.get(), 0, 64, 0);
        // One block from the Chronicler, so the interaction below is within reach.
        ServerPlayer player = TestWorld.player(level, 1, 64, 0);
        // The same call a right click makes; on the server it sets the player's containerMenu to a
        // ChroniclerMenu.
        chronicler.interact(player, InteractionHand.MAIN_HAND);
        ChroniclerMenu menu = assertInstanceOf(ChroniclerMenu.class, player.containerMenu);
        return new Setup(level, player, chronicler, menu);
    }

    @Test
    void theChroniclerSpawnsWithNotesAndOpensItsMenuOnBothSides() {
        Setup s = open();
        assertTrue(s.chronicler().getOffhandItem().is(MLItems.RESEARCH_NOTES.get()));
        assertSame(s.chronicler(), s.menu().getChronicler());
        assertSame(s.player(), s.menu().getPlayer());
        // The client's menu found the same Chronicler from the entity id the server wrote.
        ChroniclerMenu clientMenu = assertInstanceOf(ChroniclerMenu.class, MenuScreens.OPENED.get(MenuScreens.OPENED.size() - 1));
        assertSame(s.chronicler(), clientMenu.getChronicler());
    }

    @Test
    void researchIsRefusedWithoutIngredientsPrerequisiteOrRank() {
        Setup s = open();
        // With nothing in the slots no research matches, and startResearch must then leave the
        // state at IDLE.
        assertFalse(s.menu().canResearch());
        s.menu().startResearch(s.player());
        assertEquals(ResearchState.IDLE, s.chronicler().getResearchState());

        // Advanced's ingredients, but Basics is not done: no research matches.
        s.menu().getInputContainer().setItem(0, new ItemStack(MLItems.BOUND_SOUL_INGOT.get(), 2));
        assertFalse(s.menu().canResearch());
        s.menu().startResearch(s.player());
        assertEquals(ResearchState.IDLE, s.chronicler().getResearchState());
        // A refused start must not consume the two ingots.
        assertEquals(2, s.menu().getInputContainer().getItem(0).getCount());
        // Calling the entity directly is refused too, so the menu is not the only gate.
        assertFalse(s.chronicler().tryStartResearch(s.player(), ResearchManager.get(ADVANCED)));

        // An unregistered definition whose rank argument is 2, above the rank 1 a new Chronicler
        // has, so only its rank can refuse it.
        ResearchDefinition masterOnly = new ResearchDefinition(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "master_only"),
                "Master", false, RecipeCategory.MISC, Rarity.COMMON, List.of(new IngredientDefinition(null, null, 1)), 100,
                List.of(), 2, ResearchMessages.EMPTY, List.of(), List.of());
        assertFalse(s.chronicler().tryStartResearch(s.player(), masterOnly));
        assertEquals(ResearchState.IDLE, s.chronicler().getResearchState());
        // The refusal reached the player's client as the Chronicler's dialogue.
        assertNotNull(ChroniclerDialogueClientState.getVisibleText(s.chronicler().getId()));
    }

    @Test
    void ingredientsShiftClickIntoTheSlotsAndBackAndClosingGivesThemBack() {
        Setup s = open();
        ChroniclerMenu menu = s.menu();
        // Three ingredient slots where the screen draws them, then the main inventory and the hotbar under its label.
        assertEquals(39, menu.slots.size());
        assertEquals(230, menu.getSlot(2).x);
        assertEquals(108, menu.getSlot(3).x);
        assertEquals(142, menu.getSlot(30).y);

        // An empty inventory puts the item in the first hotbar slot, which is menu slot 30.
        s.player().getInventory().add(new ItemStack(MLItems.CURSED_CORE.get()));
        assertTrue(menu.getSlot(30).hasItem());
        // A shift-click from the hotbar goes to the first ingredient slot.
        menu.quickMoveStack(s.player(), 30);
        assertTrue(menu.getInputContainer().getItem(0).is(MLItems.CURSED_CORE.get()));
        assertTrue(menu.canResearch());
        // Back out to the first free inventory slot, and in again.
        menu.quickMoveStack(s.player(), 0);
        assertTrue(menu.getSlot(3).getItem().is(MLItems.CURSED_CORE.get()));
        assertFalse(menu.canResearch());
        menu.quickMoveStack(s.player(), 3);
        assertTrue(menu.getInputContainer().getItem(0).is(MLItems.CURSED_CORE.get()));

        // With the ingredient slots full, a stack swaps between the hotbar and the main inventory.
        menu.getSlot(1).set(new ItemStack(MLItems.BOUND_SOUL_INGOT.get()));
        menu.getSlot(2).set(new ItemStack(MLItems.RESEARCH_NOTES.get()));
        menu.getSlot(30).set(new ItemStack(MLItems.TAINTED_BELL.get()));
        // With no ingredient slot free, the hotbar stack moves to the first free main inventory
        // slot, menu slot 3.
        menu.quickMoveStack(s.player(), 30);
        assertTrue(menu.getSlot(3).getItem().is(MLItems.TAINTED_BELL.get()));

        // Closing the menu gives what was left in its slots back to the player.
        menu.removed(s.player());
        // removed empties every ingredient slot; the core and notes end up in the player's
        // inventory, one of each.
        for (int i = 0; i < ChroniclerMenu.INPUT_SLOTS; i++) assertTrue(menu.getSlot(i).getItem().isEmpty());
        assertEquals(1, s.player().getInventory().countItem(MLItems.CURSED_CORE.get()));
        assertEquals(1, s.player().getInventory().countItem(MLItems.RESEARCH_NOTES.get()));
    }

    @Test
    void theChroniclerWalksToALecternBesideItResearchesThereAndTheClaimGivesRewardsAndSyncs() {
        Setup s = open();
        BlockPos lectern = new BlockPos(0, 64, 5);
        // Lectern five blocks along z from the Chronicler; flag 3 is the usual block update and
        // client notify.
        s.level().setBlock(lectern, Blocks.LECTERN.defaultBlockState(), 3);
        s.player().getInventory().add(new ItemStack(MLItems.CURSED_CORE.get()));
        s.menu().quickMoveStack(s.player(), 30);
        // The shift-click filled exactly the one core that Basics' first ingredient asks for.
        assertEquals(1, s.menu().countIngredient(ResearchManager.get(BASICS).ingredients().get(0)));
        // What the Research button's packet does on the server.
        s.menu().startResearch(s.player());
        assertEquals(ResearchState.MOVING_TO_WORKSTATION, s.chronicler().getResearchState());
        // Starting the research consumes the ingredients at once.
        assertTrue(s.menu().getInputContainer().getItem(0).isEmpty());

        // Its goal finds the lectern, walks there and researches; Basics then takes 200 ticks.
        assertTrue(TestWorld.tickUntil(s.level(), 200, () -> s.chronicler().getResearchState() == ResearchState.RESEARCHING));
        assertEquals(lectern, s.chronicler().getResearchStation());
        // A squared distance of at most 4 means within 2 blocks of the lectern's centre at (0.5,
        // 64, 5.5).
        assertTrue(s.chronicler().distanceToSqr(0.5, 64, 5.5) <= 4.0, "by the lectern: " + s.chronicler().position());
        // 150 ticks in it is still researching, and within 60 more it is READY: the 200-tick
        // duration lies in that window.
        TestWorld.tick(s.level(), 150);
        assertEquals(ResearchState.RESEARCHING, s.chronicler().getResearchState());
        assertTrue(TestWorld.tickUntil(s.level(), 60, () -> s.chronicler().getResearchState() == ResearchState.READY));

        s.menu().claimResearch(s.player());
        assertEquals(ResearchState.IDLE, s.chronicler().getResearchState());
        // Basics' reward is the two bound soul ingots that Advanced needs.
        assertEquals(2, s.player().getInventory().countItem(MLItems.BOUND_SOUL_INGOT.get()));
        assertTrue(PlayerResearchData.hasCompleted(s.player(), BASICS));
        // The progress sync reached the client cache, and Advanced's unlock raised a toast.
        assertTrue(ClientResearchCache.hasCompleted(BASICS));
        // The newest toast on the client is a ResearchToast, raised by Advanced becoming
        // available.
        assertInstanceOf(ResearchToast.class, Minecraft.getInstance().getToasts().getToasts().get(
                Minecraft.getInstance().getToasts().getToasts().size() - 1));
        // The tree goes to the client as the data pack sync sends it.
        ResearchSync.sync(s.player());
        assertTrue(ClientResearchData.nodes().stream().anyMatch(n -> n.id().equals(ADVANCED)));

        // The completion is saved and read back.
        PlayerResearchData data = PlayerResearchData.get(s.player());
        // A save and load round trip; both calls take null as their second argument.
        PlayerResearchData restored = PlayerResearchData.load(data.save(new CompoundTag(), null), null);
        // Completions are kept per player UUID, and only Basics is stored.
        assertTrue(restored.has(s.player().getUUID(), BASICS));
        assertFalse(restored.has(s.player().getUUID(), ADVANCED));
    }

    @Test
    void cancellingReturnsTheIngredients() {
        Setup s = open();
        // Placed straight into the input container, bypassing the player's inventory.
        s.menu().getInputContainer().setItem(0, new ItemStack(MLItems.CURSED_CORE.get()));
        s.menu().startResearch(s.player());
        // The core was never in the inventory, and starting did not put it there.
        assertEquals(0, s.player().getInventory().countItem(MLItems.CURSED_CORE.get()));
        // No station near it: it researches where it stands.
        TestWorld.tick(s.level(), 2);
        assertEquals(ResearchState.RESEARCHING, s.chronicler().getResearchState());
        assertNull(s.chronicler().getResearchStation());
        s.menu().cancelResearch(s.player());
        assertEquals(ResearchState.IDLE, s.chronicler().getResearchState());
        // Cancelling puts the consumed core into the player's inventory.
        assertEquals(1, s.player().getInventory().countItem(MLItems.CURSED_CORE.get()));
    }

    @Test
    void experienceFromResearchRaisesTheRankAtItsThresholds() {
        Setup s = open();
        assertEquals(1, s.chronicler().getRank());
        // Rank 1 needs 175 experience; after 170 it is still rank 1.
        assertEquals(175, s.chronicler().getExperienceForNextRank());
        s.chronicler().addExperience(170);
        assertEquals(1, s.chronicler().getRank());
        // Basics' 200 ticks earn the least a research gives, 5: rank 2 at 175.
        s.menu().getInputContainer().setItem(0, new ItemStack(MLItems.CURSED_CORE.get()));
        s.menu().startResearch(s.player());
        TestWorld.tickUntil(s.level(), 300, () -> s.chronicler().getResearchState() == ResearchState.READY);
        s.menu().claimResearch(s.player());
        // 170 + 5 = 175 reaches rank 2 with none left over, and rank 3 then needs 400.
        assertEquals(2, s.chronicler().getRank());
        assertEquals(0, s.chronicler().getNpcExperience());
        assertEquals(400, s.chronicler().getExperienceForNextRank());
        // 1175 spends 400 to reach rank 3, then the remaining 775 to reach rank 4.
        s.chronicler().addExperience(400 + 775);
        assertEquals(4, s.chronicler().getRank());
    }

    @Test
    void aChroniclerLoadsFromDataWithoutAResearchState() {
        ServerLevel level = TestWorld.level(6000);
        ChroniclerNPCEntity chronicler = TestWorld.spawn(level, MLEntities.CHRONICLER.get(), 0, 64, 0);
        CompoundTag data = new CompoundTag();
        // The tag carries only a rank and no research state.
        data.putInt("Rank", 3);

        chronicler.load(data);

        // A missing research state loads as IDLE while the rank is still read.
        assertEquals(ResearchState.IDLE, chronicler.getResearchState());
        assertEquals(3, chronicler.getRank());
    }
}
