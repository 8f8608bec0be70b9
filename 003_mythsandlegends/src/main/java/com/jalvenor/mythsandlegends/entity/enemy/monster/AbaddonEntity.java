/*
 * A lava-dwelling hostile mob that cannot path through water but treats lava and fire cells as
 * free, prefers lava tiles when choosing where to walk, and targets players and piglins. Each tick
 * it counts down the spike cooldown, keeps itself buoyant in lava, and on the client draws a flame
 * ring while animation id 2 is active. Two GeckoLib controllers pick animations from death state,
 * animation id and attack tick counter. At spawn, config values replace the default health, armor
 * and damage.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.abaddon.MoltenSpikesGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AbaddonEntity extends MLEntity {

	//Animation
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Looping clips (idle, walk) repeat until replaced; the thenPlay clips below run once per
	 * trigger.
	 */
	private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
	private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
	private final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
	private final RawAnimation RANGED_ATTACK_ANIM = RawAnimation.begin().thenPlay("RANGED_ATTACK");
	private final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");

	/**
	 * Counts down by one per tick in tick() and stops at zero; with a full MOLTEN_SPIKE_COOLDOWN
	 * of 200 this is 10 seconds at the standard 20 ticks per second.
	 */
	public int moltenSpikeCooldown;
	public final int MOLTEN_SPIKE_COOLDOWN = 200;

	public AbaddonEntity(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
		// A malus of -1 makes water impassable for pathfinding, while 0 on lava and fire cells
		// gives them no extra cost, so routes may cross them freely.
		this.setPathfindingMalus(PathType.WATER, -1.0F);
		this.setPathfindingMalus(PathType.LAVA, 0.0F);
		this.setPathfindingMalus(PathType.DANGER_FIRE, 0.0F);
		this.setPathfindingMalus(PathType.DAMAGE_FIRE, 0.0F);
		this.xpReward = 37;
	}

	/**
	 * Default attributes used when the type is registered; setConfigAttributes later overrides
	 * health, armor and damage, but movement speed and follow range keep these values.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, DefaultMobAttributes.ABADDON_HEALTH)
				.add(Attributes.ARMOR, DefaultMobAttributes.ABADDON_ARMOR)
				.add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.ABADDON_DAMAGE)
				.add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.ABADDON_MOVEMENT)
				.add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.ABADDON_FOLLOW_RANGE);
	}

	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(0, new FloatGoal(this));

		// Runs at a higher priority than the melee and chase goals, which share priority 5.
		this.goalSelector.addGoal(4, new MoltenSpikesGoal(this));
		this.goalSelector.addGoal(5, new AnimatedMeleeAttackGoal(this, 20, 8, 3.0F));
		this.goalSelector.addGoal(5, new ChaseTargetGoal(this, false, 1.2D));
		this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.2D));
		this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F));
		this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractPiglin.class, true));
	}

	@Override
	public void tick() {
		// Stops at zero so the counter never goes negative.
		if (this.moltenSpikeCooldown > 0) {
			this.moltenSpikeCooldown--;
		}
		// Runs before super.tick(), so the lava buoyancy applied to the velocity is used by this
		// tick's movement.
		floatAbaddon();
		checkInsideBlocks();
		// Particles are added only on the client, where addParticle has a visible effect.
		if (this.level().isClientSide() && this.getAnimationId() == 2) {
			generateCircleParticles(this.level(), this, ParticleTypes.SMALL_FLAME, 0.3D, 1.2D);
		}
		super.tick();
	}

	@Override
	public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
		// Applied before super.finalizeSpawn so the spawn completes with the configured stats
		// already in place.
		setConfigAttributes();
		return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
	}

	@Override
	public boolean isAlliedTo(Entity entity) {
		if (entity == this) {
			return true;
		} else if (entity.getClass() == this.getClass()) {
			return true;
		} else if (super.isAlliedTo(entity)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isPushedByFluid(FluidType type) {
		return false;
	}

	@Override
	public boolean isOnFire() {
		return false;
	}

	@Override
	public boolean fireImmune() {
		return true;
	}

	public boolean isSensitiveToWater() {
		return true;
	}

	/**
	 * Only lava supports the mob; water and other fluids do not.
	 */
	public boolean canStandOnFluid(FluidState fluidState) {
		return fluidState.is(FluidTags.LAVA);
	}

	public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	/**
	 * Lava tiles score 10 and others 0; while already in lava, a non-lava tile scores negative
	 * infinity so random walk targets off the lava are rejected until it leaves.
	 */
	public float getWalkTargetValue(BlockPos pos, LevelReader level) {
		if (level.getBlockState(pos).getFluidState().is(FluidTags.LAVA)) {
			return 10.0F;
		} else {
			return this.isInLava() ? Float.NEGATIVE_INFINITY : 0.0F;
		}
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	@Override
	protected @Nullable SoundEvent getAmbientSound() {
		return MLSounds.ABADDON_AMBIENT.value();
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return MLSounds.ABADDON_HURT.value();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MLSounds.ABADDON_DEATH.value();
	}

	@Override
	protected void playAttackSound() {
		playSound(MLSounds.ABADDON_ATTACK.value());
	}

	@Override
	public PlayState movementPredicate(AnimationState<?> state) {
		// Checked in priority order: death beats the ranged-attack clip (animation id 2), which
		// beats walking or idling.
		if (this.isDeadOrDying()) {
			return state.setAndContinue(DEATH_ANIM);
		} else if (this.getAnimationId() == 2) {
			return state.setAndContinue(RANGED_ATTACK_ANIM);
		}
		return state.isMoving() ? state.setAndContinue(WALK_ANIM) : state.setAndContinue(IDLE_ANIM);
	}

	@Override
	public PlayState attackPredicate(AnimationState<?> state) {
		if (this.isDeadOrDying()) {
			return PlayState.STOP;
		} else if (this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.isAlive()) {
			state.getController().forceAnimationReset();
			return state.setAndContinue(ATTACK_ANIM);
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The movement controller blends over 5 ticks between clips, while the attack controller
		// uses 0 so the swing starts immediately.
		controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
		controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	public void setConfigAttributes() {
		getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.ABADDON_HEALTH.get());
		getAttribute(Attributes.ARMOR).setBaseValue(Config.ABADDON_ARMOR.get());
		getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.ABADDON_DAMAGE.get());
		// Health is set after the max-health base, so a configured health of 200 leaves the mob at
		// 200 out of 200.
		this.setHealth(Config.ABADDON_HEALTH.get().floatValue());
	}

	private void floatAbaddon() {
		if (this.isInLava()) {
			CollisionContext collisionContext = CollisionContext.of(this);
			// On lava with a non-lava block above, the mob counts as standing on the surface;
			// otherwise it is submerged and gets lifted instead.
			if (collisionContext.isAbove(LiquidBlock.STABLE_SHAPE, this.blockPosition(), true) && !this.level().getFluidState(this.blockPosition().above()).is(FluidTags.LAVA)) {
				this.setOnGround(true);
			} else {
				// Halves the velocity and adds a small upward push; a vertical speed of -0.4
				// becomes -0.2 + 0.05 = -0.15, so sinking slows and turns into rising.
				this.setDeltaMovement(this.getDeltaMovement().scale(0.5D).add(0.0D, 0.05D, 0.0D));
			}
		}
	}

	/**
	 * Places particleCount particles evenly on a horizontal circle around the entity, 0.2 above
	 * its feet, with no velocity.
	 */
	public static void generateCircleParticles(Level level, LivingEntity entity, SimpleParticleType particleType, double radius, double rotationSpeed) {
		int particleCount = 5;
		double rotationAngle = 0;
		double centerX = entity.getX();
		double centerY = entity.getY() + 0.2D;
		double centerZ = entity.getZ();

		// rotationAngle starts at 0 on every call, so each call offsets the ring by exactly
		// rotationSpeed radians.
		rotationAngle += rotationSpeed;

		for (int i = 0; i < particleCount; i++) {
			// Five particles are spaced 72 degrees apart; with rotationSpeed 1.2 and radius 0.3,
			// particle 0 sits at angle 1.2 rad, about 0.109 along x and 0.280 along z from the
			// center.
			double angle = 2 * Math.PI * i / particleCount + rotationAngle;
			double xOffset = Math.cos(angle) * radius;
			double zOffset = Math.sin(angle) * radius;
			double x = centerX + xOffset;
			double z = centerZ + zOffset;
			level.addParticle(particleType, x, centerY, z, 0, 0, 0);
		}
	}
}
