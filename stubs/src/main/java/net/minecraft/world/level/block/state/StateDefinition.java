// Stand-in for Minecraft's StateDefinition: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final List<Property<?>> properties;

    private StateDefinition(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
    }

    /** The state with the first possible value of every property. */
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.getPossibleValues().get(0));
        }
        // Builds a new state on each call, where Minecraft hands back one shared state.
        return (S) new BlockState(owner, values);
    }

    public S any() {
        return m_61090_();
    }

    public List<Property<?>> m_61092_() {
        return properties;
    }

    public List<Property<?>> getProperties() {
        return m_61092_();
    }

    public static class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            // No check of names or duplicates here; Minecraft's builder throws when two properties
            // share a name.
            properties.addAll(List.of(added));
            return this;
        }

        public Builder<O, S> add(Property<?>... added) {
            return m_61104_(added);
        }

        public StateDefinition<O, S> build() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
