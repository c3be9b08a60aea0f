// Stand-in for Minecraft 1.20.1's CompoundTag: named values; a missing or other-typed one reads as zero.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {

    private final Map<String, Object> tags = new HashMap<>();

    public void m_128405_(String key, int value) { tags.put(key, value); }

    public void m_128356_(String key, long value) { tags.put(key, value); }

    /**
     * Kept as a Boolean, which reads as number 0 here; Minecraft stores a byte that reads 1 or 0.
     */
    public void m_128379_(String key, boolean value) { tags.put(key, value); }

    public void m_128365_(String key, CompoundTag value) { tags.put(key, value); }

    public Set<String> m_128431_() { return tags.keySet(); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }

    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0; }

    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean b && b; }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
