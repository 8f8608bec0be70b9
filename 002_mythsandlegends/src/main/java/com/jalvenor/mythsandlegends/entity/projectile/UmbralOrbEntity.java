/*
 * An umbral orb projectile that flies under very low gravity, faces its direction of travel and
 * leaves a client-side particle trail fed by its age in ticks. On the server, hitting an entity
 * other than another orb deals 6 damage and removes the orb. Hitting a block sets off a radius-2
 * explosion that breaks no blocks and removes it. Each tick its velocity is copied into public
 * fields, and GeckoLib plays an idle loop while it is not moving.
 */
package com.jalvenor.mythsandlegends.entity.projectile;

import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UmbralOrbEntity extends ThrowableProjectile implements GeoEntity
{
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");

	/**
	 * Ticks since the orb was created; not saved, and passed to the trail helper.
	 */
	private int growTimer = 0;
	/**
	 * Velocity after this tick's movement, refreshed every tick on both sides.
	 */
	public double prevDeltaMovementX;
	public double prevDeltaMovementY;
	public double prevDeltaMovementZ;

	public UmbralOrbEntity(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel) { super(pEntityType, pLevel); }

	public UmbralOrbEntity(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel, LivingEntity pEntity)
	{
		super(pEntityType, pLevel);
		// Records the thrower as the owner.
		this.m_5602_(pEntity);
	}

	@Override
	protected void m_6532_(HitResult ray)
	{
		HitResult.Type raytraceresult$type = ray.m_6662_();
		// Misses match neither branch and do nothing.
		if (raytraceresult$type == HitResult.Type.ENTITY) { this.m_5790_((EntityHitResult) ray); }
		else if (raytraceresult$type == HitResult.Type.BLOCK) { this.m_8060_((BlockHitResult) ray); }
	}

	@Override
	protected void m_5790_(EntityHitResult result)
	{
		super.m_5790_(result);

		// On the server, any hit except on another orb passes. A hit on a BlackCharroEntity or
		// CondemnedEntity passes on either side, since those tests sit outside the server check.
		if (((!this.m_9236_().f_46443_) && (!(result.m_82443_() instanceof UmbralOrbEntity)))
				|| (result.m_82443_() instanceof BlackCharroEntity)
				|| (result.m_82443_() instanceof CondemnedEntity))
		{
			this.m_5496_(MLSounds.UMBRAL_DOOM_ORB_EXPLOSION.get(), 1F, 1f);
			// 6 damage is three hearts.
			result.m_82443_().m_6469_(this.m_269291_().m_269425_(), 6f);
			this.m_146870_();
		}
	}

	@Override
	protected void m_8060_(BlockHitResult result)
	{
		super.m_8060_(result);

		if (!this.m_9236_().m_5776_())
		{
			// The explosion is caused by the orb itself, with radius 2, no fire and
			// ExplosionInteraction.NONE so no blocks break; a volume-10 sound and removal follow.
			this.m_9236_().m_255391_(this, this.m_20185_(),this.m_20186_(), this.m_20189_(), 2f, false, Level.ExplosionInteraction.NONE);
			this.m_5496_(MLSounds.UMBRAL_DOOM_ORB_EXPLOSION.get(), 10F, 1F);
			this.m_146870_();
		}
	}

	@Override
	protected void m_8097_() {}

	@Override
	public void m_8119_()
	{
		super.m_8119_();
		// Incremented after the parent tick has already moved the orb.
		this.growTimer++;

		this.prevDeltaMovementX = m_20184_().f_82479_;
		this.prevDeltaMovementY = m_20184_().f_82480_;
		this.prevDeltaMovementZ = m_20184_().f_82481_;
		// Same yaw formula as the shadow horse, -atan2(x, z) in degrees, so travel along +x gives
		// -90.
		this.m_146922_(-((float) Mth.m_14136_(m_20184_().f_82479_, m_20184_().f_82481_)) * (180F / (float) Math.PI));

		// Trail particles exist only on the client; the helper receives the running tick count.
		if (this.m_9236_().f_46443_) { ParticleGeneratorHelper.generateUmbralDoomOrbTrail(this.m_9236_(), this.growTimer, this); }
	}
	
	@Override
	public float m_213856_()
	{
		return 1.0F;
	}
	
	PlayState predicate(AnimationState<?> state)
	{
		// Only a stationary orb switches to IDLE; while it moves, the current animation keeps
		// playing.
		if (!state.isMoving()) return state.setAndContinue(IDLE);
		return PlayState.CONTINUE;
	}

	@Override
	public boolean m_6060_()
	{
		return false;
	}
	
	@Override
	protected float m_7139_() { return 0.01f; }

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
	{
		controllers.add(new AnimationController<>(this, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache()
	{
		return this.geoCache;
	}
}
