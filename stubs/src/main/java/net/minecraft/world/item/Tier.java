// Stand-in for Minecraft's Tier: a tool material.
package net.minecraft.world.item;

public interface Tier {
    float m_6631_();

    default float getAttackDamageBonus() {
        return m_6631_();
    }

    int m_6609_();

    default int getUses() {
        return m_6609_();
    }
}
