// Stand-in for Minecraft's RegistryFriendlyByteBuf: a packet buffer that can also name registry entries.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * Takes no registry access here, unlike Minecraft's, which needs one.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
