// Stand-in for Mojang DataFixerUpper's Codec: decodes a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {

    /**
     * Takes JSON and returns the value, unlike DataFixerUpper's, which takes DynamicOps and gives
     * a DataResult.
     */
    A decode(JsonElement input);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
