// Stand-in for Minecraft's TooltipFlag.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;
    TooltipFlag NORMAL = f_256752_;

    boolean m_7050_();

    default boolean isAdvanced() {
        return m_7050_();
    }
}
