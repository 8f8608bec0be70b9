// Stand-in for Minecraft's DefaultRandomPos: random spots for a mob to walk to.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /**
     * A spot away from the point: along the line from the point through the mob, the horizontal
     * distance out and up to the vertical distance up or down at random.
     */
    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 from) {
        Vec3 away = mob.position().subtract(from).multiply(1.0, 0.0, 1.0);
        if (away.lengthSqr() < 1.0E-7) {
            double angle = mob.getRandom().nextDouble() * Math.PI * 2;
            away = new Vec3(Math.cos(angle), 0, Math.sin(angle));
        }
        away = away.normalize().scale(horizontal);
        // This is never null, unlike Minecraft, which gives null when no spot fits.
        return mob.position().add(away.x, mob.getRandom().nextInt(2 * vertical + 1) - vertical, away.z);
    }
}
