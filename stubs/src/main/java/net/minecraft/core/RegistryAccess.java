// Stand-in for Minecraft's RegistryAccess: the registries by key (here the built-in ones).
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Unlike Minecraft, always reads the built-in registries, whatever the access.
 */
public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILT_IN = new RegistryAccess() {
    };

    default <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        @SuppressWarnings("unchecked")
        Registry<T> registry = (Registry<T>) BuiltInRegistries.get((ResourceKey) key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }
}
