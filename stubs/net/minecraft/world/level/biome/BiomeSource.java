// Stand-in for Minecraft 1.20.1's BiomeSource: its type and, for a fixed source, its one biome.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record BiomeSource(String type, String biome) {

    public static final Codec<BiomeSource> f_47888_ = json -> {
        JsonObject source = json.getAsJsonObject();
        return new BiomeSource(source.get("type").getAsString(), source.has("biome") ? source.get("biome").getAsString() : null);
    };
}
