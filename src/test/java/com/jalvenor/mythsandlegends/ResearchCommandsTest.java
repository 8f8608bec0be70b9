/*
 * Drives the research and bloodmoon commands through the server's own Brigadier dispatcher as the
 * player Steve at permission level 2. Each test checks the command's return value, its newest
 * feedback message and the player's completed research afterwards. setUp builds a new player and
 * source before every test, so one test's messages never reach the next. Commands return 1 on
 * success and 0 on a refused action, while input the tree cannot parse, or a source without
 * permission, throws CommandSyntaxException instead.
 */
package com.jalvenor.mythsandlegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvenor.mythsandlegends.api.data.PlayerResearchData;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The /research commands, run through the command tree the mod registered at server start. */
class ResearchCommandsTest {
    /**
     * Fetched from the running server, so the tests reach the nodes the mod registered at start.
     */
    private CommandDispatcher<CommandSourceStack> dispatcher;
    private ServerPlayer player;
    private CommandSourceStack source;

    @BeforeEach
    void setUp() {
        dispatcher = TestWorld.LOADER.getServer().getCommands().getDispatcher();
        ServerLevel level = TestWorld.level(0);
        player = TestWorld.player(level, 0, 64, 0);
        // Level 2 is accepted by these commands; aPlayerWithoutPermissionCannotRunThem drops it to
        // 0 to see them refused.
        source = new CommandSourceStack(player, level, 2);
    }

    /**
     * Returns the executed command's int result; Brigadier throws rather than returning when
     * parsing fails, which is how the tests tell syntax errors from refusals.
     */
    private int run(String command) throws CommandSyntaxException {
        return dispatcher.execute(command, source);
    }

    /**
     * Reads the newest success message; with none recorded the index is -1 and get throws, so this
     * is only called after a command that reported success.
     */
    private String lastSuccess() {
        List<Component> messages = source.getSuccesses();
        return messages.get(messages.size() - 1).getString();
    }

    /**
     * The failure counterpart of lastSuccess, with the same need for at least one recorded
     * message.
     */
    private String lastFailure() {
        List<Component> messages = source.getFailures();
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void grantOnlyMarksTheResearchAndRefusesItTwice() throws CommandSyntaxException {
        // This call has a leading slash and the next grant has none; both reach the same node.
        assertEquals(1, run("/research grant only Steve mythsandlegends:basics"));
        assertEquals("Granted research mythsandlegends:basics to Steve", lastSuccess());
        // Granting one research leaves the rest alone: basics is complete but advanced, which
        // depends on it, is not.
        assertTrue(PlayerResearchData.hasCompleted(player, ResearchDataTest.BASICS));
        assertFalse(PlayerResearchData.hasCompleted(player, ResearchDataTest.ADVANCED));
        // The rewards of basics: two ingots, an enchanted book and a splash potion.
        assertEquals(2, player.getInventory().countItem(MLItems.BOUND_SOUL_INGOT.get()));
        assertEquals(1, player.getInventory().countItem(Items.ENCHANTED_BOOK));
        assertEquals(1, player.getInventory().countItem(Items.SPLASH_POTION));

        // A second grant is a refusal returning 0 with a failure message, not an exception.
        assertEquals(0, run("research grant only Steve mythsandlegends:basics"));
        assertEquals("Player already has this research.", lastFailure());
    }

    @Test
    void revokeOnlyTakesTheResearchBack() throws CommandSyntaxException {
        // Revoking before any grant is likewise a refusal, not an error.
        assertEquals(0, run("research revoke only Steve mythsandlegends:basics"));
        assertEquals("Player does not have this research.", lastFailure());

        run("research grant only Steve mythsandlegends:basics");
        assertEquals(1, run("research revoke only Steve mythsandlegends:basics"));
        assertEquals("Revoked research mythsandlegends:basics from Steve", lastSuccess());
        assertFalse(PlayerResearchData.hasCompleted(player, ResearchDataTest.BASICS));
    }

    @Test
    void grantAllListAndRevokeAll() throws CommandSyntaxException {
        // list succeeds with 1 even when nothing is complete; the empty case has its own message.
        assertEquals(1, run("research list Steve"));
        assertEquals("No research entries completed.", lastSuccess());

        assertEquals(1, run("research grantAll Steve"));
        assertEquals("Granted ALL research entries to Steve", lastSuccess());
        // grantAll marks every loaded definition, which here is just basics and advanced.
        assertEquals(Set.of(ResearchDataTest.BASICS, ResearchDataTest.ADVANCED), PlayerResearchData.getCompleted(player));
        // advanced gives a potion and, for its recipe, the research notes.
        assertEquals(1, player.getInventory().countItem(Items.POTION));
        assertEquals(1, player.getInventory().countItem(MLItems.RESEARCH_NOTES.get()));

        assertEquals(1, run("research list Steve"));
        // Only the prefix and each id's presence are checked; the order of the ids inside the
        // brackets is not asserted.
        assertTrue(lastSuccess().startsWith("Completed research entries: ["));
        assertTrue(lastSuccess().contains("mythsandlegends:basics"));
        assertTrue(lastSuccess().contains("mythsandlegends:advanced"));

        assertEquals(1, run("research revokeAll Steve"));
        assertEquals("Revoked ALL research entries from Steve", lastSuccess());
        // After revokeAll the completed set is empty and list falls back to its empty-case
        // message.
        assertTrue(PlayerResearchData.getCompleted(player).isEmpty());
        run("research list Steve");
        assertEquals("No research entries completed.", lastSuccess());
    }

    @Test
    void anUnknownResearchIsRefused() throws CommandSyntaxException {
        // An id the research manager does not know is refused with the id echoed back, for grant
        // and revoke alike, and nothing is recorded.
        assertEquals(0, run("research grant only Steve mythsandlegends:nope"));
        assertEquals("Unknown research: mythsandlegends:nope", lastFailure());
        assertEquals(0, run("research revoke only Steve mythsandlegends:nope"));
        assertEquals("Unknown research: mythsandlegends:nope", lastFailure());
        assertTrue(PlayerResearchData.getCompleted(player).isEmpty());
    }

    @Test
    void aPlayerWithoutPermissionCannotRunThem() {
        // withPermission returns a new source, so the field is reassigned for run to use it.
        source = source.withPermission(0);
        // The refusal comes as a syntax exception because a node whose requirement fails is not
        // offered to that source at all.
        assertThrows(CommandSyntaxException.class, () -> run("research grantAll Steve"));
        assertThrows(CommandSyntaxException.class, () -> run("research list Steve"));
        assertTrue(PlayerResearchData.getCompleted(player).isEmpty());
    }

    @Test
    void unknownCommandsPlayersAndMissingArgumentsAreSyntaxErrors() {
        // In turn: an unknown subcommand, a player name that does not resolve, a missing research
        // argument and an unknown root command.
        assertThrows(CommandSyntaxException.class, () -> run("research teach Steve"));
        assertThrows(CommandSyntaxException.class, () -> run("research grant only Alex mythsandlegends:basics"));
        assertThrows(CommandSyntaxException.class, () -> run("research grant only Steve"));
        assertThrows(CommandSyntaxException.class, () -> run("nosuchcommand"));
    }

    @Test
    void bloodMoonStatusReadsTheLevelData() throws CommandSyntaxException {
        // The bloodmoon commands share the dispatcher; with level data these tests never touch,
        // status is inactive and nothing is scheduled.
        assertEquals(1, run("bloodmoon status"));
        assertEquals("Blood Moon Active: false", lastSuccess());
        assertEquals(1, run("bloodmoon next"));
        assertEquals("No Blood Moon has been scheduled yet.", lastSuccess());
    }
}
