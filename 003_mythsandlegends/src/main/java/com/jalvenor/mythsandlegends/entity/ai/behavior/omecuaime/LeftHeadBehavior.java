/*
 * Drives the Omecuaime's left-head melee: in LEFT_MELEE mode, unlocked, off melee cooldown and
 * within 3.7 blocks of its target, it plays animation 1, takes the shared attack lock and sets a
 * 40-tick melee cooldown. On tick 15 it sweeps an arc in front of the mob and damages every
 * qualifying entity, not only the target; stop() releases the lock.
 */
package com.jalvenor.mythsandlegends.entity.ai.behavior.omecuaime;

import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;
import com.jalvenor.mythsandlegends.registry.MLMemories;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * LEFT_MELEE mode — arc sweep in front of the mob, hitting every non-allied
 * living entity within the arc at tick 15.
 *
 * attackTicks = 35 so the animation holds the pose during the attack.
 */
public class LeftHeadBehavior extends Behavior<OmecuaimeEntity> {

	private static final int STARTUP_TICKS  = 15;
	private static final int RECOVERY_TICKS = 20;
	private static final int TOTAL_TICKS    = 36;
	private static final int HIT_TICK = 15; // damage frame

	private static final double MELEE_RANGE = 3.7D;
	private static final double ARC_RADIUS       = 6.0D;
	/**
	 * The angle is measured from the look direction to either side, so entities up to 70° left or
	 * right are hit; one at 80° is skipped.
	 */
	private static final double ARC_HALF_ANGLE_DEG = 70.0D; // 140° total arc

	private int ticksElapsed = 0;
	private boolean hasHit   = false;

	public LeftHeadBehavior() {
		super(Map.of(
				MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT),
				TOTAL_TICKS);
	}

	@Override
	protected boolean checkExtraStartConditions(ServerLevel level, OmecuaimeEntity omecuaime) {
		OmecuaimeEntity.OmecuaimeMode mode = omecuaime.getModeEnum();
		if (mode != OmecuaimeEntity.OmecuaimeMode.LEFT_MELEE) return false;

		// RightHeadBehavior checks and sets the same OMECUAIME_ATTACK_LOCK, so while either attack
		// runs the other cannot start.
		if (omecuaime.getBrain().hasMemoryValue(MLMemories.OMECUAIME_ATTACK_LOCK.get())) return false;

		LivingEntity target = omecuaime.getTarget(omecuaime);
		if (target == null) return false;
		if (omecuaime.distanceTo(target) > MELEE_RANGE) return false;

		return omecuaime.getBrain()
				.getMemory(MLMemories.OMECUAIME_MELEE_COOLDOWN.get())
				.isEmpty();
	}

	@Override
	protected boolean canStillUse(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		// Roaring or losing the target ends the swing early, which still runs stop() and frees the
		// lock.
		return omecuaime.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).isPresent()
				&& !omecuaime.isRoaring();
	}

	@Override
	protected void start(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		hasHit       = false;
		ticksElapsed = 0;
		omecuaime.setAnimationId(1);
		omecuaime.setAttackTicks(35); // holds pose for 35 ticks
		omecuaime.getBrain().setMemory(MLMemories.OMECUAIME_ATTACK_LOCK.get(), Unit.INSTANCE);
		omecuaime.getBrain().setMemory(
				MLMemories.OMECUAIME_MELEE_COOLDOWN.get(),
				40);
		omecuaime.getLookControl().setLookAt(omecuaime.getTarget(omecuaime));
	}

	@Override
	protected void tick(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		ticksElapsed++;
		LivingEntity target = omecuaime.getTarget(omecuaime);

		if (!hasHit && ticksElapsed >= STARTUP_TICKS
				&& ticksElapsed == HIT_TICK) {
			// The hit frame uses a looser 5-block reach than the 3.7-block start check, so a
			// target that backed off a little during the wind-up still triggers the sweep; beyond
			// 5 blocks nothing is hit this run.
			if (target != null && omecuaime.distanceTo(target) <= 5.0F) {
				omecuaime.getLookControl().setLookAt(target);
				performArcHit(level, omecuaime);
				hasHit = true;
			}
		}
	}

	@Override
	protected void stop(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		omecuaime.setAnimationId(0);
		omecuaime.setAttackTicks(0);
		omecuaime.getBrain().eraseMemory(MLMemories.OMECUAIME_ATTACK_LOCK.get());
	}

	private void performArcHit(ServerLevel level, OmecuaimeEntity mob) {
		Vec3 lookDir = mob.getLookAngle();
		AABB searchBox = mob.getBoundingBox().inflate(ARC_RADIUS);
		List<LivingEntity> nearby = level.getEntitiesOfClass(
				LivingEntity.class, searchBox,
				e -> e != mob && e.isAlive() && !mob.isAlliedTo(e));

		float damage = (float) mob.getAttributeValue(Attributes.ATTACK_DAMAGE);
		for (LivingEntity entity : nearby) {
			Vec3 toEntity = entity.position().subtract(mob.position()).normalize();
			// acos of the dot product of two unit vectors gives the angle between them; a
			// zero-length toEntity (entity at the mob's exact position) gives dot 0, i.e. 90°, so
			// it is skipped.
			double angleDeg = Math.toDegrees(Math.acos(lookDir.dot(toEntity)));
			if (angleDeg > ARC_HALF_ANGLE_DEG) continue;
			if (mob.distanceTo(entity) > ARC_RADIUS) continue;
			entity.hurt(mob.damageSources().mobAttack(mob), damage);
			// Knockback takes the direction it pushes against, so passing the negated direction
			// sends each hit entity away from the mob.
			entity.knockback(0.4D, -toEntity.x, -toEntity.z);
		}
	}
}
