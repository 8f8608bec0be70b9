// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, keeping the packets sent on it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    private final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) {
        // Kept, not sent.
        sent.add(packet);
    }

    public List<Packet<?>> getSent() {
        return sent;
    }
}
