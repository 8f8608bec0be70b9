// Stand-in for Minecraft's Goal: one behaviour a goal selector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** Not abstract, so a goal of either generation names only its own form; the host calls canUse. */
    public boolean m_8036_() {
        // A goal that overrides neither form never starts here, whereas in Minecraft canUse is
        // abstract.
        return false;
    }

    public boolean canUse() {
        return m_8036_();
    }

    public boolean m_8045_() {
        return canUse();
    }

    public boolean canContinueToUse() {
        return m_8045_();
    }

    public boolean m_6767_() {
        return true;
    }

    public boolean isInterruptable() {
        return m_6767_();
    }

    public void m_8056_() {
    }

    public void start() {
        m_8056_();
    }

    public void m_8041_() {
    }

    public void stop() {
        m_8041_();
    }

    public boolean m_183429_() {
        return false;
    }

    public boolean requiresUpdateEveryTick() {
        return m_183429_();
    }

    public void m_8037_() {
    }

    public void tick() {
        m_8037_();
    }

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags = flags.isEmpty() ? EnumSet.noneOf(Flag.class) : EnumSet.copyOf(flags);
    }

    public void setFlags(EnumSet<Flag> flags) {
        m_7021_(flags);
    }

    public EnumSet<Flag> m_7684_() {
        return flags;
    }

    public EnumSet<Flag> getFlags() {
        return m_7684_();
    }

    /** Goals that are ticked every tick wait the full delay; the others, ticked every other tick, wait half. */
    protected int m_186073_(int ticks) {
        return requiresUpdateEveryTick() ? ticks : (ticks + 1) / 2;
    }

    protected int adjustedTickDelay(int ticks) {
        return m_186073_(ticks);
    }

    protected static int m_186069_(int ticks) {
        return (ticks + 1) / 2;
    }

    protected static int reducedTickDelay(int ticks) {
        return m_186069_(ticks);
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
