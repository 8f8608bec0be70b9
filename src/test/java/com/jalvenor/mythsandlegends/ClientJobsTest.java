/*
 * Tests client-side features of the loaded mod: the ability HUD meter, the Black Charro boss bar
 * that replaces the vanilla bar, and the contributor list. Each test installs a fresh ClientLevel
 * and LocalPlayer on the Minecraft singleton and puts the old ones back afterwards. Drawing is
 * checked through GuiGraphics.RECORDED_BLITS, a shared static list that the helpers clear before
 * posting a render event and read afterwards. An AbilityPacket sent with PacketDistributor changes
 * what the next HUD draw shows, so each test sends its packet before it draws.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.util.ContributorList;
import com.jalvenor.mythsandlegends.client.gui.hud.FrostHudProvider;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.network.packet.AbilityPacket;
import com.jalvenor.mythsandlegends.registry.AbilityHudRegistry;
import com.jalvenor.mythsandlegends.registry.MLAbilities;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * Expected textures of the meter: BAR_BACKGROUND is drawn once per segment, and FROST_BAR once
     * per filled segment.
     */
    private static final ResourceLocation BAR_BACKGROUND = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/ability_bar/bar_background.png");
    private static final ResourceLocation FROST_BAR = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/ability_bar/frost_bar.png");

    /**
     * The player each test works with, built on that test's own ClientLevel.
     */
    private LocalPlayer clientPlayer;
    /**
     * The player and level found before the test, saved so that the after-each hook can restore
     * the singleton for later tests.
     */
    private LocalPlayer playerBefore;
    private ClientLevel levelBefore;

    @BeforeEach
    void aClientPlayerInALevel() {
        // The HUD provider and the packet handling checked here come from the loaded mod, so the
        // test fails early if the loader is absent.
        assertNotNull(TestWorld.LOADER);
        playerBefore = Minecraft.getInstance().player;
        levelBefore = Minecraft.getInstance().level;
        // The new player below is built on this same level, so Minecraft's level and the player's
        // level agree.
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        Minecraft.getInstance().setLevel(level);
        clientPlayer = new LocalPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        Minecraft.getInstance().player = clientPlayer;
        // Both player and f_91074_ are set, so code that reads either field sees this player. The
        // after-each hook restores both fields.
        Minecraft.getInstance().f_91074_ = clientPlayer;
        // Drops blits left by earlier tests, so the counts below cover only this test's draws.
        GuiGraphics.RECORDED_BLITS.clear();
    }

    @AfterEach
    void theClientAsBefore() {
        Minecraft.getInstance().player = playerBefore;
        Minecraft.getInstance().f_91074_ = playerBefore;
        Minecraft.getInstance().setLevel(levelBefore);
    }

    /**
     * Posts one RenderGuiLayerEvent.Post on the game bus and returns a copy of the blits it
     * caused. Because of the copy, a later call that clears the shared list cannot change a result
     * already taken.
     */
    private static List<GuiGraphics.Blit> drawHud() {
        GuiGraphics.RECORDED_BLITS.clear();
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(new GuiGraphics(Minecraft.getInstance(), Minecraft.getInstance().renderBuffers().bufferSource())));
        return List.copyOf(GuiGraphics.RECORDED_BLITS);
    }

    @Test
    void theStartRegistersTheFrostHudProvider() {
        // The HUD registry must map the frost ability to this provider type by the time the start
        // has finished.
        assertTrue(AbilityHudRegistry.get(MLAbilities.FROST) instanceof FrostHudProvider);
    }

    @Test
    void anAbilityPacketMakesTheHudDrawAMeterWithItsStacks() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        // An ability item in the main hand is what lets the HUD draw. The next test shows that an
        // ordinary sword draws nothing.
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.NIGHTFROST_DAGGER.get()));

        // 2 filled segments out of 3. The HUD draws one background for each of the 3 segments and
        // one fill for each of the 2 stacks, 5 blits in all.
        PacketDistributor.sendToPlayer(player, new AbilityPacket(MLAbilities.FROST, 2, 3));
        List<GuiGraphics.Blit> blits = drawHud();

        // 3 segments of 16 px centred on a 480 x 270 screen: x = 240 - 24, y = 135 - 7 + 25.
        assertEquals(5, blits.size());
        List<GuiGraphics.Blit> backgrounds = blits.stream().filter(b -> b.texture().equals(BAR_BACKGROUND)).toList();
        List<GuiGraphics.Blit> fills = blits.stream().filter(b -> b.texture().equals(FROST_BAR)).toList();
        assertEquals(3, backgrounds.size());
        assertEquals(2, fills.size());
        // The segments sit side by side, 16 px apart: 216, 216 + 16 = 232, 232 + 16 = 248. The
        // fills cover only the first two segments.
        assertEquals(List.of(216, 232, 248), backgrounds.stream().map(GuiGraphics.Blit::x).toList());
        assertEquals(List.of(216, 232), fills.stream().map(GuiGraphics.Blit::x).toList());
        // Backgrounds and fills share one row and one 16 x 5 size, so a fill lies exactly over its
        // segment.
        assertTrue(blits.stream().allMatch(b -> b.y() == 153 && b.width() == 16 && b.height() == 5));

        // A later packet replaces the meter: no stacks left, only the empty segments.
        PacketDistributor.sendToPlayer(player, new AbilityPacket(MLAbilities.FROST, 0, 3));
        // Only the latest packet counts: with 0 stacks, the three backgrounds are drawn without
        // any fill.
        assertTrue(drawHud().stream().noneMatch(b -> b.texture().equals(FROST_BAR)));
    }

    @Test
    void theHudDrawsNothingWithoutAnAbilityItemInHandOrWithTheGuiHidden() {
        ServerPlayer player = TestWorld.player(TestWorld.level(0), 0, 64, 0);
        // 3 of 3 stacks, which makes 6 blits once drawing is allowed: 3 backgrounds and 3 fills.
        PacketDistributor.sendToPlayer(player, new AbilityPacket(MLAbilities.FROST, 3, 3));

        // The packet state is still held, yet a non-ability item in hand stops all drawing.
        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        assertTrue(drawHud().isEmpty());

        clientPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MLItems.NIGHTFROST_DAGGER.get()));
        // With hideGui set, nothing is drawn even with the dagger in hand. The finally block
        // clears the flag so that a failure does not leave the GUI hidden for later tests.
        Minecraft.getInstance().options.hideGui = true;
        try {
            assertTrue(drawHud().isEmpty());
        } finally {
            Minecraft.getInstance().options.hideGui = false;
        }
        // With the flag cleared, the same state draws all 6 blits.
        assertEquals(6, drawHud().size());
    }

    /**
     * Builds a red, progress-style server boss event with the given name and progress, wraps it in
     * a BossEventProgress event at x 140 and y 12 with increment 19, and posts it. It returns the
     * event so that callers can read whether it was cancelled and which increment was left. The
     * recorded blits are cleared first, so afterwards they hold only this event's draws.
     */
    private static CustomizeGuiOverlayEvent.BossEventProgress bossBar(Component name, float progress) {
        ServerBossEvent bossEvent = new ServerBossEvent(name, BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        bossEvent.setProgress(progress);
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphics.RECORDED_BLITS.clear();
        CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(minecraft.getWindow(),
                new GuiGraphics(minecraft, minecraft.renderBuffers().bufferSource()), 0.0F, bossEvent, 140, 12, 19);
        NeoForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void theJoinedHandlerDrawsTheBlackCharroBarForTheBossTranslationKey() {
        // 003's ClientEvents is the joined handler: it matches a translatable name by its key, the key BossBar uses.
        ServerLevel level = TestWorld.level(18000);
        // The boss is only created and not added to the level; the test uses just its display
        // name.
        BlackCharroEntity boss = MLEntities.BLACK_CHARRO.get().create(level);
        CustomizeGuiOverlayEvent.BossEventProgress event = bossBar(boss.getDisplayName(), 0.5F);
        // A cancelled event means the vanilla bar is not drawn in place of the mod's own bar.
        assertTrue(event.isCanceled());
        // Overlay 64 high at y 1 gives an increment of 65. The window is 480 wide: the 177-wide health
        // strip starts at x 151, at y 12 + 21 - 12 = 21, filled 88 px for half health; the 241-wide
        // overlay at x 119, y 12 + 1 - 12 = 1.
        assertEquals(65, event.getIncrement());
        // The expected blits in draw order: the empty strip, the red fill, then the overlay. Half
        // of 177 is 88.5, and the fill is 88 wide, so the width is rounded down.
        ResourceLocation background = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/background.png");
        ResourceLocation red = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bar/red_progress.png");
        ResourceLocation overlay = ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/gui/sprites/bossbar/the_black_charro.png");
        // The list comparison checks draw order as well as content.
        assertEquals(List.of(new GuiGraphics.Blit(background, 151, 21, 0, 0, 177, 5, 177, 5),
                new GuiGraphics.Blit(red, 151, 21, 0, 0, 88, 5, 177, 5),
                new GuiGraphics.Blit(overlay, 119, 1, 0, 0, 241, 64, 241, 64)), GuiGraphics.RECORDED_BLITS);
    }

    @Test
    void aBossShownByAnotherNameKeepsTheVanillaBar() {
        // A literal name is matched lower-cased and trimmed, and BossBar holds no bar under "the black charro".
        CustomizeGuiOverlayEvent.BossEventProgress event = bossBar(Component.literal("The Black Charro"), 0.5F);
        // When the event is not handled, the increment stays at the 19 it was posted with and
        // nothing is drawn.
        assertFalse(event.isCanceled());
        assertEquals(19, event.getIncrement());
        assertTrue(GuiGraphics.RECORDED_BLITS.isEmpty());
        // A name with no entry at all also leaves the vanilla bar in place.
        assertFalse(bossBar(Component.literal("Wither"), 1.0F).isCanceled());
    }

    @Test
    void aContributorsFileMakesAListedPlayerAContributor() {
        // The start inits the list on the client; the game dir holds the cache file and the download
        // URL is a local file, so nothing is fetched.
        assertTrue(ContributorList.isContributor(UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e")));
        assertTrue(ContributorList.isContributor(UUID.fromString("7c9e6679-7425-40de-944b-e07fc1f90ae7")));
        assertFalse(ContributorList.isContributor(UUID.randomUUID()));
    }
}
