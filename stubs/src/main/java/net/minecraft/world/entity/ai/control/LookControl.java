// Stand-in for Minecraft's LookControl: turns a mob's head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected double f_24940_;
    protected double f_24941_;
    protected double f_24942_;
    protected boolean lookAtSet;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    /**
     * This stub ignores both speed limits; in Minecraft they cap how far the head turns each tick.
     */
    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        f_24940_ = x;
        f_24941_ = y;
        f_24942_ = z;
        lookAtSet = true;
    }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        m_24950_(x, y, z, yMax, xMax);
    }

    public void m_24946_(double x, double y, double z) {
        // Minecraft takes these limits from the mob instead of using fixed numbers.
        setLookAt(x, y, z, 10.0F, 40.0F);
    }

    public void setLookAt(double x, double y, double z) {
        m_24946_(x, y, z);
    }

    public void m_24960_(Entity entity, float yMax, float xMax) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yMax, xMax);
    }

    public void setLookAt(Entity entity, float yMax, float xMax) {
        m_24960_(entity, yMax, xMax);
    }

    public void setLookAt(Entity entity) {
        setLookAt(entity, 10.0F, 40.0F);
    }

    public boolean m_186069_() {
        return lookAtSet;
    }

    public double m_24969_() {
        return f_24940_;
    }

    public double getWantedX() {
        return m_24969_();
    }

    public double m_24970_() {
        return f_24941_;
    }

    public double getWantedY() {
        return m_24970_();
    }

    public double m_24971_() {
        return f_24942_;
    }

    public double getWantedZ() {
        return m_24971_();
    }

    /** Sets the head's yaw toward the point looked at. */
    public void m_8128_() {
        if (lookAtSet) {
            double dx = f_24940_ - f_24937_.getX();
            double dz = f_24942_ - f_24937_.getZ();
            f_24937_.setYHeadRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F);
            lookAtSet = false;
        }
    }

    public void tick() {
        m_8128_();
    }
}
