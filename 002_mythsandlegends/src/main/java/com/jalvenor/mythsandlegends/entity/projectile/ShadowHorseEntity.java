/*
 * A summoned shadow horse that, on the server, waits out an optional delay and then runs in a
 * straight line set by setChargeDirection, passing through blocks. Each tick it checks for players
 * touching it. The first one that is not the owner takes 4 damage, and the horse bursts into
 * particles and a sound and is removed. If nobody is hit, it bursts the same way when its 150-tick
 * lifespan runs out. Only the owner's UUID is saved, and GeckoLib loops a run animation the whole
 * time.
 */
package com.jalvenor.mythsandlegends.entity.projectile;

import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShadowHorseEntity extends Entity implements GeoEntity
{
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	private final RawAnimation RUN = RawAnimation.begin().thenLoop("RUN");

	private UUID ownerUUID;
	/**
	 * 150 ticks is 7.5 seconds at the standard 20 ticks per second, counted only after the spawn
	 * delay ends.
	 */
	private final int LIFESPAN_TICKS = 150;
	/**
	 * Counts down from LIFESPAN_TICKS and is not saved, so a reloaded horse starts a fresh
	 * lifespan.
	 */
	private int lifeTicks;
	private LivingEntity target;
	/**
	 * Ticks left before the horse starts moving; zero unless setSpawnDelay is called, and not
	 * saved.
	 */
	private int spawnDelay;

	public ShadowHorseEntity(EntityType<?> entityType, Level level)
	{
		super(entityType, level);
		// Turns off block collision, so the horse's movement ignores terrain.
		this.f_19794_ = true;
		this.lifeTicks = LIFESPAN_TICKS;
	}

	public ShadowHorseEntity(Level world, LivingEntity shooter)
	{
		this(MLEntities.SHADOW_HORSE.get(), world);

		// Starts at the shooter's eye height rather than at its feet.
		this.m_6034_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
		this.setOwner(shooter);
		this.f_19794_ = true;
		this.lifeTicks = LIFESPAN_TICKS;
	}


	@Override
	protected void m_8097_() {}

	@Override
	protected void m_7378_(CompoundTag compound)
	{
		// Only the owner is restored; without it every player, including whoever summoned it,
		// counts as a target.
		if (compound.m_128403_("Owner")) { this.ownerUUID = compound.m_128342_("Owner"); }
	}

	@Override
	protected void m_7380_(CompoundTag compound)
	{
		if (this.ownerUUID != null) { compound.m_128362_("Owner", this.ownerUUID); }
	}

	@Override
	public void m_8119_()
	{
		super.m_8119_();

		if (!this.m_9236_().f_46443_)
		{
			// While delayed, the horse neither moves, hits players nor ages, so its full lifespan
			// starts after the delay.
			if (this.spawnDelay > 0) { this.spawnDelay--; return; }
			this.m_20256_(this.m_20184_());
			// Moves by the stored motion each tick with no drag or gravity applied here, so the
			// speed from setChargeDirection stays constant.
			m_6478_(MoverType.SELF, this.m_20184_());

			// Damage the first non-owner player touching the horse, then burst
			AABB hitbox = this.m_20191_().m_82400_(0.3);
			// Only players are checked, so other mobs pass through unharmed; the box is the
			// horse's own bounds grown by 0.3 on every side.
			for (Player entity : this.m_9236_().m_45976_(Player.class, hitbox))
			{
				// If ownerUUID is null, equals(null) is false and every touching player is hit.
				if (!entity.m_20148_().equals(this.ownerUUID))
				{
					entity.m_6469_(this.m_269291_().m_269425_(), 4);

					spawnExplosionEffect();
					this.m_146870_();
					return;
				}
			}

			// Pre-decrement: starting at 150, the horse bursts on its 150th moving tick.
			if (--lifeTicks <= 0)
			{
				spawnExplosionEffect();
				this.m_146870_();
			}
		}
	}

	@Override
	public boolean m_6060_()
	{
		return false;
	}

	@Override
	public boolean m_6094_() { return false; }

	@Override
	public boolean isPushedByFluid(FluidType type)
	{
		return false;
	}

	public void setOwner(LivingEntity pOwner)
	{
		this.ownerUUID = pOwner.m_20148_();
	}

	public void setTarget(LivingEntity target)
	{
		this.target = target;
	}

	/**
	 * The horse runs along the direction at the given speed in blocks per tick, facing it.
	 */
	public void setChargeDirection(Vec3 direction, float speed)
	{
		// Example: direction (3, 0, 4) at speed 0.5 normalizes to (0.6, 0, 0.8) and scales to
		// (0.3, 0, 0.4).
		Vec3 motion = direction.m_82541_().m_82490_(speed);
		this.m_20256_(motion);
		// Yaw in degrees is -atan2(x, z) of the motion. Motion along +z gives 0; along +x, atan2
		// gives π/2, so the yaw is -90.
		this.m_146922_(-((float) Mth.m_14136_(motion.f_82479_, motion.f_82481_)) * (180F / (float) Math.PI));
	}

	/**
	 * The horse stands still for this many ticks before it runs.
	 */
	public void setSpawnDelay(int ticks)
	{
		this.spawnDelay = ticks;
	}

	/**
	 * Must run on the server, because the level is cast to ServerLevel to look the owner up by
	 * UUID. Returns null when no owner is set, no entity with that UUID is found, or the entity is
	 * not living.
	 */
	public LivingEntity getOwner() 
	{
        if (this.ownerUUID == null) return null;

        Entity entity = ((ServerLevel) this.m_9236_()).m_8791_(this.ownerUUID);
        return entity instanceof LivingEntity ? (LivingEntity) entity : null;
    }

	PlayState predicate(AnimationState<?> state)
	{
		// Always plays the looping RUN animation, whether moving or not.
		return state.setAndContinue(RUN);
	}

	/**
	 * Sends 15 particles spread 0.4 blocks on each axis around a point one block above the horse,
	 * then plays the burst sound at volume 5. Relies on the ServerLevel cast, and is called only
	 * from the server branch of the tick.
	 */
	private void spawnExplosionEffect()
	{                        
        ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123762_, this.m_20185_(),this.m_20186_() + 1,
                this.m_20189_(), 15, 0.4, 0.4, 0.4, 0.01);
		this.m_5496_(MLSounds.UMBRAL_DOOM_ORB_EXPLOSION.get(), 5f, 1f);
	}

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
