/*
 * Runs the inquisitor's summon as a goal whose timing lives on the mob. canUse admits it only when
 * there is a living target, the cooldown is over, the mob is not stunned or animating, and minions
 * are below the cap. start sets the SUMMON animation and the mob's summon ticks, and tick spawns
 * minions once those ticks fall to SUMMON_TICK. The goal never lowers the summon ticks itself, so
 * it lasts until the mob's count reaches 0, or until the mob is stunned or dies. stop then resets
 * the animation and ticks and sets the cooldown.
 */
package com.jalvenor.mythsandlegends.entity.ai.goal.inquisitor;

import com.jalvenor.mythsandlegends.api.mob.IAnimatedMob;
import com.jalvenor.mythsandlegends.entity.enemy.boss.PossessedArmorInquisitorEntity;
import com.jalvenor.mythsandlegends.entity.enemy.monster.AbstractPossessedArmor;
import com.jalvenor.mythsandlegends.entity.enemy.monster.PossessedArmorEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * The inquisitor's summon: it stands still for SUMMON_DURATION ticks (its SUMMON id and summon
 * ticks drive the animation), and halfway through raises possessed armors within 2 blocks of
 * itself, each sent after its target. It summons only while fewer than maxMinions of the minion
 * class stand within SEARCH_RANGE blocks, never more than that, and waits cooldown ticks after.
 */
public class SummonMinionsGoal<T extends AbstractPossessedArmor> extends Goal {
    /**
     * Starting value of the mob's summon ticks; with SUMMON_TICK at 20, the spawn comes once they
     * have dropped from 40 to 20.
     */
    private static final int SUMMON_DURATION = 40;
    /**
     * Compared with <=, so the spawn still fires once if the count jumps past 20 instead of
     * landing on it.
     */
    private static final int SUMMON_TICK = 20;
    /**
     * The mob's bounding box grows by this much on every side, so the search covers about 32
     * blocks across plus the mob's own width.
     */
    private static final double SEARCH_RANGE = 16.0D;
    private final PossessedArmorInquisitorEntity mob;
    private final int minionsPerSummon;
    private final int maxMinions;
    private final int cooldown;
    private final Class<T> minionClass;
    /**
     * Captured in start so the look and the minions' target stay on the original target even if
     * the mob's target changes mid-summon.
     */
    private LivingEntity target;
    /**
     * Keeps the spawn to one per run; start resets it.
     */
    private boolean summoned;

    public SummonMinionsGoal(PossessedArmorInquisitorEntity pMob, int pMinionsPerSummon, int pMaxMinions, int pCooldown, Class<T> pMinionClass) {
        this.mob = pMob;
        this.minionsPerSummon = pMinionsPerSummon;
        this.maxMinions = pMaxMinions;
        this.cooldown = pCooldown;
        this.minionClass = pMinionClass;
        // Holding MOVE and LOOK keeps other goals that need them, such as a chase, from running
        // during the summon.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        // Because of &&, the entity search in nearbyMinions runs only after every cheaper check
        // has passed.
        return target != null
                && target.isAlive()
                && this.mob.summonCooldown <= 0
                && !this.mob.isStunned()
                && this.mob.getAnimationId() == IAnimatedMob.NONE
                && this.nearbyMinions() < this.maxMinions;
    }

    @Override
    public boolean canContinueToUse() {
        // The target is not checked here, so the summon plays out even if the target dies.
        return this.mob.getSummonTicks() > 0 && this.mob.isAlive() && !this.mob.isStunned();
    }

    @Override
    public void start() {
        this.target = this.mob.getTarget();
        this.summoned = false;
        this.mob.setAnimationId(this.mob.SUMMON);
        this.mob.setSummonTicks(SUMMON_DURATION);
        this.mob.getNavigation().stop();
        this.mob.playSummonSound();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // Repeated every tick so the mob stays put even if a path is set while the summon runs.
        this.mob.getNavigation().stop();
        if (this.target != null) {
            this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        }
        // Example: start sets 40; as the mob's count goes 40, 39 … 20, this fires at 20 and never
        // again in this run.
        if (!this.summoned && this.mob.getSummonTicks() <= SUMMON_TICK) {
            this.summoned = true;
            this.summonMinions();
        }
    }

    @Override
    public void stop() {
        // Only the SUMMON id is cleared, so an animation another goal set meanwhile is left alone.
        if (this.mob.getAnimationId() == this.mob.SUMMON) {
            this.mob.setAnimationId(IAnimatedMob.NONE);
        }
        // stop also runs when a stun or a higher goal cuts the summon short, so the cooldown
        // applies either way.
        this.mob.setSummonTicks(0);
        this.mob.summonCooldown = this.cooldown;
        this.target = null;
    }

    private int nearbyMinions() {
        // Counts every living entity of the minion class in the box, including ones this mob did
        // not summon.
        return this.mob.level().getEntitiesOfClass(this.minionClass, this.mob.getBoundingBox().inflate(SEARCH_RANGE), LivingEntity::isAlive).size();
    }

    private void summonMinions() {
        // Spawning needs the server level, so on the client nothing is raised.
        if (!(this.mob.level() instanceof ServerLevel level)) return;

        // Recounted at spawn time. Example: 3 per summon, cap 4, 2 nearby gives min(3, 2) = 2;
        // with more nearby than the cap the count is negative and the loop does not run.
        int count = Math.min(this.minionsPerSummon, this.maxMinions - this.nearbyMinions());
        for (int i = 0; i < count; i++) {
            // Each offset is -2 to 2 on x and z at the mob's own y, so two minions can share a
            // cell.
            BlockPos pos = this.mob.blockPosition().offset(this.mob.getRandom().nextInt(5) - 2, 0, this.mob.getRandom().nextInt(5) - 2);
            PossessedArmorEntity minion = MLEntities.POSSESSED_ARMOR.get().spawn(level, pos, MobSpawnType.MOB_SUMMONED);
            // spawn can return null when no entity is created; such a minion is skipped.
            if (minion != null && this.target != null) {
                minion.setTarget(this.target);
            }
        }
    }
}
