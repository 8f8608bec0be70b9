// Stand-in for Minecraft's Advancement: an id with its parent, display and criteria, built and saved by the data run.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class Advancement {
    private final ResourceLocation id;
    private final JsonObject json;

    private Advancement(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    public ResourceLocation m_138327_() {
        return id;
    }

    public ResourceLocation getId() {
        return m_138327_();
    }

    /** The advancement file's JSON. */
    public JsonObject serializeToJson() {
        return json;
    }

    public static class Builder {
        private ResourceLocation parent;
        private JsonObject display;
        private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

        public static Builder m_138353_() {
            return new Builder();
        }

        public Builder m_138398_(Advancement parent) {
            this.parent = parent.getId();
            return this;
        }

        public Builder m_138371_(ItemLike icon, Component title, Component description, ResourceLocation background, FrameType frame, boolean showToast, boolean announceToChat, boolean hidden) {
            display = new JsonObject();
            JsonObject iconJson = new JsonObject();
            iconJson.addProperty("item", BuiltInRegistries.ITEM.getKey(icon.asItem()).toString());
            display.add("icon", iconJson);
            display.add("title", translate(title));
            display.add("description", translate(description));
            if (background != null) {
                display.addProperty("background", background.toString());
            }
            display.addProperty("frame", frame.name().toLowerCase(java.util.Locale.ROOT));
            display.addProperty("show_toast", showToast);
            display.addProperty("announce_to_chat", announceToChat);
            display.addProperty("hidden", hidden);
            return this;
        }

        public Builder m_138386_(String name, CriterionTriggerInstance criterion) {
            if (criteria.putIfAbsent(name, criterion) != null) {
                throw new IllegalArgumentException("Duplicate criterion " + name);
            }
            return this;
        }

        /** Builds the advancement under the id and hands it to the consumer; any criterion completes it. */
        public Advancement m_138389_(Consumer<Advancement> consumer, String id) {
            JsonObject json = new JsonObject();
            if (parent != null) {
                json.addProperty("parent", parent.toString());
            }
            if (display != null) {
                json.add("display", display);
            }
            JsonObject criteriaJson = new JsonObject();
            JsonArray requirements = new JsonArray();
            criteria.forEach((name, criterion) -> {
                criteriaJson.add(name, criterion.serializeToJson());
                requirements.add(name);
            });
            json.add("criteria", criteriaJson);
            // Every criterion goes in one group, so any one completes it, while Minecraft's
            // builder defaults to the AND strategy with a group per criterion, so all are needed.
            JsonArray anyOf = new JsonArray();
            anyOf.add(requirements);
            json.add("requirements", anyOf);
            Advancement advancement = new Advancement(ResourceLocation.parse(id), json);
            consumer.accept(advancement);
            return advancement;
        }

        private static JsonObject translate(Component component) {
            JsonObject json = new JsonObject();
            // Writes only the key, while Minecraft writes the full component JSON, so arguments,
            // style and literal text are lost here.
            json.addProperty("translate", component.getKey());
            return json;
        }
    }
}
