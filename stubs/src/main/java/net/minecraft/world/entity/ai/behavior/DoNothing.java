// Stand-in for Minecraft's DoNothing: only the members this mod calls.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/** Idles for a time between the least and most duration. */
public class DoNothing extends Behavior<LivingEntity> {
    public DoNothing(int minDuration, int maxDuration) {
        super(Map.of(), minDuration, maxDuration);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, LivingEntity entity, long gameTime) {
        return true;
    }
}
