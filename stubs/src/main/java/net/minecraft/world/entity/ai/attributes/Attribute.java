// Stand-in for Minecraft's Attribute: a named stat with a default value and bounds.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double min;
    private final double max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double m_22082_() {
        return defaultValue;
    }

    public double getDefaultValue() {
        return m_22082_();
    }

    public double m_6740_(double value) {
        // Clamps as only Minecraft's RangedAttribute does, but lets NaN through where that returns
        // the minimum.
        return Math.max(min, Math.min(max, value));
    }

    public double sanitizeValue(double value) {
        return m_6740_(value);
    }

    public String m_22087_() {
        return descriptionId;
    }

    public String getDescriptionId() {
        return m_22087_();
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
