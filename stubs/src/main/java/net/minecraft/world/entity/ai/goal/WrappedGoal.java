// Stand-in for Minecraft's WrappedGoal: a goal with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

/**
 * Has no equals or hashCode by goal, unlike Minecraft's WrappedGoal.
 */
public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int m_26012_() {
        return priority;
    }

    public int getPriority() {
        return m_26012_();
    }

    public Goal m_26015_() {
        return goal;
    }

    public Goal getGoal() {
        return m_26015_();
    }

    public boolean m_7620_() {
        return running;
    }

    public boolean isRunning() {
        return m_7620_();
    }
}
