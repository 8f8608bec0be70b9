// Stand-in for Minecraft's ByteBufCodecs: only the members this mod calls.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<FriendlyByteBuf, Integer> INT = StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt);
    StreamCodec<io.netty.buffer.ByteBuf, Boolean> BOOL = StreamCodec.of(io.netty.buffer.ByteBuf::writeBoolean, io.netty.buffer.ByteBuf::readBoolean);
    StreamCodec<FriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);

    static <B extends FriendlyByteBuf, V> StreamCodec<B, java.util.Optional<V>> optional(StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buf, value) -> {
            buf.writeBoolean(value.isPresent());
            value.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? java.util.Optional.of(codec.decode(buf)) : java.util.Optional.empty());
    }

    static <B extends FriendlyByteBuf, V, C extends java.util.Collection<V>> StreamCodec<B, C> collection(
            java.util.function.IntFunction<C> factory, StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buf, values) -> {
            // The count goes through this stub's writeVarInt, so it takes four bytes rather than
            // Minecraft's one to five.
            buf.writeVarInt(values.size());
            for (V value : values) codec.encode(buf, value);
        }, buf -> {
            int size = buf.readVarInt();
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) values.add(codec.decode(buf));
            return values;
        });
    }

    static <B extends FriendlyByteBuf, V> java.util.function.Function<StreamCodec<? super B, V>, StreamCodec<B, java.util.List<V>>> list() {
        return codec -> collection(java.util.ArrayList::new, codec);
    }
}
