// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: writes the mod's data pack registry entries the bootstraps make.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifiers;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.builder = builder;
        this.modIds = modIds;
    }

    /** Each entry of the mod's namespaces goes to data/<namespace>/<registry folder>/<path>.json. */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        for (Map.Entry<ResourceKey<?>, Map<ResourceKey<?>, Object>> registry : builder.build().entrySet()) {
            ResourceLocation registryId = registry.getKey().location();
            String folder = registryId.getNamespace().equals("minecraft") ? registryId.getPath() : registryId.getNamespace() + "/" + registryId.getPath();
            PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, folder);
            registry.getValue().forEach((key, value) -> {
                if (modIds.contains(key.location().getNamespace())) {
                    DataProvider.saveStable(cache, encode(value), paths.json(key.location()));
                }
            });
        }
        return CompletableFuture.completedFuture(null);
    }

    /** The entry in its codec's JSON form; the stand-in knows the forms of the entry types the mod registers. */
    protected JsonElement encode(Object value) {
        if (value instanceof BiomeModifiers.AddSpawnsBiomeModifier modifier) {
            JsonObject json = new JsonObject();
            json.addProperty("type", "neoforge:add_spawns");
            json.add("biomes", holderSet(modifier.biomes()));
            JsonArray spawners = new JsonArray();
            for (MobSpawnSettings.SpawnerData data : modifier.spawners()) {
                JsonObject spawner = new JsonObject();
                spawner.addProperty("type", BuiltInRegistries.ENTITY_TYPE.getKey(data.type()).toString());
                spawner.addProperty("weight", data.weight());
                spawner.addProperty("minCount", data.minCount());
                spawner.addProperty("maxCount", data.maxCount());
                spawners.add(spawner);
            }
            json.add("spawners", spawners.size() == 1 ? spawners.get(0) : spawners);
            return json;
        }
        throw new IllegalStateException("No JSON form for " + value);
    }

    /** A tag as "#id", one holder as its id, several as a list of ids. */
    private static JsonElement holderSet(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) {
            return new com.google.gson.JsonPrimitive("#" + named.key().location());
        }
        JsonArray ids = new JsonArray();
        for (Holder<?> holder : ((HolderSet.Direct<?>) set).contents()) {
            ids.add(holder.unwrapKey().orElseThrow().location().toString());
        }
        return ids.size() == 1 ? ids.get(0) : ids;
    }

    @Override
    public String getName() {
        return "Registries";
    }
}
