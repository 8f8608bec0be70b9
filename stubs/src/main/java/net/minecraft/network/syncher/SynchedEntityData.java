// Stand-in for Minecraft's SynchedEntityData: an entity's values kept by accessor.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * The entity is ignored here; Minecraft keeps it to notify it of changes.
     */
    public SynchedEntityData(Object entity) {
    }

    /** Gives each accessor of a class an id after those of its superclasses. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        // Ids have no upper bound here, whereas Minecraft throws once an id passes 254.
        int id;
        synchronized (NEXT_ID) {
            id = NEXT_ID.getOrDefault(owner, firstId(owner.getSuperclass()));
            NEXT_ID.put(owner, id + 1);
        }
        return new EntityDataAccessor<>(id, serializer);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return m_135353_(owner, serializer);
    }

    private static int firstId(Class<?> type) {
        int id = 0;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            id = Math.max(id, NEXT_ID.getOrDefault(c, 0));
        }
        return id;
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
        }
        values.put(accessor.id(), value);
    }

    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        m_135372_(accessor, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data accessor " + accessor.id());
        }
        return (T) values.get(accessor.id());
    }

    public <T> T get(EntityDataAccessor<T> accessor) {
        return m_135370_(accessor);
    }

    /**
     * Stores the value without marking it dirty or calling the entity's onSyncedDataUpdated, as
     * Minecraft does when the value changes.
     */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        m_135370_(accessor);
        values.put(accessor.id(), value);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        m_135381_(accessor, value);
    }

    /** The newer generation's way to define an entity's values: straight into its data. */
    public static class Builder {
        private final SynchedEntityData data;

        public Builder(SynchedEntityData data) {
            this.data = data;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            data.define(accessor, value);
            return this;
        }

        public SynchedEntityData build() {
            return data;
        }
    }
}
