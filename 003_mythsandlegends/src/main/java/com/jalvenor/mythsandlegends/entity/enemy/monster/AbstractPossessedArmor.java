/*
 * Abstract base for possessed-armor mobs, whose subclasses supply the model and texture locations.
 * Two synced flags record the half-health threshold. hurt sets them once and broadcasts event 70,
 * which clients turn into block-break particles, and the flag enlarges the ground dust drawn in
 * tick. On death, the server broadcasts event 60 after 25 ticks and removes the entity. These mobs
 * target players and tagged entity types, alert PossessedArmorEntity mobs when hit, and ignore
 * fire and drowning damage.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.datagen.tags.MLTags;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLBlocks;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public abstract class AbstractPossessedArmor extends MLEntity {
	/**
	 * Synced to clients so tick() can size dust particles by it without extra packets.
	 */
	private static final EntityDataAccessor<Boolean> HAS_HALF_HEALTH = SynchedEntityData.defineId(AbstractPossessedArmor.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Latch that keeps the half-health sound and event from repeating on later hits.
	 */
	private static final EntityDataAccessor<Boolean> HAS_PLAYED_HALF_HEALTH = SynchedEntityData.defineId(AbstractPossessedArmor.class, EntityDataSerializers.BOOLEAN);

	public AbstractPossessedArmor(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
		this.xpReward = 18;
	}

	public abstract ResourceLocation getModelResource();
	public abstract ResourceLocation getTextureResource();
	public abstract ResourceLocation getTextureLayerResource();

	@Override
	protected void registerGoals() {
		this.goalSelector.addGoal(0, new FloatGoal(this));
		this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
		this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F));
		this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
		// When hurt, nearby PossessedArmorEntity mobs also take the attacker as a target.
		this.targetSelector.addGoal(1, (new HurtByTargetGoal(this)).setAlertOthers(PossessedArmorEntity.class));
		// Candidate targets are filtered through isAggressiveTo, so only players and tagged types
		// are chosen.
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true, this::isAggressiveTo));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
		super.defineSynchedData(pBuilder);
		pBuilder.define(HAS_HALF_HEALTH, false);
		pBuilder.define(HAS_PLAYED_HALF_HEALTH, false);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag pCompound) {
		super.readAdditionalSaveData(pCompound);
		// Health is only restored when the key exists, leaving an entity loaded without it at its
		// default health.
		if (pCompound.contains("Health")) {
			this.setHealth(pCompound.getFloat("Health"));
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag pCompound) {
		super.addAdditionalSaveData(pCompound);
		pCompound.putFloat("Health", this.getHealth());
	}

	@Override
	public void tick() {
		// Dust is drawn only on the client and only while grounded, so jumping or falling armor
		// leaves no trail.
		if (this.onGround() && this.level().isClientSide()) {
			generateDustParticles(this, 0.0F, 0.0F, 0.0F, this.getHasHalfHealth() ? 1.5F : 1.0F);
		}
		super.tick();
	}

	/**
	 * Replaces the default death handling without calling super, so the body stays for 25 ticks
	 * before the death-particle event (60) and removal; both happen only on the server and only
	 * once, since removal ends further ticks.
	 */
	@Override
	protected void tickDeath() {
		++this.deathTime;
		if (this.deathTime == 25 && !this.level().isClientSide() && !this.isRemoved()) {
			this.level().broadcastEntityEvent(this, (byte) 60);
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Health is checked before this hit's damage is applied: with max health 40, the hit that
		// drops health to 20 does not trigger, but the next one does.
		if (this.getHealth() <= this.getMaxHealth() / 2.0F && !getHasPlayedHalfHealth()) {
			this.playSound(SoundEvents.CHAIN_BREAK, 10F, 0.3F);
			this.setHasPlayedHalfHealth(true);
			this.setHasHalfHealth(true);
			this.level().broadcastEntityEvent(this, (byte) 70);
		}
		return super.hurt(source, amount);
	}

	@Override
	public void handleEntityEvent(byte id) {
		if (id == 70) {
			BlockState blockState = MLBlocks.BOUND_SOUL_BLOCK.get().defaultBlockState();

			// The random term minus 0.8 ranges from -0.8 to 0.2, so the 15 debris particles start
			// mostly on the negative x and z side at 80% of the body height and fly upward by up
			// to 0.5.
			for (int i = 0; i < 15; i++) {
				level().addParticle(new BlockParticleOption(ParticleTypes.BLOCK, blockState),
						getX() + (random.nextDouble() - 0.8D) * (double) getBbWidth(),
						getY() + getBbHeight() * 0.8D,
						getZ() + (random.nextDouble() - 0.8D) * (double) getBbWidth(),
						(random.nextDouble() - 0.8D) * 0.4D,
						random.nextDouble() * 0.5D,
						(random.nextDouble() - 0.8D) * 0.4D);
			}
		} else {
			super.handleEntityEvent(id);
		}
	}

	@Override
	public boolean isAlliedTo(Entity entity) {
		return entity instanceof AbstractPossessedArmor || super.isAlliedTo(entity);
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		// Does not consult the superclass, so invulnerability depends only on these two damage
		// tags.
		return source.is(DamageTypeTags.IS_FIRE) || source.is(DamageTypeTags.IS_DROWNING);
	}

	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return MLSounds.POSSESSED_ARMOR_HURT.value();
	}

	protected SoundEvent getAmbientSound() {
		return MLSounds.POSSESSED_ARMOR_AMBIENT.value();
	}

	protected SoundEvent getDeathSound() {
		return MLSounds.POSSESSED_ARMOR_DEATH.value();
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {}

	public void setHasHalfHealth(boolean hasHalfHealth) {
		this.entityData.set(HAS_HALF_HEALTH, hasHalfHealth);
	}

	public boolean getHasHalfHealth() {
		return this.entityData.get(HAS_HALF_HEALTH);
	}

	public void setHasPlayedHalfHealth(boolean hasHalfHealth) {
		this.entityData.set(HAS_PLAYED_HALF_HEALTH, hasHalfHealth);
	}

	public boolean getHasPlayedHalfHealth() {
		return this.entityData.get(HAS_PLAYED_HALF_HEALTH);
	}

	/**
	 * No config-driven attribute override at this level.
	 */
	@Override
	public void setConfigAttributes() {}

	/**
	 * A player, or any entity whose type is in the possessed-armor target tag, counts as hostile.
	 */
	public boolean isAggressiveTo(LivingEntity target) {
		return target instanceof Player || target.getType().is(MLTags.EntityTypes.POSSESSED_ARMOR_TARGETS);
	}

	/**
	 * Spawns three dust particles at foot height, each up to 0.6 blocks from the center on x and
	 * z; callers here pass black with size 1.0, or 1.5 after half health.
	 */
	private static void generateDustParticles(LivingEntity entity, float red, float green, float blue, float size) {
		Vector3f color = new Vector3f(red, green, blue);
		DustParticleOptions particles = new DustParticleOptions(color, size);
		double y = entity.getY();
		for (int i = 0; i < 3; ++i) {
			double x = entity.getX() + (entity.getRandom().nextDouble() - 0.5D) * 1.2D;
			double z = entity.getZ() + (entity.getRandom().nextDouble() - 0.5D) * 1.2D;
			entity.level().addParticle(particles, x, y, z, 0, 0, 0);
		}
	}
}
