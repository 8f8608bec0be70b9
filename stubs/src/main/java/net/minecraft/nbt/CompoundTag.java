// Stand-in for Minecraft's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * A linked map keeps keys in insertion order, which Minecraft's map-backed tag does not
     * promise.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        m_128405_(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public int getInt(String key) {
        return m_128451_(key);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        m_128350_(key, value);
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0;
    }

    public float getFloat(String key) {
        return m_128457_(key);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        m_128347_(key, value);
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public double getDouble(String key) {
        return m_128459_(key);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        m_128356_(key, value);
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number n ? n.longValue() : 0;
    }

    public long getLong(String key) {
        return m_128454_(key);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        m_128379_(key, value);
    }

    /**
     * True only for a stored Boolean, so a key set with putInt(key, 1) reads false and getInt on a
     * boolean key reads 0, whereas Minecraft stores booleans as byte tags and reads numbers
     * interchangeably.
     */
    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public boolean getBoolean(String key) {
        return m_128471_(key);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        m_128359_(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public String getString(String key) {
        return m_128461_(key);
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public void putUUID(String key, UUID value) {
        m_128362_(key, value);
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public UUID getUUID(String key) {
        return m_128342_(key);
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public boolean hasUUID(String key) {
        return m_128403_(key);
    }

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    public Tag put(String key, Tag value) {
        return m_128365_(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public CompoundTag getCompound(String key) {
        return m_128469_(key);
    }

    /** The list kept under the key, or an empty one; the element type is not checked. */
    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean contains(String key) {
        return m_128441_(key);
    }

    /** Whether the key holds a value of the tag type; only type 10, a compound, is told apart. */
    public boolean contains(String key, int type) {
        return type == 10 ? values.get(key) instanceof CompoundTag : contains(key);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public void remove(String key) {
        m_128473_(key);
    }

    public Set<String> m_128431_() {
        return values.keySet();
    }

    public Set<String> getAllKeys() {
        return m_128431_();
    }
}
