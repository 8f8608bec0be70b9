// Stand-in for Minecraft's ThrowableProjectile: flies by its motion under its gravity and hits what it meets.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!isRemoved()) {
            // No 0.99 air drag, unlike Minecraft.
            moveAndHit(getGravity());
        }
    }

    protected float m_7139_() {
        return 0.03F;
    }

    protected float getGravity() {
        return m_7139_();
    }
}
