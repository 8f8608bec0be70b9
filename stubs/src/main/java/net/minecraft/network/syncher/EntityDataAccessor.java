// Stand-in for Minecraft's EntityDataAccessor: the id and kind of one synched value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
    public int m_135015_() {
        return id;
    }

    public int getId() {
        return m_135015_();
    }
}
