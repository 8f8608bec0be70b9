// Stand-in for Minecraft's LootTableProvider: runs the sub-providers and writes data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final Set<?> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<?> requiredTables, List<SubProviderEntry> subProviders) {
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    /** Each table gets its id as random sequence; an id made twice, or a required table not made, is refused. */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Map<ResourceLocation, JsonObject> tables = new LinkedHashMap<>();
        // This is always empty here, whereas Minecraft hands sub-providers the registries it was
        // given.
        HolderLookup.Provider registries = new HolderLookup.Provider() {
        };
        for (SubProviderEntry entry : subProviders) {
            entry.provider().apply(registries).generate((id, builder) -> {
                if (tables.put(id, builder.setRandomSequence(id).build(entry.paramSet())) != null) {
                    throw new IllegalStateException("Duplicate loot table " + id);
                }
            });
        }
        // Minecraft also validates each table against its parameter set and fails on any problem;
        // no such check is made here.
        for (Object required : requiredTables) {
            if (!tables.containsKey(required)) {
                throw new IllegalStateException("Missing built-in table: " + required);
            }
        }
        tables.forEach((id, json) -> DataProvider.saveStable(output, json, paths.json(id)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    /** A sub-provider (made with or without the registries) and the parameter set its tables are for. */
    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
        public SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
            this(registries -> provider.get(), paramSet);
        }
    }
}
