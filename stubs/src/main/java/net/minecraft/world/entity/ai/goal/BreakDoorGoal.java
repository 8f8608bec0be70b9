// Stand-in for Minecraft's BreakDoorGoal: only the members this mod calls. It keeps what it is
// given and never starts: breaking doors is not stood in for.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

public class BreakDoorGoal extends Goal {
    protected final Mob mob;
    private final Predicate<Difficulty> validDifficulties;

    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
        this.mob = mob;
        this.validDifficulties = validDifficulties;
    }
}
