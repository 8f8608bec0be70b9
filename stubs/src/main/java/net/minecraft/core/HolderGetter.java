// Stand-in for Minecraft's HolderGetter: only the members this mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** Finds registry values by key. */
public interface HolderGetter<T> {
    Optional<Holder<T>> get(ResourceKey<T> key);

    default Holder<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    /** A tag is found by its key, as the host's registry lookups do; the data packs fill it. */
    default Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        // Never empty here, so getOrThrow never throws; the game's lookup is empty for an unknown
        // tag.
        return Optional.of(new HolderSet.Named<>(tag));
    }

    default HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
        return get(tag).orElseThrow(() -> new IllegalStateException("Missing tag " + tag));
    }
}
