/*
 * Runs the Omecuaime's roar as a single brain behavior. It starts when a roar target is
 * remembered, the entity is already enraged and its health is at or below 30% of its maximum. For
 * a fixed 60 ticks the entity stands still, is invulnerable and shows the roar animation, pose and
 * sound while turning toward the target cached at start. On stopping it removes the
 * invulnerability, animation and pose, clears the roaring memory and hands the remembered roar
 * target over as the attack target.
 */
package com.jalvenor.mythsandlegends.entity.ai.behavior.omecuaime;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

public class RoarBehavior extends Behavior<OmecuaimeEntity> {
    /**
     * Captured once in start and cleared in stop; tick skips all turning while it is null.
     */
    private LivingEntity target;

    public RoarBehavior() {
        // Equal minimum and maximum durations of 60 ticks fix the roar length, matching the 60
        // roar ticks set in start; with canStillUse always true, only that timeout ends the
        // behavior.
        super(Map.of(MemoryModuleType.ROAR_TARGET, MemoryStatus.VALUE_PRESENT), 60, 60);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, OmecuaimeEntity omecuaime) {
        // Example: with 100 max health the roar may begin only at 30 health or less, and only if
        // the entity is already enraged.
        return omecuaime.isEnraged() && omecuaime.getHealth() <= omecuaime.getMaxHealth()*0.3f;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, OmecuaimeEntity entity, long gameTime) {
        return true;
    }

    @Override
    protected void start(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
        this.target = omecuaime.getTarget(omecuaime);
        omecuaime.setInvulnerable(true);
        omecuaime.setRoarTicks(60);
        omecuaime.setAnimationId(4);
        // Dropping the walk target and stopping navigation together keep the entity in place for
        // the whole roar.
        omecuaime.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        omecuaime.getNavigation().stop();
        omecuaime.setEnraged(true);
        omecuaime.setPose(Pose.ROARING);
        omecuaime.playSound(omecuaime.getRoarSound());
    }

    @Override
    protected void tick(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
        if (this.target != null) {
            MLEntityHelper.applyBodyRot(omecuaime, this.target);
            BehaviorUtils.lookAtEntity(omecuaime, this.target);
        }
        super.tick(level, omecuaime, gameTime);
    }

    @Override
    protected void stop(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
        this.target = null;
        omecuaime.setInvulnerable(false);
        omecuaime.setRoarTicks(0);
        omecuaime.setAnimationId(0);
        omecuaime.setDeltaMovement(Vec3.ZERO);
        omecuaime.getBrain().eraseMemory(MLMemories.OMECUAIME_IS_ROARING.get());
        // Hands the roar target to setAttackTarget so a fight can follow the roar; if the memory
        // is already gone, nothing is set.
        omecuaime.getBrain().getMemory(MemoryModuleType.ROAR_TARGET).ifPresent(omecuaime::setAttackTarget);
        // The pose is reset only if it is still ROARING, so a pose set elsewhere during the roar
        // is kept.
        if (omecuaime.hasPose(Pose.ROARING)) {
            omecuaime.setPose(Pose.STANDING);
        }
    }
}
