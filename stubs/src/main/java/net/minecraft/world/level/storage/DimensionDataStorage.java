// Stand-in for Minecraft's DimensionDataStorage: keeps one saved data per name.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> data = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Never loads a saved file, where Minecraft's tries the deserializer first.
        return (T) data.computeIfAbsent(name, key -> factory.constructor().get());
    }
}
