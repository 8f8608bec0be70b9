// Stand-in for Minecraft's RunOne: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tries its behaviours in a random order weighted by their weights and runs the first that starts;
 * it runs for as long as that one does.
 */
public class RunOne<E extends LivingEntity> implements BehaviorControl<E> {
    private final List<Pair<? extends BehaviorControl<? super E>, Integer>> behaviours;
    private BehaviorControl<? super E> running;

    public RunOne(List<Pair<? extends BehaviorControl<? super E>, Integer>> behaviours) {
        this.behaviours = List.copyOf(behaviours);
    }

    @Override
    public Status getStatus() {
        return running != null ? Status.RUNNING : Status.STOPPED;
    }

    /**
     * Minecraft's RunOne reports a start whenever its own memory conditions hold, even if no
     * behaviour starts; this stub returns false then, and counts as running only while a started
     * behaviour still runs.
     */
    @Override
    public boolean tryStart(ServerLevel level, E entity, long gameTime) {
        List<Pair<? extends BehaviorControl<? super E>, Integer>> left = new ArrayList<>(behaviours);
        while (!left.isEmpty()) {
            int total = left.stream().mapToInt(Pair::getSecond).sum();
            int roll = level.getRandom().nextInt(Math.max(total, 1));
            int index = 0;
            while (index < left.size() - 1 && roll >= left.get(index).getSecond()) {
                roll -= left.get(index).getSecond();
                index++;
            }
            BehaviorControl<? super E> behaviour = left.remove(index).getFirst();
            if (behaviour.tryStart(level, entity, gameTime)) {
                if (behaviour.getStatus() == Status.RUNNING) {
                    running = behaviour;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (running != null) {
            running.tickOrStop(level, entity, gameTime);
            if (running.getStatus() == Status.STOPPED) {
                running = null;
            }
        }
    }

    @Override
    public void doStop(ServerLevel level, E entity, long gameTime) {
        if (running != null) {
            running.doStop(level, entity, gameTime);
            running = null;
        }
    }
}
