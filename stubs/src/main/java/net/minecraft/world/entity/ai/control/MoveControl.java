// Stand-in for Minecraft's MoveControl: walks a mob toward a wanted position by its speed and forward input.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    /*
     * The wanted position, speed and operation under both names. The host writes both; subclasses of
     * either generation read theirs, and one that sets its operation to WAIT ends the move.
     */
    protected final Mob f_24974_;
    protected final Mob mob;
    protected double f_24975_;
    protected double wantedX;
    protected double f_24976_;
    protected double wantedY;
    protected double f_24977_;
    protected double wantedZ;
    protected double f_24978_;
    protected double speedModifier;
    protected Operation f_24981_ = Operation.WAIT;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = this.mob = mob;
    }

    public boolean m_24995_() {
        return f_24981_ == Operation.MOVE_TO && operation == Operation.MOVE_TO;
    }

    public boolean hasWanted() {
        return m_24995_();
    }

    public double m_24999_() {
        return f_24978_;
    }

    public double getSpeedModifier() {
        return m_24999_();
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = wantedX = x;
        f_24976_ = wantedY = y;
        f_24977_ = wantedZ = z;
        f_24978_ = speedModifier = speed;
        f_24981_ = operation = Operation.MOVE_TO;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        m_6849_(x, y, z, speed);
    }

    public double m_25000_() {
        return f_24975_;
    }

    public double getWantedX() {
        return m_25000_();
    }

    public double m_25001_() {
        return f_24976_;
    }

    public double getWantedY() {
        return m_25001_();
    }

    public double m_25002_() {
        return f_24977_;
    }

    public double getWantedZ() {
        return m_25002_();
    }

    /**
     * Takes the wanted position for this tick only: faces it and sets the mob's speed, which is also
     * its forward input, to the speed modifier times its movement speed. With none wanted, or once
     * there, the input is zero, and the mob's travel slows it to a stop.
     */
    public void m_8126_() {
        boolean wanted = hasWanted();
        f_24981_ = operation = Operation.WAIT;
        double dx = f_24975_ - f_24974_.getX();
        double dz = f_24977_ - f_24974_.getZ();
        // Height is left out here, whereas Minecraft's counts it and jumps when the point is
        // higher.
        if (!wanted || dx * dx + dz * dz < 2.5E-7) {
            f_24974_.setSpeed(0);
            return;
        }
        // This turns at once, whereas Minecraft's turns at most 90 degrees a tick.
        f_24974_.setYRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F);
        f_24974_.setSpeed((float) (f_24978_ * f_24974_.getAttributeValue(Attributes.f_22279_)));
    }

    public void tick() {
        m_8126_();
    }

    public enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING
    }
}
