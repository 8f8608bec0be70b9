// Stand-in for Minecraft's ClientGamePacketListener: only named as the receiver of game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
