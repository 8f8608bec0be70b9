// Stand-in for Minecraft's HolderSet: a list of holders, or the members of a tag, filled by the data packs.
package net.minecraft.core;

import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    @SafeVarargs
    static <T> Direct<T> m_205809_(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) {
        return m_205809_(holders);
    }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
    }

    /** The members of a tag, as the data pack that loads it gives them. */
    record Named<T>(TagKey<T> key) implements HolderSet<T> {
    }
}
