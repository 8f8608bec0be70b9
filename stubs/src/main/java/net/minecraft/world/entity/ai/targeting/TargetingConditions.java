// Stand-in for Minecraft's TargetingConditions: the rules a target must meet.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    /** A target that is alive, not the attacker, and not on the attacker's side. */
    public static final TargetingConditions DEFAULT = new TargetingConditions();

    public boolean test(LivingEntity attacker, LivingEntity target) {
        // This has no line-of-sight check, unlike Minecraft's.
        return target != null && target != attacker && target.isAlive()
                && (attacker == null || !attacker.isAlliedTo(target));
    }
}
