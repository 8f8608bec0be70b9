/*
 * Exercises the client screens inside the same test game as the server tests: the research tree's
 * per-node states after a sync, the key that toggles the tree, the Chronicler's screen opened by a
 * server-side interaction, and the JEI plugin's recipe lists and their order. The tree is read
 * back through GuiGraphics.RECORDED_TEXT, the strings drawn during a render, by sweeping the mouse
 * across the tree and pairing each node title with the state key drawn after it. noScreenOpen
 * clears the client's screen after every test so an open screen never carries into the next one.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.compat.jei.JEIPlugin;
import com.jalvenor.mythsandlegends.api.compat.jei.ResearchRecipeCategory;
import com.jalvenor.mythsandlegends.api.compat.jei.StoneSanctumRecipeCategory;
import com.jalvenor.mythsandlegends.api.data.PlayerResearchData;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchMessages;
import com.jalvenor.mythsandlegends.client.gui.screen.ChroniclerScreen;
import com.jalvenor.mythsandlegends.client.gui.screen.research.ResearchScreen;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.event.ResearchSync;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The client's research screens: the research tree, its key, and the Chronicler's screen. */
class ResearchScreensTest {
    /**
     * Translation-key prefix of a node's state line; stripping it leaves completed, available or
     * locked.
     */
    private static final String STATE = "research.mythsandlegends.state.";

    @AfterEach
    void noScreenOpen() {
        Minecraft.getInstance().setScreen(null);
    }

    private static GuiGraphics graphics() {
        // A new GuiGraphics per render, drawing into the client's shared buffer source.
        return new GuiGraphics(Minecraft.getInstance(), Minecraft.getInstance().renderBuffers().bufferSource());
    }

    /** Each node's state as the tree shows it under the mouse, the mouse passing over the tree's whole inner area. */
    private static Map<String, String> statesShown(ResearchScreen screen) {
        Map<String, String> states = new HashMap<>();
        // The tree's inner origin: the window is centred, then offset 9 right and 18 down; were
        // the screen 400 wide and WINDOW_W 250, left would be (400 - 250) / 2 + 9 = 84.
        int left = (screen.width - ResearchScreen.WINDOW_W) / 2 + 9;
        int top = (screen.height - ResearchScreen.WINDOW_H) / 2 + 18;
        // Steps of 9 cover a 233 by 112 area in 26 columns and 13 rows, 338 renders, so a node
        // spanning 9 pixels each way cannot fall between two sample points.
        for (int x = left + 1; x < left + 234; x += 9) {
            for (int y = top + 1; y < top + 113; y += 9) {
                // Cleared before every render so the list holds only this frame's text.
                GuiGraphics.RECORDED_TEXT.clear();
                screen.render(graphics(), x, y, 0.0F);
                List<String> text = GuiGraphics.RECORDED_TEXT;
                // The hover box draws the node's title, then its state.
                for (int i = 0; i + 1 < text.size(); i++) {
                    // Each title is paired with the state line that follows it; a node hovered
                    // more than once just writes the same state again.
                    if (text.get(i + 1).startsWith(STATE)) states.put(text.get(i), text.get(i + 1).substring(STATE.length()));
                }
            }
        }
        return states;
    }

    @Test
    void theTreeShowsEachResearchCompletedAvailableOrLockedAfterTheSync() {
        TestWorld.LOADER.getMod();
        ServerPlayer player = TestWorld.player(TestWorld.level(1000), 0, 64, 0);
        // Clearing and then syncing makes the client start from no completed research, whatever
        // earlier tests granted.
        PlayerResearchData.clear(player);
        ResearchSync.sync(player);
        ResearchScreen screen = new ResearchScreen(Component.literal("Research"));
        Minecraft.getInstance().setScreen(screen);

        Map<String, String> states = statesShown(screen);
        assertEquals("available", states.get("Basics"));
        assertEquals("locked", states.get("Advanced"));

        // Basics done: the progress sync reaches the open tree.
        PlayerResearchData.markCompleted(player, ChroniclerTest.BASICS);
        // The same screen object is swept again without reopening it, so the new states must
        // arrive while it stays open.
        states = statesShown(screen);
        assertEquals("completed", states.get("Basics"));
        // Advanced turns available once basics, its prerequisite, is complete.
        assertEquals("available", states.get("Advanced"));
    }

    @Test
    void pressingTheResearchKeyOpensTheTreeAndPressingItThereClosesIt() {
        TestWorld.LOADER.getMod();
        Minecraft mc = Minecraft.getInstance();
        // The client's player and level are swapped for a new pair and restored in finally, so the
        // key handler has a player to open the tree for and later tests keep the original ones.
        LocalPlayer playerBefore = mc.player;
        ClientLevel levelBefore = mc.level;
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        mc.setLevel(level);
        mc.player = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        try {
            // click records one press of R, and the client tick posted next is when the key
            // handler acts on it.
            KeyMapping.click(InputConstants.getKey(InputConstants.KEY_R, 0));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            ResearchScreen screen = assertInstanceOf(ResearchScreen.class, mc.screen);
            // keyPressed returning true means the tree handled R itself, and it leaves no screen
            // open.
            assertTrue(screen.keyPressed(InputConstants.KEY_R, 0, 0));
            assertNull(mc.screen);
        } finally {
            mc.player = playerBefore;
            mc.setLevel(levelBefore);
        }
    }

    @Test
    void theChroniclersMenuOpensItsScreenOnTheClient() {
        TestWorld.LOADER.getMod();
        ServerLevel level = TestWorld.level(1000);
        ChroniclerNPCEntity chronicler = TestWorld.spawn(level, MLEntities.CHRONICLER.get(), 0, 64, 0);
        // The interaction runs on the server entity, yet the client screen is checked straight
        // afterwards with no ticking in between.
        chronicler.interact(TestWorld.player(level, 1, 64, 0), InteractionHand.MAIN_HAND);

        ChroniclerScreen screen = assertInstanceOf(ChroniclerScreen.class, Minecraft.getInstance().screen);
        assertSame(chronicler, screen.getMenu().getChronicler());
        GuiGraphics.RECORDED_TEXT.clear();
        screen.render(graphics(), 0, 0, 0.0F);
        // [Idle] is among the text drawn for a newly spawned Chronicler.
        assertTrue(GuiGraphics.RECORDED_TEXT.contains("[Idle]"));
    }

    @Test
    void jeiListsTheResearchRecipesByRankThenNameAndTheStoneSanctumRecipeAtItsTable() throws ReflectiveOperationException {
        var jei = TestWorld.LOADER.getJei();
        // Exactly one Stone Sanctum recipe, with the table's item as the catalyst at index 0.
        assertEquals(1, jei.getRecipes(StoneSanctumRecipeCategory.TYPE).size());
        assertSame(MLBlocks.STONE_SANCTUM_TABLE.get().asItem(), jei.getCatalysts(StoneSanctumRecipeCategory.TYPE).get(0).getItem());

        // A rank-2 research, registered first and named first, still comes after the two rank-1 ones.
        List<ResearchDefinition> loaded = List.copyOf(ResearchManager.getAll());
        ResearchManager.clear();
        ResearchManager.register(new ResearchDefinition(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "aardvark"), "Aardvark", false,
                RecipeCategory.MISC, Rarity.COMMON, List.of(), 100, List.of(), 2, ResearchMessages.EMPTY, List.of(), List.of()));
        loaded.forEach(ResearchManager::register);
        try {
            // A new loader runs the plugin against the rebuilt manager; the one from startup
            // collected its recipes before aardvark existed.
            var rerun = new mezz.jei.library.load.PluginLoader(List.of(JEIPlugin.class));
            assertEquals(List.of("Advanced", "Basics", "Aardvark"), rerun.getRecipes(ResearchRecipeCategory.TYPE).stream().map(ResearchDefinition::name).toList());
        } finally {
            // Restores the definitions that were loaded so later tests see only basics and
            // advanced again.
            ResearchManager.clear();
            loaded.forEach(ResearchManager::register);
        }
    }
}
