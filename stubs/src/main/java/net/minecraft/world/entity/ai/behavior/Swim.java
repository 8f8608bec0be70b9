// Stand-in for Minecraft's Swim: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

/** Keeps a mob afloat in water; the stand-in's mobs do not swim, so it never starts. */
public class Swim extends Behavior<Mob> {
    public Swim(float chance) {
        super(Map.of());
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Mob mob) {
        return false;
    }
}
