// Stand-in for Minecraft's AttributeMap: the stat instances of one living entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        if (supplier != null) {
            supplier.values().forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(attribute, value)));
        }
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    public AttributeInstance getInstance(Attribute attribute) {
        return m_22146_(attribute);
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return m_22146_(attribute.value());
    }

    public boolean m_22171_(Attribute attribute) {
        return instances.containsKey(attribute);
    }

    public boolean hasAttribute(Attribute attribute) {
        return m_22171_(attribute);
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        // A missing attribute gives its default here, where Minecraft's supplier throws
        // IllegalArgumentException.
        return instance == null ? attribute.getDefaultValue() : instance.getValue();
    }

    public double getValue(Attribute attribute) {
        return m_22181_(attribute);
    }
}
