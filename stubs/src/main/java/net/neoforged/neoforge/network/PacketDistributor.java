// Stand-in for NeoForge's PacketDistributor: only the members this mod calls.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** The player's client runs in this process, so the payload reaches its handler at once. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Ignores the player, unlike NeoForge, which sends only to that player's connection.
        PayloadRegistrar.sendToClient(payload);
    }

    /** The one client runs in this process: the payload reaches its handler once. */
    public static void sendToAllPlayers(CustomPacketPayload payload) {
        PayloadRegistrar.sendToClient(payload);
    }

    /** The server runs in this process: the payload reaches its handler at once. */
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.sendToServer(payload);
    }
}
