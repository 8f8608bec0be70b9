// Stand-in for Minecraft's PathNavigation: heads straight for the target through the move control (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    private boolean moving;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return m_26519_(x, y, z, speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.getX(), entity.getY(), entity.getZ(), speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        return m_5624_(entity, speed);
    }

    public boolean m_26571_() {
        return !moving;
    }

    public boolean isDone() {
        return m_26571_();
    }

    public boolean m_26572_() {
        return moving;
    }

    public boolean isInProgress() {
        return m_26572_();
    }

    public void m_26573_() {
        moving = false;
    }

    public void stop() {
        m_26573_();
    }

    /** Hands the target to the move control until the mob is within a block of it. */
    public void m_7638_() {
        if (!moving) {
            return;
        }
        if (f_26494_.distanceToSqr(targetX, f_26494_.getY(), targetZ) < 1.0) {
            moving = false;
            return;
        }
        f_26494_.getMoveControl().setWantedPosition(targetX, targetY, targetZ, speed);
    }

    public void tick() {
        m_7638_();
    }
}
