// Stand-in for Minecraft's block state Property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * No equals override, so properties are compared by identity; Minecraft's compare by name and
 * value type.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String m_61708_() {
        return name;
    }

    public String getName() {
        return m_61708_();
    }

    public List<T> m_6908_() {
        return values;
    }

    public List<T> getPossibleValues() {
        return m_6908_();
    }
}
