// Stand-in for NeoForge's VariantBlockStateBuilder: a blockstate file's variants, each a partial state with its model.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Variants are keyed by plain strings, and the builder knows no block, so neither keys nor
 * coverage are checked. NeoForge's builder belongs to a block and throws on writing when any of
 * that block's states has no model.
 */
public class VariantBlockStateBuilder {
    private final Map<String, ConfiguredModel> models = new java.util.LinkedHashMap<>();

    public PartialBlockstate partialState() {
        return new PartialBlockstate(this);
    }

    /** A state's model may be set once. */
    public VariantBlockStateBuilder setModel(String state, ConfiguredModel model) {
        if (models.putIfAbsent(state, model) != null) {
            throw new IllegalArgumentException("Models already set for state: " + state);
        }
        return this;
    }

    public JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((state, model) -> variants.add(state, model.toJson()));
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }

    /** Property values, keyed the way the blockstate file names a variant ("facing=north,half=lower"). */
    public static class PartialBlockstate {
        private final VariantBlockStateBuilder owner;
        private final Map<String, String> values = new TreeMap<>();

        PartialBlockstate(VariantBlockStateBuilder owner) {
            this.owner = owner;
        }

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> property, T value) {
            values.put(property.getName(), value instanceof Direction direction ? direction.getName()
                    : value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : value.toString());
            return this;
        }

        public ConfiguredModel.Builder<PartialBlockstate> modelForState() {
            return new ConfiguredModel.Builder<>(model -> {
                owner.setModel(key(), model);
                return this;
            });
        }

        public PartialBlockstate partialState() {
            return owner.partialState();
        }

        String key() {
            return values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(","));
        }
    }
}
