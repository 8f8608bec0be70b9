// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec made of field codecs and a constructor.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.Function;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.MapCodec;

public class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        @SuppressWarnings("unchecked")
        Built<O> built = (Built<O>) builder.apply(new Instance<>());
        return built.codec;
    }

    public static final class Mu<O> {
    }

    public static final class Instance<O> {
        /**
         * Takes a single field only, while DataFixerUpper's Instance.group accepts up to sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> first) {
            return new P1<>(first);
        }
    }

    public static final class P1<O, F1> {
        private final RecordCodecBuilder<O, F1> first;

        P1(RecordCodecBuilder<O, F1> first) {
            this.first = first;
        }

        public App<Mu<O>, O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new Built<>(new MapCodec<>() {
                @Override
                public void encode(O value, Map<String, Object> map) {
                    first.field.encode(first.getter.apply(value), map);
                }

                @Override
                public O decode(Map<String, Object> map) {
                    return constructor.apply(first.field.decode(map));
                }
            });
        }
    }

    private record Built<O>(MapCodec<O> codec) implements App<Mu<O>, O> {
    }
}
