// Stand-in for Forge's SoundDefinition: the sound files of one sound event and its subtitle.
package net.minecraftforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class SoundDefinition {
    /**
     * A sound keeps only its name; Forge's Sound also takes volume, pitch and weight.
     */
    private final List<Sound> sounds = new ArrayList<>();
    private String subtitle;

    public static SoundDefinition definition() {
        return new SoundDefinition();
    }

    public SoundDefinition with(Sound... sounds) {
        this.sounds.addAll(List.of(sounds));
        return this;
    }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /** The sounds.json entry: each file by its name, and the subtitle where one is set. */
    JsonObject serialize() {
        JsonObject json = new JsonObject();
        JsonArray files = new JsonArray();
        sounds.forEach(sound -> files.add(sound.name.toString()));
        json.add("sounds", files);
        if (subtitle != null) {
            json.addProperty("subtitle", subtitle);
        }
        return json;
    }

    public static class Sound {
        private final ResourceLocation name;

        Sound(ResourceLocation name) {
            this.name = name;
        }

        public static Sound sound(ResourceLocation name) {
            return new Sound(name);
        }
    }
}
