// Stand-in for Minecraft's RegistrySetBuilder: data pack registry entries made by bootstraps.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new RegistryStub<>(key, bootstrap));
        return this;
    }

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        return m_254916_(key, bootstrap);
    }

    /**
     * Runs the bootstraps in order and gives the registered entries of each registry. A bootstrap may look up
     * entries of other registries: those another bootstrap registers, or vanilla ones (taken by id, as the
     * vanilla registries are not here). A looked-up entry that is neither fails the build.
     */
    public Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> build() {
        Map<ResourceKey<?>, Map<ResourceKey<?>, Object>> registered = new LinkedHashMap<>();
        Set<ResourceKey<?>> referenced = new LinkedHashSet<>();
        Map<ResourceKey<?>, Object> all = new LinkedHashMap<>();
        for (RegistryStub<?> stub : entries) {
            stub.run(registered.computeIfAbsent(stub.key, k -> new LinkedHashMap<>()), all, referenced);
        }
        for (ResourceKey<?> key : referenced) {
            if (!all.containsKey(key) && !key.location().getNamespace().equals("minecraft")) {
                throw new IllegalStateException("Unbound values in registry " + key.registry() + ": " + key.location());
            }
        }
        return registered;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        @SuppressWarnings("unchecked")
        void run(Map<ResourceKey<?>, Object> values, Map<ResourceKey<?>, Object> all, Set<ResourceKey<?>> referenced) {
            bootstrap.run(new BootstrapContext<T>() {
                @Override
                public Holder<T> register(ResourceKey<T> key, T value) {
                    if (values.put(key, value) != null) {
                        throw new IllegalStateException("Duplicate registration for " + key);
                    }
                    all.put(key, value);
                    return new Registry.Reference<>(key, value);
                }

                @Override
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry) {
                    return key -> {
                        referenced.add(key);
                        // A key that a later bootstrap registers gives a holder with a null value
                        // here; the game binds such a holder once the entry registers.
                        return Optional.of(new Registry.Reference<>(key, (S) all.get(key)));
                    };
                }
            });
        }
    }
}
