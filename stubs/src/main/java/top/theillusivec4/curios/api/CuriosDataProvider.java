// Stand-in for Curios' CuriosDataProvider: slot types (data/<mod>/curios/slots/) and the entities given slots (curios/entities/).
package top.theillusivec4.curios.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class CuriosDataProvider implements DataProvider {
    private final String modId;
    private final PackOutput output;
    private final ExistingFileHelper fileHelper;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<String, JsonObject> slots = new LinkedHashMap<>();
    private final Map<String, JsonObject> entities = new LinkedHashMap<>();

    public CuriosDataProvider(String modId, PackOutput output, ExistingFileHelper fileHelper, CompletableFuture<HolderLookup.Provider> registries) {
        this.modId = modId;
        this.output = output;
        this.fileHelper = fileHelper;
        this.registries = registries;
    }

    public abstract void generate(HolderLookup.Provider registries, ExistingFileHelper fileHelper);

    public Slot createSlot(String id) {
        return new Slot(slots.computeIfAbsent(id, k -> new JsonObject()));
    }

    public Entities createEntities(String id) {
        return new Entities(entities.computeIfAbsent(id, k -> new JsonObject()));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // The registries are awaited with a blocking join, where Curios chains generation and
        // writing onto the registries future.
        generate(registries.join(), fileHelper);
        PackOutput.PathProvider slotPaths = output.createPathProvider(PackOutput.Target.DATA_PACK, "curios/slots");
        PackOutput.PathProvider entityPaths = output.createPathProvider(PackOutput.Target.DATA_PACK, "curios/entities");
        slots.forEach((id, json) -> DataProvider.saveStable(cache, json, slotPaths.json(new ResourceLocation(modId, id))));
        entities.forEach((id, json) -> DataProvider.saveStable(cache, json, entityPaths.json(new ResourceLocation(modId, id))));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Curios for " + modId;
    }

    /**
     * Only a slot's size can be set in this stub, while Curios' slot builder has further settings
     * such as order and icon.
     */
    public static class Slot {
        private final JsonObject json;

        Slot(JsonObject json) {
            this.json = json;
        }

        public Slot size(int size) {
            json.addProperty("size", size);
            return this;
        }
    }

    public static class Entities {
        private final JsonObject json;

        Entities(JsonObject json) {
            this.json = json;
        }

        public Entities addPlayer() {
            return addEntities("minecraft:player");
        }

        public Entities addEntities(String... ids) {
            JsonArray list = json.has("entities") ? json.getAsJsonArray("entities") : new JsonArray();
            for (String id : ids) list.add(id);
            json.add("entities", list);
            return this;
        }

        public Entities addSlots(String... ids) {
            JsonArray list = json.has("slots") ? json.getAsJsonArray("slots") : new JsonArray();
            for (String id : ids) list.add(id);
            json.add("slots", list);
            return this;
        }
    }
}
