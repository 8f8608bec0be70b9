// Stand-in for Minecraft's Registry: ids mapped to values, in order of registration.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();
    private final Map<net.minecraft.tags.TagKey<T>, Set<ResourceLocation>> tags = new java.util.HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <T, V extends T> V m_122965_(Registry<T> registry, ResourceLocation id, V value) {
        // Registering an id again replaces its value, and the old value keeps mapping to the id;
        // the game's registries reject duplicate ids and registration once frozen.
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public static <T, V extends T> V register(Registry<T> registry, ResourceLocation id, V value) {
        return m_122965_(registry, id, value);
    }

    public static <T, V extends T> V register(Registry<T> registry, String id, V value) {
        return m_122965_(registry, new ResourceLocation(id), value);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return key;
    }

    public ResourceLocation m_7981_(T value) {
        return byValue.get(value);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return m_7981_(value);
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.create(key, id));
    }

    /**
     * An unknown id gives null; the game's defaulted registries, such as items and blocks, give
     * their default entry, and getKey their default id.
     */
    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    public T get(net.minecraft.resources.ResourceKey<T> key) {
        return get(key.location());
    }

    public T get(ResourceLocation id) {
        return m_7745_(id);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return m_7745_(id);
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    /** A holder of the value: it knows its key, so holders of one value are equal. */
    public Holder<T> wrapAsHolder(T value) {
        // An unregistered value gets a Reference with a null key; the game's registry gives
        // Holder.direct for it.
        return new Reference<>(getResourceKey(value).orElse(null), value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }

    public int size() {
        return byId.size();
    }

    /**
     * Whether the value is in the tag. The host reads a tag's members from the data packs: here,
     * once per tag, from every data/<namespace>/tags/<registry>/<path>.json on the class path, merged (none is an empty tag).
     */
    public boolean isInTag(net.minecraft.tags.TagKey<T> tag, T value) {
        ResourceLocation id = byValue.get(value);
        return id != null && tags.computeIfAbsent(tag, this::readTag).contains(id);
    }

    private Set<ResourceLocation> readTag(net.minecraft.tags.TagKey<T> tag) {
        String file = "data/" + tag.location().getNamespace() + "/tags/" + key.location().getPath() + "/" + tag.location().getPath() + ".json";
        Set<ResourceLocation> members = new java.util.HashSet<>();
        try {
            for (java.net.URL url : java.util.Collections.list(Registry.class.getClassLoader().getResources(file))) {
                try (java.io.Reader reader = new java.io.InputStreamReader(url.openStream(), java.nio.charset.StandardCharsets.UTF_8)) {
                    // The replace flag is not read, so every file merges; in the game, replace
                    // true drops entries from earlier data packs.
                    com.google.gson.JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")
                            .forEach(element -> {
                                String entry = element.getAsString();
                                // "#namespace:path" names another tag, whose members join this one.
                                if (entry.startsWith("#")) {
                                    members.addAll(readTag(net.minecraft.tags.TagKey.create(tag.registry(), ResourceLocation.parse(entry.substring(1)))));
                                } else {
                                    members.add(ResourceLocation.parse(entry));
                                }
                            });
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return members;
    }

    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        T value = byId.get(key.location());
        return value == null ? Optional.empty() : Optional.of(new Reference<>(key, value));
    }

    /** The tag's members as holders, in registry order; empty when the tag has none. */
    public Optional<java.util.List<Holder<T>>> getTag(net.minecraft.tags.TagKey<T> tag) {
        java.util.List<Holder<T>> members = new java.util.ArrayList<>();
        for (T value : byId.values()) if (isInTag(tag, value)) members.add(wrapAsHolder(value));
        return members.isEmpty() ? Optional.empty() : Optional.of(members);
    }

    public record Reference<T>(ResourceKey<T> key, T value) implements Holder.Reference<T> {
        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(key);
        }
    }
}
