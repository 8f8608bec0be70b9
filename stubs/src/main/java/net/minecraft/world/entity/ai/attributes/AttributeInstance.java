// Stand-in for Minecraft's AttributeInstance: a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute m_22099_() {
        return attribute;
    }

    public Attribute getAttribute() {
        return m_22099_();
    }

    public double m_22115_() {
        return baseValue;
    }

    public double getBaseValue() {
        return m_22115_();
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    public void setBaseValue(double value) {
        m_22100_(value);
    }

    /** Base, plus additions, plus base multiples, then times each total multiplier, within bounds. */
    public double m_22135_() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) {
                value += m.getAmount();
            }
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE || m.getOperation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
                result += value * m.getAmount();
            }
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL || m.getOperation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
                result *= 1.0 + m.getAmount();
            }
        }
        return attribute.sanitizeValue(result);
    }

    public double getValue() {
        return m_22135_();
    }

    public void m_22118_(AttributeModifier modifier) {
        // Adding an id already present replaces the modifier here, where Minecraft throws
        // IllegalArgumentException; permanent and transient modifiers are also kept alike, though
        // Minecraft saves only permanent ones.
        modifiers.put(modifier.getId(), modifier);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        m_22118_(modifier);
    }

    public void m_22125_(AttributeModifier modifier) {
        modifiers.put(modifier.getId(), modifier);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        m_22125_(modifier);
    }

    public void m_22130_(AttributeModifier modifier) {
        modifiers.remove(modifier.getId());
    }

    public void removeModifier(AttributeModifier modifier) {
        m_22130_(modifier);
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    public void removeModifier(UUID id) {
        m_22120_(id);
    }

    public void removeModifier(net.minecraft.resources.ResourceLocation id) {
        m_22120_(AttributeModifier.uuidOf(id));
    }

    public AttributeModifier getModifier(net.minecraft.resources.ResourceLocation id) {
        return m_22111_(AttributeModifier.uuidOf(id));
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public AttributeModifier getModifier(UUID id) {
        return m_22111_(id);
    }

    public boolean m_22109_(AttributeModifier modifier) {
        return modifiers.containsKey(modifier.getId());
    }

    public boolean hasModifier(AttributeModifier modifier) {
        return m_22109_(modifier);
    }

    public Collection<AttributeModifier> m_22122_() {
        return modifiers.values();
    }

    public Collection<AttributeModifier> getModifiers() {
        return m_22122_();
    }
}
