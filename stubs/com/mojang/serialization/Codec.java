// Stand-in for Mojang's DataFixerUpper (host): a codec reads a value from JSON and writes it back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.function.Function;

public interface Codec<A> {
    A decode(JsonElement json);

    JsonElement encode(A value);

    /** A codec for a value written as a string. */
    static <A> Codec<A> ofString(Function<String, A> read, Function<A, String> write) {
        return new Codec<>() {
            public A decode(JsonElement json) {
                return read.apply(json.getAsString());
            }

            public JsonElement encode(A value) {
                return new JsonPrimitive(write.apply(value));
            }
        };
    }

    /** The value as one named field of a JSON object. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            public A decode(JsonObject json) {
                if (!json.has(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + json);
                }
                return codec.decode(json.get(name));
            }

            public void encode(A value, JsonObject json) {
                json.add(name, codec.encode(value));
            }
        };
    }
}
