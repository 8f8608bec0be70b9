// Stand-in for NeoForge's OnDatapackSyncEvent: only the members this mod calls.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final List<ServerPlayer> players;

    /** The players the data goes to: one joining player, or all after a reload. */
    public OnDatapackSyncEvent(List<ServerPlayer> players) {
        this.players = players;
    }

    public Stream<ServerPlayer> getRelevantPlayers() {
        return players.stream();
    }
}
