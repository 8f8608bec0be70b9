// Stand-in for NeoForge's LootModifierManager: the global loot modifiers the data packs list, read at data load.
package net.neoforged.neoforge.common.loot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class LootModifierManager extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();
    private Map<ResourceLocation, IGlobalLootModifier> modifiers = Map.of();

    public LootModifierManager() {
        super(GSON, "loot_modifiers");
    }

    /** Each modifier neoforge:global_loot_modifiers names in its entries, read through the codec registered for its type. */
    @Override
    @SuppressWarnings("unchecked")
    protected void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, IGlobalLootModifier> loaded = new LinkedHashMap<>();
        // Only the top pack's list is read, and its replace flag is ignored. NeoForge merges the
        // lists of all packs unless one replaces them.
        JsonElement index = jsons.get(ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers"));
        if (index != null) {
            for (JsonElement entry : index.getAsJsonObject().getAsJsonArray("entries")) {
                ResourceLocation id = ResourceLocation.parse(entry.getAsString());
                Map<String, Object> modifier = GSON.fromJson(jsons.get(id), Map.class);
                MapCodec<? extends IGlobalLootModifier> codec = BuiltInRegistries.get(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
                        .get(ResourceLocation.parse((String) modifier.get("type")));
                loaded.put(id, codec.decode(modifier));
            }
        }
        modifiers = loaded;
    }

    /** The loaded modifiers, in the order the list names them; each is applied to loot with its loot context. */
    public Collection<IGlobalLootModifier> getAllLootMods() {
        return modifiers.values();
    }
}
