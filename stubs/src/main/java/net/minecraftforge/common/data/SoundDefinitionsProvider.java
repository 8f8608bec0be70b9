// Stand-in for Forge's SoundDefinitionsProvider: the mod's sound events, written to assets/<mod>/sounds.json.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    /**
     * The helper is dropped, so no sound file is checked to exist, unlike Forge, which validates
     * each definition's files before writing.
     */
    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
    }

    public abstract void registerSounds();

    protected static SoundDefinition definition() {
        return SoundDefinition.definition();
    }

    protected static SoundDefinition.Sound sound(ResourceLocation name) {
        return SoundDefinition.Sound.sound(name);
    }

    /** Adds the event's definition under its path; an event defined twice is refused. */
    protected void add(SoundEvent soundEvent, SoundDefinition definition) {
        ResourceLocation location = soundEvent.getLocation();
        if (!location.getNamespace().equals(modId)) {
            throw new IllegalArgumentException("Sound event " + location + " is not in the namespace " + modId);
        }
        if (sounds.putIfAbsent(location.getPath(), definition) != null) {
            throw new IllegalStateException("Sound event " + location + " already exists");
        }
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerSounds();
        JsonObject json = new JsonObject();
        sounds.forEach((path, definition) -> json.add(path, definition.serialize()));
        return DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve(modId).resolve("sounds.json"));
    }

    @Override
    public String getName() {
        return "Sound Definitions";
    }
}
