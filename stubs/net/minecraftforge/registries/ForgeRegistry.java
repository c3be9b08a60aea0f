// Stand-in for Forge 47's ForgeRegistry: values by id; an unknown id gives the default value.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {

    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();
    private final ResourceLocation defaultKey;

    public ForgeRegistry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    /**
     * Forge throws on a key registered twice; this stub overwrites it.
     */
    public <T extends V> T register(ResourceLocation key, T value) {
        values.put(key, value);
        keys.put(value, key);
        return value;
    }

    public V getValue(ResourceLocation key) {
        return values.getOrDefault(key, values.get(defaultKey));
    }

    public Collection<V> getValues() { return values.values(); }

    public ResourceLocation getKey(V value) { return keys.get(value); }
}
