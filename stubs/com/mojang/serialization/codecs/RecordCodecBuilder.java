// Stand-in for Mojang's DataFixerUpper (host): builds a record codec from one field and a constructor.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /**
     * This reads and writes JSON directly and throws on bad input; the library works through
     * DynamicOps and returns a DataResult.
     */
    public static <O> Codec<O> create(Function<Instance<O>, Built<O>> builder) {
        Built<O> built = builder.apply(new Instance<>());
        return new Codec<>() {
            public O decode(JsonElement json) {
                return built.read(json.getAsJsonObject());
            }

            public JsonElement encode(O value) {
                JsonObject json = new JsonObject();
                built.write(value, json);
                return json;
            }
        };
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> first) {
            return new P1<>(first);
        }

        public <A, R> Function<A, R> stable(Function<A, R> function) {
            return function;
        }
    }

    /**
     * Only a one-field group exists here; the library can group many fields.
     */
    public static final class P1<O, F1> {
        private final RecordCodecBuilder<O, F1> first;

        P1(RecordCodecBuilder<O, F1> first) {
            this.first = first;
        }

        public Built<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return new Built<>() {
                O read(JsonObject json) {
                    return constructor.apply(first.field.decode(json));
                }

                void write(O value, JsonObject json) {
                    first.field.encode(first.getter.apply(value), json);
                }
            };
        }
    }

    /** The finished record: how to read it from and write it to a JSON object. */
    public abstract static class Built<O> {
        abstract O read(JsonObject json);

        abstract void write(O value, JsonObject json);
    }
}
