// Stand-in for Minecraft's AttributeSupplier: the default stats of one entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    /**
     * Only base values are held here; Minecraft's supplier keeps an attribute instance for each
     * stat, and that instance can also carry modifiers.
     */
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    public static Builder builder() {
        return m_22244_();
    }

    public boolean m_22258_(Attribute attribute) {
        return values.containsKey(attribute);
    }

    public boolean hasAttribute(Attribute attribute) {
        return m_22258_(attribute);
    }

    public double m_22245_(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return value;
    }

    public double getBaseValue(Attribute attribute) {
        return m_22245_(attribute);
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        return m_22245_(attribute.value());
    }

    Map<Attribute, Double> values() {
        return values;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.getDefaultValue());
        }

        public Builder add(Attribute attribute) {
            return m_22266_(attribute);
        }

        public Builder add(Holder<Attribute> attribute) {
            return m_22266_(attribute.value());
        }

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public Builder add(Attribute attribute, double value) {
            return m_22268_(attribute, value);
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            return m_22268_(attribute.value(), value);
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(values);
        }

        public AttributeSupplier build() {
            return m_22265_();
        }
    }
}
