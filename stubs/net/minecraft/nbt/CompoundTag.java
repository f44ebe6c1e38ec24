// Stand-in for Minecraft (host): an NBT compound; a missing key reads 0, 0L, "" or false.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putInt */
    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    /** getInt */
    public int m_128451_(String key) {
        return this.values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    /** putLong */
    public void m_128356_(String key, long value) {
        this.values.put(key, value);
    }

    /** getLong */
    public long m_128454_(String key) {
        return this.values.get(key) instanceof Number number ? number.longValue() : 0L;
    }

    /** putString */
    public void m_128359_(String key, String value) {
        this.values.put(key, value);
    }

    /** getString */
    public String m_128461_(String key) {
        return this.values.get(key) instanceof String text ? text : "";
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        this.values.put(key, value);
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return this.values.get(key) instanceof Boolean flag && flag;
    }

    /** put */
    public void m_128365_(String key, Tag tag) {
        this.values.put(key, tag);
    }

    /** remove */
    public void m_128473_(String key) {
        this.values.remove(key);
    }

    public Tag get(String key) {
        // A key set by putInt, putLong, putString or putBoolean gives null here, unlike Minecraft,
        // which returns the stored tag.
        return this.values.get(key) instanceof Tag tag ? tag : null;
    }

    public boolean contains(String key) {
        return this.values.containsKey(key);
    }
}
