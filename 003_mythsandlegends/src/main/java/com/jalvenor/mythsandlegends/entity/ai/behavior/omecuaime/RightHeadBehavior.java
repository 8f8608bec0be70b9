package com.jalvenor.mythsandlegends.entity.ai.behavior.omecuaime;

import com.jalvenor.mythsandlegends.api.util.MLEntityHelper;
import com.jalvenor.mythsandlegends.entity.enemy.monster.OmecuaimeEntity;
import com.jalvenor.mythsandlegends.entity.projectile.ThrownBlockEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;

/**
 * RIGHT_RANGED mode — throws the block the mob stands on at the target.
 *
 * ANIMATION: animation 2, 60 ticks total.
 * Projectile fires at tick 46.
 *
 * DAMAGE:
 * The projectile carries its own damage via setDamage(omecuaime.getRangeDamage()).
 *
 * The throw aims slightly above the target, scaled by horizontal distance,
 * to compensate for gravity.
 */
public class RightHeadBehavior extends Behavior<OmecuaimeEntity> {

	// Animation: 60 ticks total (3.0s)
	// Windup: ticks 0-45 (2.25s) — stays in place, watches the target
	// Firing: tick 46 — projectile launched
	// Recovery: ticks 47-59
	private static final int WINDUP_TICKS   = 46;
	private static final int RECOVERY_TICKS = 14;

	/**
	 * 46 + 14 = 60. The same value becomes attackTicks in start().
	 */
	private static final int TOTAL_TICKS    = WINDUP_TICKS + RECOVERY_TICKS; // 60 total

	private static final int COOLDOWN_TICKS = 60; // 3 segundos CD

	private static final float PROJECTILE_SPEED  = 1.4F;
	private static final float PROJECTILE_INACCURACY = 1.0F;

	private int ticksElapsed = 0;
	private boolean hasFired = false;
	private LivingEntity target;

	public RightHeadBehavior() {
		super(Map.of(
				MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT
		), TOTAL_TICKS);
	}

	@Override
	protected boolean checkExtraStartConditions(ServerLevel level, OmecuaimeEntity omecuaime) {
		OmecuaimeEntity.OmecuaimeMode mode = omecuaime.getModeEnum();
		if (mode != OmecuaimeEntity.OmecuaimeMode.RIGHT_RANGED) return false;
		if (omecuaime.getBrain().hasMemoryValue(MLMemories.OMECUAIME_ATTACK_LOCK.get())) return false;

		// Cached field. start() and tick() fetch the target again.
		target = omecuaime.getTarget(omecuaime);
		if (target == null) return false;

		// Must be on the ground, because the thrown block is the one under the mob.
		return omecuaime.getBrain()
				.getMemory(MLMemories.OMECUAIME_RANGED_COOLDOWN.get())
				.isEmpty() && omecuaime.onGround();
	}

	@Override
	protected boolean canStillUse(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		return omecuaime.getBrain()
				.getMemory(MemoryModuleType.ATTACK_TARGET).isPresent()
				&& !omecuaime.isRoaring();
	}

	@Override
	protected void start(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		ticksElapsed = 0;
		hasFired     = false;

		omecuaime.setAnimationId(2);
		omecuaime.setAttackTicks(TOTAL_TICKS);

		// Lock the mob in place during the windup
		omecuaime.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
		omecuaime.getNavigation().stop();

		// Set at start rather than on firing, so the cooldown applies even if the throw is
		// cancelled.
		omecuaime.getBrain().setMemory(
				MLMemories.OMECUAIME_RANGED_COOLDOWN.get(), COOLDOWN_TICKS);
		// LeftHeadBehavior checks the same lock, so only one head attack runs at a time. stop()
		// releases it.
		omecuaime.getBrain().setMemory(MLMemories.OMECUAIME_ATTACK_LOCK.get(), Unit.INSTANCE);

		// Captured once at start. The projectile shows this block even if the ground under the mob
		// changes later.
		omecuaime.setHeldBlock(omecuaime.getBlockStateOn());
		target = omecuaime.getTarget(omecuaime);
		if (target != null) {
			omecuaime.getLookControl().setLookAt(target);
		}
	}

	@Override
	protected void tick(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		ticksElapsed++;

		// The mob stays in place for the whole attack.
		// Cancel any residual WALK_TARGET left by another behavior.
		omecuaime.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
		// Repeated every tick, because another behavior may set a walk target during the windup.
		omecuaime.getNavigation().stop();

		// Keep looking at the target
		target = omecuaime.getTarget(omecuaime);
		if (target != null) {
			BehaviorUtils.lookAtEntity(omecuaime, target);
			MLEntityHelper.applyBodyRot(omecuaime, target);
		}

		// Fire the projectile at the windup tick
		if (!hasFired && ticksElapsed >= WINDUP_TICKS && target != null) {
			// Fires on the first tick from 46 onward that has a target. If the target is missing
			// until the run ends, nothing is thrown.
			fireProjectile(level, omecuaime, target);
			hasFired = true;
		}
	}

	@Override
	protected void stop(ServerLevel level, OmecuaimeEntity omecuaime, long gameTime) {
		omecuaime.setAnimationId(0);
		omecuaime.getBrain().eraseMemory(MLMemories.OMECUAIME_ATTACK_LOCK.get());
	}

	// -------------------------------------------------------------------------

	private void fireProjectile(ServerLevel level, OmecuaimeEntity omecuaime, LivingEntity target) {
		ThrownBlockEntity projectile = new ThrownBlockEntity(
				MLEntities.THROWN_BLOCK.get(), level, omecuaime);

		// Launch point at 60% of the mob's height, aimed at the middle of the target.
		Vec3 mobPos   = omecuaime.position().add(0, omecuaime.getBbHeight() * 0.6D, 0);
		Vec3 aimPoint = target.position().add(0, target.getBbHeight() / 2.0D, 0);

		// Bloque solo visual — el daño viene de setDamage
		projectile.setBlockState(omecuaime.getHeldBlock());
		projectile.setPos(mobPos.x, mobPos.y, mobPos.z);
		projectile.setDamage(omecuaime.getRangeDamage());

		double dx = aimPoint.x - mobPos.x;
		double dy = aimPoint.y - mobPos.y;
		double dz = aimPoint.z - mobPos.z;
		// Only horizontal distance feeds the lift. The height difference does not.
		double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

		// Compensación de gravedad
		double gravityCompensation = horizontalDistance * 0.2D;

		// The lift grows linearly: at 10 blocks of horizontal distance the aim is raised 2 blocks
		// before normalizing.
		Vec3 aimDir = new Vec3(dx, dy + gravityCompensation, dz).normalize();

		// shoot() takes the unit direction and scales it by PROJECTILE_SPEED.
		projectile.shoot(aimDir.x, aimDir.y, aimDir.z, PROJECTILE_SPEED, PROJECTILE_INACCURACY);

		projectile.setOwner(omecuaime);
		level.addFreshEntity(projectile);
		omecuaime.playSound(MLSounds.OMECUAIME_ATTACK.value());
	}
}
