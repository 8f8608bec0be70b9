// Stand-in for Minecraft's NBT Tag marker.
package net.minecraft.nbt;

public interface Tag {
    default String getAsString() {
        return toString();
    }
}
