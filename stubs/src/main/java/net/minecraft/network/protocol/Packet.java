// Stand-in for Minecraft's Packet: a message for a listener on the other side (the stand-in sends none).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
