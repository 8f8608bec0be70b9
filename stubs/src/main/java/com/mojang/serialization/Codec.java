// Stand-in for DataFixerUpper's Codec: turns a value into plain data (numbers, strings, maps) and back.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Float> FLOAT = of(v -> v, o -> ((Number) o).floatValue());

    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    /** The value as one named field of a map. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, Map<String, Object> map) {
                map.put(name, codec.encode(value));
            }

            @Override
            public A decode(Map<String, Object> map) {
                // A missing key decodes from null here; DataFixerUpper returns a "No key" error
                // instead.
                return codec.decode(map.get(name));
            }
        };
    }
}
