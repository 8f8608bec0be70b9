// Stand-in for Minecraft's PathNavigation: heads straight for the end of its path through the move control (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    /** The path being followed; null when done or stopped. */
    protected Path f_26496_;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** A path to the middle of the block's floor: the stand-in walks straight, so the path is its end. */
    public Path m_7864_(BlockPos pos, int accuracy) {
        // This never returns null, unlike Minecraft, which returns null when no path is found.
        return new Path(pos, new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5));
    }

    public Path createPath(BlockPos pos, int accuracy) {
        return m_7864_(pos, accuracy);
    }

    public boolean m_26536_(Path path, double speed) {
        this.f_26496_ = path;
        this.speed = speed;
        return path != null;
    }

    public boolean moveTo(Path path, double speed) {
        return m_26536_(path, speed);
    }

    /** Heads for the exact point. */
    public boolean m_26519_(double x, double y, double z, double speed) {
        // The exact point is kept here, while Minecraft paths to the block holding it.
        return moveTo(new Path(BlockPos.containing(x, y, z), new Vec3(x, y, z)), speed);
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return m_26519_(x, y, z, speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        return m_5624_(entity, speed);
    }

    public Path m_26570_() {
        return f_26496_;
    }

    public Path getPath() {
        return m_26570_();
    }

    public boolean m_26571_() {
        return f_26496_ == null;
    }

    public boolean isDone() {
        return m_26571_();
    }

    public boolean m_26572_() {
        return !isDone();
    }

    public boolean isInProgress() {
        return m_26572_();
    }

    /** Drops the path; the move control, given no wanted position, stops the mob. */
    public void m_26573_() {
        f_26496_ = null;
    }

    public void stop() {
        m_26573_();
    }

    /** Makes the current path again toward its end. */
    public void m_26569_() {
        if (f_26496_ != null) {
            f_26496_ = new Path(f_26496_.getTarget(), f_26496_.getEnd());
        }
    }

    public void recomputePath() {
        m_26569_();
    }

    /** Hands the path's end to the move control until the mob is within a block of it. */
    protected void m_7636_() {
        if (f_26496_ == null) {
            return;
        }
        Vec3 end = f_26496_.getEnd();
        if (f_26494_.distanceToSqr(end.x, f_26494_.getY(), end.z) < 1.0) {
            f_26496_ = null;
            return;
        }
        f_26494_.getMoveControl().setWantedPosition(end.x, end.y, end.z, speed);
    }

    protected void followThePath() {
        m_7636_();
    }

    public void m_7638_() {
        if (!isDone()) {
            followThePath();
        }
    }

    public void tick() {
        m_7638_();
    }
}
