// Stand-in for Minecraft's FriendlyByteBuf: a Netty byte buffer for packets, starting with the bytes it is given.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * The source's bytes are copied, unlike Minecraft, which wraps the given buffer so reads and
     * writes reach it.
     */
    public FriendlyByteBuf(ByteBuf source) {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
        writeBytes(source);
    }

    public FriendlyByteBuf() {
        this(io.netty.buffer.Unpooled.EMPTY_BUFFER);
    }

    public FriendlyByteBuf writeFloat(float value) {
        super.writeFloat(value);
        return this;
    }

    public FriendlyByteBuf writeInt(int value) {
        super.writeInt(value);
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        super.writeBoolean(value);
        return this;
    }

    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Always four bytes here, unlike Minecraft's VarInt of one to five bytes.
     */
    public FriendlyByteBuf writeVarInt(int value) {
        return writeInt(value);
    }

    public int readVarInt() {
        return readInt();
    }

    public FriendlyByteBuf writeResourceLocation(net.minecraft.resources.ResourceLocation id) {
        return writeUtf(id.toString());
    }

    public net.minecraft.resources.ResourceLocation readResourceLocation() {
        return net.minecraft.resources.ResourceLocation.parse(readUtf());
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        return type.getEnumConstants()[readVarInt()];
    }
}
