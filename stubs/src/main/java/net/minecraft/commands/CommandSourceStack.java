// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission level; the feedback is recorded.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;
    private final int permissionLevel;
    private final List<Component> successes;
    private final List<Component> failures;

    public CommandSourceStack(Entity entity, ServerLevel level, int permissionLevel) {
        this(entity, level, permissionLevel, new ArrayList<>(), new ArrayList<>());
    }

    private CommandSourceStack(Entity entity, ServerLevel level, int permissionLevel, List<Component> successes, List<Component> failures) {
        this.entity = entity;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.successes = successes;
        this.failures = failures;
    }

    /** The same source with another permission level; the feedback is recorded in one place. */
    public CommandSourceStack withPermission(int permissionLevel) {
        return new CommandSourceStack(entity, level, permissionLevel, successes, failures);
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public MinecraftServer getServer() {
        return level.getServer();
    }

    public Entity getEntity() {
        return entity;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored here; in the game, true also tells operators and the server log.
        successes.add(message.get());
    }

    public void sendFailure(Component message) {
        failures.add(message);
    }

    /** The success messages sent to this source, oldest first. */
    public List<Component> getSuccesses() {
        return successes;
    }

    /** The failure messages sent to this source, oldest first. */
    public List<Component> getFailures() {
        return failures;
    }
}
