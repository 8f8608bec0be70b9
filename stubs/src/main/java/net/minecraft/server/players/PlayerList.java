// Stand-in for Minecraft's PlayerList: the players on the server, found in its levels.
package net.minecraft.server.players;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /**
     * A player joins through the client's connection: placed in its level, the server's data is synced to it
     * (OnDatapackSyncEvent), then PlayerLoggedInEvent is posted.
     */
    public void placeNewPlayer(ServerPlayer player) {
        net.neoforged.neoforge.network.registration.PayloadRegistrar.connect(player);
        player.level().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.OnDatapackSyncEvent(java.util.List.of(player)));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The player with the id in any level, or null. */
    public ServerPlayer getPlayer(UUID id) {
        for (ServerLevel level : server.getAllLevels()) {
            for (ServerPlayer player : level.players()) {
                if (player.getUUID().equals(id)) return player;
            }
        }
        return null;
    }
}
