// Stand-in for Minecraft's GoalSelector: starts, ticks and stops goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        // Adding the same goal twice keeps two entries here, unlike Minecraft, whose goal set
        // holds each goal only once.
        goals.add(new WrappedGoal(priority, goal));
    }

    public void addGoal(int priority, Goal goal) {
        m_25352_(priority, goal);
    }

    public void m_25363_(Goal goal) {
        goals.stream().filter(w -> w.getGoal() == goal && w.running).forEach(this::stop);
        goals.removeIf(w -> w.getGoal() == goal);
    }

    public void removeGoal(Goal goal) {
        m_25363_(goal);
    }

    public void m_262460_(Predicate<Goal> filter) {
        goals.stream().filter(w -> filter.test(w.getGoal()) && w.running).forEach(this::stop);
        goals.removeIf(w -> filter.test(w.getGoal()));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        m_262460_(filter);
    }

    public Set<WrappedGoal> m_148105_() {
        // Returns a fresh copy, unlike Minecraft, which hands back its live set, so removing from
        // the result here leaves the selector's goals as they were.
        return goals.stream().collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return m_148105_();
    }

    /**
     * Stops the running goals that can't go on, starts each idle goal that can be used and whose
     * flags are free or held by a goal of a lower precedence, then ticks the running goals.
     */
    public void m_25373_() {
        for (WrappedGoal w : goals) {
            if (w.running && !w.getGoal().canContinueToUse()) {
                stop(w);
            }
        }
        List<WrappedGoal> sorted = new ArrayList<>(goals);
        sorted.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        for (WrappedGoal w : sorted) {
            if (!w.running && flagsFree(w) && w.getGoal().canUse()) {
                for (Goal.Flag flag : w.getGoal().getFlags()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null && holder.running) {
                        stop(holder);
                    }
                    lockedFlags.put(flag, w);
                }
                w.running = true;
                w.getGoal().start();
            }
        }
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.running) {
                w.getGoal().tick();
            }
        }
    }

    public void tick() {
        m_25373_();
    }

    private boolean flagsFree(WrappedGoal w) {
        for (Goal.Flag flag : w.getGoal().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.running
                    && (holder.getPriority() <= w.getPriority() || !holder.getGoal().isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        w.getGoal().stop();
        lockedFlags.values().removeIf(holder -> holder == w);
    }
}
