// Stand-in for Minecraft's HolderSet: a set of registry entries; a named one is a tag, filled by the data packs.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }
    }
}
