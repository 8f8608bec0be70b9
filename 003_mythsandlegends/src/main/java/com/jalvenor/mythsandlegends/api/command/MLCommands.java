/*
 * Registers two operator-only command trees, bloodmoon and research, both gated to permission
 * level 2, and sends each subcommand to a private handler. The bloodmoon handlers read per-level
 * BloodMoonSavedData and call BloodMoonServerEvents to start or stop a Blood Moon only when the
 * stored active flag says a change is needed. The research handlers look definitions up through
 * ResearchManager and read or change a player's completions through PlayerResearchData. Each
 * handler returns 1 after a success message or 0 after a failure message, and Brigadier uses that
 * number as the command result. Messages sent with true as the second argument are also logged to
 * other operators.
 */
package com.jalvenor.mythsandlegends.api.command;

import com.mojang.brigadier.CommandDispatcher;
import com.jalvenor.mythsandlegends.api.data.BloodMoonSavedData;
import com.jalvenor.mythsandlegends.api.data.PlayerResearchData;
import com.jalvenor.mythsandlegends.api.research.ResearchDefinition;
import com.jalvenor.mythsandlegends.api.research.ResearchManager;
import com.jalvenor.mythsandlegends.api.research.Reward;
import com.jalvenor.mythsandlegends.event.BloodMoonServerEvents;

import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MLCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // None of the bloodmoon subcommands take arguments, and each one acts on the level of the
        // command source.
        dispatcher.register(
                Commands.literal("bloodmoon")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("start")
                                .executes(ctx -> start(ctx.getSource())))
                        .then(Commands.literal("stop")
                                .executes(ctx -> stop(ctx.getSource())))
                        .then(Commands.literal("status")
                                .executes(ctx -> status(ctx.getSource())))
                        .then(Commands.literal("next")
                                .executes(ctx -> next(ctx.getSource())))
        );

        // Single-entry grant and revoke sit behind an extra literal, so the syntax is /research
        // grant only <player> <research>. grantAll, revokeAll and list take just a player.
        dispatcher.register(
                Commands.literal("research")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("grant")
                                .then(Commands.literal("only")
                                        .then(Commands.argument("player", EntityArgument.player())
                                            .then(Commands.argument("research", ResourceLocationArgument.id())
                                                .suggests((ctx, builder) -> {
                                                    // Suggests the id of every loaded definition. The
                                                    // argument still parses any id, so an id that is not
                                                    // loaded reaches grant and is rejected there as
                                                    // unknown.
                                                    for (ResearchDefinition def : ResearchManager.getAll()) {
                                                        builder.suggest(def.id().toString());
                                                    }
                                                    return builder.buildFuture();
                                                })
                                                .executes(ctx -> grant(ctx.getSource(),
                                                        EntityArgument.getPlayer(ctx, "player"),
                                                        ResourceLocationArgument.getId(ctx, "research"))))
                                        )))
                        .then(Commands.literal("revoke")
                                .then(Commands.literal("only")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("research", ResourceLocationArgument.id())
                                                .suggests((ctx, builder) -> {
                                                    // This is the same suggestion list as grant's. It is
                                                    // not narrowed to research the player has completed,
                                                    // so revoke does that check itself.
                                                    for (ResearchDefinition def : ResearchManager.getAll()) {
                                                        builder.suggest(def.id().toString());
                                                    }
                                                    return builder.buildFuture();
                                                })
                                                .executes(ctx -> revoke(ctx.getSource(),
                                                        EntityArgument.getPlayer(ctx, "player"),
                                                        ResourceLocationArgument.getId(ctx, "research"))))
                                )))
                        .then(Commands.literal("grantAll")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> grantAll(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                        .then(Commands.literal("revokeAll")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> revokeAll(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                        .then(Commands.literal("list")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> list(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
        );
    }


    /**
     * forceStart runs only when no Blood Moon is active, but success is reported either way.
     * Running the command during a Blood Moon therefore changes nothing and still says it started.
     */
    private static int start(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        BloodMoonSavedData data = BloodMoonSavedData.get(level);

        if (!data.isActive()) {
            BloodMoonServerEvents.forceStart(level, data);
        }

        source.sendSuccess(() -> Component.literal("Blood Moon started."), true);
        return 1;
    }

    /**
     * This mirrors start: forceStop runs only on an active Blood Moon, and the success message is
     * sent regardless.
     */
    private static int stop(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        BloodMoonSavedData data = BloodMoonSavedData.get(level);

        if (data.isActive()) {
            BloodMoonServerEvents.forceStop(level, data);
        }

        source.sendSuccess(() -> Component.literal("Blood Moon stopped."), true);
        return 1;
    }

    private static int status(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        BloodMoonSavedData data = BloodMoonSavedData.get(level);

        source.sendSuccess(() -> Component.literal("Blood Moon Active: " + data.isActive()), false);
        return 1;
    }

    /**
     * An active Blood Moon is reported before the schedule is read, so the day countdown is shown
     * only between Blood Moons.
     */
    private static int next(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        BloodMoonSavedData data = BloodMoonSavedData.get(level);

        if (data.isActive()) {
            source.sendSuccess(() -> Component.literal("A Blood Moon is currently active."), false);
            return 1;
        }

        long nextBloodMoon = data.getNextBloodMoon();
        // A negative stored day means no Blood Moon has been scheduled yet.
        if (nextBloodMoon < 0) {
            source.sendSuccess(() -> Component.literal("No Blood Moon has been scheduled yet."), false);
            return 1;
        }

        // The day number counts whole 24000-tick days of the level's day time. A day time of 50000
        // gives day 2, so a Blood Moon set for day 5 is reported as 3 days from now.
        long currentDay = level.getDayTime() / 24000L;
        long daysRemaining = nextBloodMoon - currentDay;

        source.sendSuccess(() ->
                Component.literal("Next Blood Moon on day " + nextBloodMoon +
                        " (" + daysRemaining + " day(s) from now)."), false
        );

        return 1;
    }


    /**
     * The id must name a loaded definition. grantResearch then receives the full definition
     * object, not the id.
     */
    private static int grant(CommandSourceStack source, ServerPlayer player, ResourceLocation id) {
        ResearchDefinition def = ResearchManager.get(id);
        if (def == null) {
            source.sendFailure(Component.literal("Unknown research: " + id));
            return 0;
        }

        // Research the player already completed is refused unless it is repeatable. Repeatable
        // research can be granted again any number of times.
        if (!def.repeatable() && PlayerResearchData.hasCompleted(player, id)) {
            source.sendFailure(Component.literal("Player already has this research."));
            return 0;
        }

        ResearchManager.grantResearch(player, def);
        source.sendSuccess(() -> Component.literal("Granted research " + id + " to " + player.getName().getString()), true);
        return 1;
    }

    private static int revoke(CommandSourceStack source, ServerPlayer player, ResourceLocation id) {
        ResearchDefinition def = ResearchManager.get(id);
        if (def == null) {
            source.sendFailure(Component.literal("Unknown research: " + id));
            return 0;
        }

        // Only completed research can be revoked. Otherwise the command fails with result 0 and
        // nothing changes.
        if (!PlayerResearchData.hasCompleted(player, id)) {
            source.sendFailure(Component.literal("Player does not have this research."));
            return 0;
        }

        // The completion is removed first. Then each reward listed on the definition gets its
        // revoke call for this player.
        PlayerResearchData.revoke(player, id);

        // Revoke the rewards of this research
        for (Reward reward : def.rewards()) {
            reward.revoke(player);
        }

        source.sendSuccess(() -> Component.literal("Revoked research " + id + " from " + player.getName().getString()), true);
        return 1;
    }

    /**
     * Calls grantResearch for every loaded definition with no completed or repeatable check.
     * Success is reported even when no definitions are loaded.
     */
    private static int grantAll(CommandSourceStack source, ServerPlayer player) {
        for (ResearchDefinition def : ResearchManager.getAll()) {
            ResearchManager.grantResearch(player, def);
        }
        source.sendSuccess(() -> Component.literal("Granted ALL research entries to " + player.getName().getString()), true);
        return 1;
    }

    private static int revokeAll(CommandSourceStack source, ServerPlayer player) {
        // Clears all stored completions in one call. No reward's revoke method is called here,
        // unlike the single-entry revoke.
        PlayerResearchData.clear(player);
        source.sendSuccess(() -> Component.literal("Revoked ALL research entries from " + player.getName().getString()), true);
        return 1;
    }

    /**
     * A non-empty set is printed through its own toString, a bracketed list of ids separated by
     * commas.
     */
    private static int list(CommandSourceStack source, ServerPlayer player) {
        Set<ResourceLocation> completed = PlayerResearchData.getCompleted(player);
        if (completed.isEmpty()) {
            source.sendSuccess(() -> Component.literal("No research entries completed."), false);
        } else {
            source.sendSuccess(() -> Component.literal("Completed research entries: " + completed), false);
        }
        return 1;
    }
}
