/*
 * Drives the mod through the running host. A research reward lands in a player's inventory, and
 * the Chronicler screen's button starts research once the server has synced the menu. A joining
 * player's client receives the research tree, and the Nightfrost axe strips leaves above a log it
 * breaks. The tests share TestWorld's levels and the single Minecraft client. So the screen test
 * closes its screen at the end, and the join test empties the client research data before it
 * starts.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.data.ClientResearchData;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.ResearchNodeInfo;
import com.jalvenor.mythsandlegends.api.research.ResearchState;
import com.jalvenor.mythsandlegends.client.gui.screen.ChroniclerScreen;
import com.jalvenor.mythsandlegends.entity.npc.ChroniclerNPCEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** What the jobs read of the host's loading, syncing and rendering, through the program as the loader starts it. */
class HostLoadTest {
    /** A player joins the server through the player list, as the client's connection brings it in. */
    private static ServerPlayer join(ServerLevel level, double x) {
        // Creating the player does not add it to the server; placeNewPlayer below runs the join
        // path, which the research tree test relies on to fill the client's data.
        ServerPlayer player = new ServerPlayer(level.getServer(), level, new GameProfile(UUID.randomUUID(), "Steve"));
        player.setPos(x, 64, 0);
        level.getServer().getPlayerList().placeNewPlayer(player);
        return player;
    }

    @Test
    void theAdvancedResearchGivesAPotionOfSpeed() {
        // The returned mod is dropped; the call runs so the loader is started before
        // ResearchManager is read.
        TestWorld.LOADER.getMod();
        ServerPlayer player = TestWorld.player(TestWorld.level(0), 0, 64, 0);
        ResearchDefinition advanced = ResearchManager.get(ChroniclerTest.ADVANCED);

        // Grants only the first reward; with an empty inventory the potion goes to slot 0, which
        // the checks below read.
        advanced.rewards().get(0).grant(player, advanced);

        assertEquals(Items.POTION, player.getInventory().getItem(0).getItem());
        PotionContents contents = player.getInventory().getItem(0).get(DataComponents.POTION_CONTENTS);
        MobEffectInstance speed = contents.customEffects().get(0);
        // MobEffects is first named here, after the grant.
        assertSame(MobEffects.MOVEMENT_SPEED.value(), speed.getEffect().value());
        // 600 ticks is 30 seconds at 20 ticks a second.
        assertEquals(600, speed.getDuration());
    }

    @Test
    void theChroniclerScreensResearchButtonStartsTheResearchForThePlayerTheClientPlaysAs() {
        ServerLevel level = TestWorld.level(1000);
        ChroniclerNPCEntity chronicler = TestWorld.spawn(level, MLEntities.CHRONICLER.get(), 0, 64, 0);
        // Joined through the player list, this is the player the client plays as, unlike the
        // TestWorld player at x -1.
        ServerPlayer player = join(level, 1);
        // Another player, whose menu has the same id and ticks after, syncs only to his own client.
        chronicler.interact(TestWorld.player(level, -1, 64, 0), InteractionHand.MAIN_HAND);
        chronicler.interact(player, InteractionHand.MAIN_HAND);
        ChroniclerScreen screen = assertInstanceOf(ChroniclerScreen.class, Minecraft.getInstance().screen);
        player.addItem(new ItemStack(MLItems.CURSED_CORE.get()));
        player.containerMenu.quickMoveStack(player, 30); // the first hotbar slot, into the ingredients
        // The server menu now holds the core, but nothing has been sent to the client yet.
        screen.tick();
        assertFalse(screen.getMenu().canResearch(), "the client's menu holds nothing until the server syncs it");

        // One level tick sends the menu contents to this player's client; the next screen tick
        // picks them up.
        level.tick();
        screen.tick();

        // The button sits 170 by 58 into the 276 by 166 panel in the middle of the screen.
        assertTrue(screen.mouseClicked((screen.width - 276) / 2 + 175, (screen.height - 166) / 2 + 65, 0));

        // The click above lands 5 right of and 7 below the button's corner: on a 480 by 270 screen
        // the panel starts at 102, 52, so the click is at 277, 117.
        assertEquals(ResearchState.MOVING_TO_WORKSTATION, chronicler.getResearchState());
        // Clearing the screen keeps the open ChroniclerScreen from leaking into other tests on the
        // shared client.
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void aJoiningPlayersClientGetsTheResearchTree() {
        TestWorld.LOADER.getMod();
        // Emptying the client copy first means the check below can only pass if the join refilled
        // it.
        ClientResearchData.update(List.of());

        join(TestWorld.level(0), 0);

        // containsAll lets the tree hold other nodes besides these two.
        assertTrue(ClientResearchData.nodes().stream().map(ResearchNodeInfo::id).toList().containsAll(List.of(ChroniclerTest.BASICS, ChroniclerTest.ADVANCED)));
    }

    @Test
    void theNightfrostAxeClearsTheLeavesAroundALogItBreaks() {
        ServerLevel level = TestWorld.level(0);
        ServerPlayer player = TestWorld.player(level, 0, 64, 0);
        BlockPos log = new BlockPos(2, 64, 0);
        // Leaves sit three and four blocks above the log: the first is inside the axe's clearing
        // range, the second just outside it.
        level.setBlockAndUpdate(log.above(3), Blocks.OAK_LEAVES.defaultBlockState());
        level.setBlockAndUpdate(log.above(4), Blocks.OAK_LEAVES.defaultBlockState());
        ItemStack axe = new ItemStack(MLItems.NIGHTFROST_AXE.get());

        // mineBlock is called directly and the log itself is never placed, so only the leaves are
        // checked.
        axe.getItem().mineBlock(axe, level, Blocks.OAK_LOG.defaultBlockState(), log, player);

        assertTrue(level.getBlockState(log.above(3)).isAir());
        assertTrue(level.getBlockState(log.above(4)).is(Blocks.OAK_LEAVES), "out of reach");
    }
}
