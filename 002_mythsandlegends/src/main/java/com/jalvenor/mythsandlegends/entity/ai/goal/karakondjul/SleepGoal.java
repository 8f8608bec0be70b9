/*
 * Puts a KarakondjulEntity into a timed sleep. m_8056_ calls setIsSleeping(true), sets animation
 * id 3 and draws a length into maxSleepTicks. m_8037_ counts sleepTicks, and m_8041_ restores
 * animation 0, clears the sleeping flag and resets the counter. m_8045_ compares the two counters,
 * so m_8056_ must run first to give maxSleepTicks a value; both fields start at zero.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.karakondjul;

import com.jalvenor.mythsandlegends.entity.enemy.monster.KarakondjulEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class SleepGoal extends Goal {
    private final KarakondjulEntity mob;
    private int sleepTicks;
    private int maxSleepTicks;

    public SleepGoal(KarakondjulEntity mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Small chance to start sleeping while health is below 50%
        return mob.m_21223_() < (mob.m_21233_() * 0.5) && mob.m_217043_().m_188503_(100) < 2;
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26573_();
        mob.setIsSleeping(true);
        // The length is 100 plus m_188503_(101). A draw of 50 gives 150 ticks, so the
        // every-40th-tick step below fires at ticks 40, 80 and 120.
        this.maxSleepTicks = mob.m_217043_().m_188503_(101) + 100;
        mob.setAnimationId(3);
        this.sleepTicks = 0;
    }

    @Override
    public void m_8037_() {
        sleepTicks++;
        if (sleepTicks % 40 == 0) {
            mob.m_5634_(1.0f);
            mob.m_9236_().m_7605_(mob, (byte) 69);
        }
    }

    @Override
    public boolean m_8045_() {
        return sleepTicks < maxSleepTicks;
    }

    @Override
    public void m_8041_() {
        mob.setAnimationId(0);
        mob.setIsSleeping(false);
        mob.m_21573_().m_26569_();
        this.sleepTicks = 0;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
