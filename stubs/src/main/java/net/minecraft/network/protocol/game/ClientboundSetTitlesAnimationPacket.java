// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket: keeps the title's fade and stay ticks.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<ClientGamePacketListener> {
}
