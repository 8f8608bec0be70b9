// Stand-in for Minecraft's HolderGetter: only the members this mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** Finds registry values by key. */
public interface HolderGetter<T> {
    Optional<Holder<T>> get(ResourceKey<T> key);

    default Holder<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    /** A tag's members are only known when a data pack loads it, so any tag is found. */
    default HolderSet.Named<T> getOrThrow(net.minecraft.tags.TagKey<T> tag) {
        return new HolderSet.Named<>(tag);
    }
}
