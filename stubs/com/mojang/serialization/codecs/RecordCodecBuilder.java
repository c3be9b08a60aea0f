// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder: builds a record's codec from its fields' codecs.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.Function;

/**
 * Decodes JSON from a single field only; Mojang's codecs also encode and can group many fields.
 */
public class RecordCodecBuilder<O, F> {

    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return input -> record.decoder.apply(input.getAsJsonObject());
    }

    public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F, O> constructor) {
        return new RecordCodecBuilder<>(decoder.andThen(constructor));
    }

    public static class Instance<O> {
        public <F> RecordCodecBuilder<O, F> group(RecordCodecBuilder<O, F> field) {
            return field;
        }
    }
}
