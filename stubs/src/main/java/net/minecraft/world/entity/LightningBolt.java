// Stand-in for Minecraft's LightningBolt: it stays in the level for two ticks and strikes nothing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public void setVisualOnly(boolean visualOnly) {
        m_20874_(visualOnly);
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This stub always discards the bolt once life drops below zero; Minecraft may keep a bolt
        // for extra flashes.
        if (--life < 0) {
            discard();
        }
    }
}
