// Stand-in for Minecraft's TagsProvider: the tags a mod fills, written to data/<namespace>/tags/<registry>/<name>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    protected final ResourceKey<? extends Registry<T>> registryKey;
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<ResourceLocation, JsonArray> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.registryKey = registryKey;
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + registryKey.location().getPath());
        this.lookupProvider = lookupProvider;
    }

    protected void m_6577_(HolderLookup.Provider provider) {
    }

    protected void addTags(HolderLookup.Provider provider) {
        m_6577_(provider);
    }

    protected TagAppender<T> m_206424_(TagKey<T> tag) {
        return new TagAppender<>(this, builders.computeIfAbsent(tag.location(), id -> new JsonArray()));
    }

    protected TagAppender<T> tag(TagKey<T> tag) {
        return m_206424_(tag);
    }

    /** The tags this provider made, once it has run. */
    public CompletableFuture<TagLookup<T>> m_274426_() {
        return contents;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        addTags(lookupProvider.join());
        // Minecraft's lookup gives the tag's builder, if there is one; here it only answers
        // whether the tag was made.
        contents.complete(tag -> builders.containsKey(tag.location()));
        // Minecraft first checks that every required value and tag entry exists and throws on any
        // missing reference; here entries are written unchecked.
        builders.forEach((id, values) -> {
            JsonObject json = new JsonObject();
            json.add("values", values);
            DataProvider.saveStable(output, json, pathProvider.json(id));
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location();
    }

    private String idOf(T value) {
        Registry<T> registry = BuiltInRegistries.get(registryKey);
        return registry.getKey(value).toString();
    }

    /** Whether a tag was made by the provider. */
    public interface TagLookup<T> extends Predicate<TagKey<T>> {
    }

    /** Adds entries to one tag: values, keys, other tags, and optional tags. */
    public static class TagAppender<T> {
        private final TagsProvider<T> provider;
        private final JsonArray values;

        TagAppender(TagsProvider<T> provider, JsonArray values) {
            this.provider = provider;
            this.values = values;
        }

        public TagAppender<T> m_255245_(T value) {
            values.add(provider.idOf(value));
            return this;
        }

        public TagAppender<T> add(T value) {
            return m_255245_(value);
        }

        public TagAppender<T> m_255204_(ResourceKey<T> key) {
            values.add(key.location().toString());
            return this;
        }

        public TagAppender<T> m_206428_(TagKey<T> tag) {
            values.add("#" + tag.location());
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            return m_206428_(tag);
        }

        public TagAppender<T> m_176841_(ResourceLocation tag) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "#" + tag);
            entry.addProperty("required", false);
            values.add(entry);
            return this;
        }

        public TagAppender<T> addOptionalTag(TagKey<T> tag) {
            return m_176841_(tag.location());
        }
    }
}
