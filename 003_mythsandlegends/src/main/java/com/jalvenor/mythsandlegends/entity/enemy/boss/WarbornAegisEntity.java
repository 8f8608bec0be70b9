/*
 * Runs a fire-themed boss mob on top of MLEntity with GeckoLib animations, five special attacks, a
 * rage phase and a boss bar. Each special-attack goal starts only while the animation id is 0 and
 * puts it back to 0 when it stops, so at most one runs at a time. On stop each goal sets its own
 * cooldown field, and the entity's tick counts every cooldown down to zero. hurt filters incoming
 * damage and switches on rage at or below 30% health; rage then feeds the goals' odds, powers and
 * cooldowns and, for 30 ticks, freezes movement. The server sends entity-event bytes: negative
 * ones come from animation changes and reset the landing countdown, and positive ones become
 * particles in handleEntityEvent.
 */
package com.jalvenor.mythsandlegends.entity.enemy.boss;

import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.entity.effects.FallingBlockEntity;
import com.jalvenor.mythsandlegends.entity.effects.MoltenThornEntity;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.entity.enemy.animal.ShadeJellyEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.fluids.FluidType;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Cannot be set on fire, walks on lava, never despawns by distance and cannot change dimension or
 * ride; combat behaviour lives in the nested goal classes below.
 */
public class WarbornAegisEntity extends MLEntity {

    /**
     * GeckoLib cache handed out by getAnimatableInstanceCache; each entity instance creates its
     * own.
     */
    AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * IDLE, WALK and JUMP loop until the predicate picks another clip; the rest play through once
     * each time they are set.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation ATTACK2 = RawAnimation.begin().thenPlay("ATTACK2");
    private static final RawAnimation ATTACK3 = RawAnimation.begin().thenPlay("ATTACK_COMBO");
    private static final RawAnimation SHIELD_ATTACK = RawAnimation.begin().thenPlay("STAMPEDE");
    private static final RawAnimation START_JUMP = RawAnimation.begin().thenPlay("START_JUMP");
    private static final RawAnimation METEOR_JUMP = RawAnimation.begin().thenLoop("JUMP");
    private static final RawAnimation KICK_ATTACK = RawAnimation.begin().thenPlay("KICK");
    private static final RawAnimation RAGE = RawAnimation.begin().thenPlay("RAGE");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("DEATH");
    private static final RawAnimation INFERNAL_THORNS = RawAnimation.begin().thenPlay("INFERNAL_THORNS");

    /**
     * Synced countdown that movementPredicate reads to keep START_JUMP on screen; it starts at 20
     * and is reset to 20 whenever a non-positive entity event arrives.
     */
    private static final EntityDataAccessor<Integer> LANDING_TICK = SynchedEntityData.defineId(WarbornAegisEntity.class, EntityDataSerializers.INT);

    /**
     * UUIDs of linked ShadeJellyEntity nexuses: written to NBT, pruned of dead or missing entities
     * by getActiveNexusCount, and discarded then cleared in die.
     */
    private final Set<UUID> ignisNexusUUIDs = new HashSet<>();

    /**
     * Fixed ids let the rage modifiers be found on their attributes; AttributeInstance rejects a
     * second modifier with the same id, which is why activateRageMode returns early once enraged.
     */
    private static final ResourceLocation SPEED_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "rage_speed_boost");
    private static final ResourceLocation DAMAGE_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "rage_damage_boost");

    /**
     * Red progress bar that also darkens the sky; players join and leave as they start and stop
     * tracking the entity, and the bar follows healthPercentage on every server AI step.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(this.getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS).setDarkenScreen(true);
    /**
     * Health over max health, refreshed right after super.tick; hurt therefore reads the previous
     * tick's value, e.g. 90 of 300 gives 0.3 and the next hit switches on rage.
     */
    private float healthPercentage;

    /**
     * Animation ids passed to setAnimationId; 0 means no special attack and is demanded by every
     * special goal's canUse, while hurt compares against 4, the stampede, directly.
     */
    public static final int START_METEOR_SLAM = 2;
    public static final int METEOR_SLAM = 3;
    public static final int SHIELD_STAMPEDE = 4;
    public static final int KICK = 5;
    public static final int ATTACK_COMBO = 6;
    public static final int INFERNAL_THORN = 7;

    /**
     * Each Warborn Aegis keeps its own cooldowns, and its tick decrements them once per tick.
     */
    public int meteorCooldown = DefaultMobAttributes.WARBORN_AEGIS_METEOR_COOLDOWN;
    public int stampedeCooldown = DefaultMobAttributes.WARBORN_AEGIS_STAMPEDE_COOLDOWN;
    public int kickCooldown = DefaultMobAttributes.WARBORN_AEGIS_KICK_COOLDOWN;
    public int singleAttackCooldown = DefaultMobAttributes.WARBORN_AEGIS_COMBO_COOLDOWN;
    public int comboCooldown = DefaultMobAttributes.WARBORN_AEGIS_COMBO_COOLDOWN;
    public int infernalThornsCooldown = DefaultMobAttributes.WARBORN_AEGIS_KICK_COOLDOWN;

    /**
     * Set once by activateRageMode; several goals read it for stronger jumps, different odds and
     * the shorter rage cooldowns.
     */
    public boolean isEnraged;
    /**
     * Ticks left in the rage lock: it counts down only while isEnraged, and while it is above zero
     * hurt rejects all damage, travel freezes movement and all five special goals refuse to start.
     */
    public int rageTimer;

    /**
     * A malus of 0 lets paths cross lava and fire danger at no extra cost, and -1 makes water
     * impassable; together with canStandOnFluid the boss can route across lava surfaces.
     */
    public WarbornAegisEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setPathfindingMalus(PathType.LAVA, 0.0F);
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.DANGER_FIRE,0.0F);
        xpReward = 150;
    }

    /**
     * Every base value comes from DefaultMobAttributes; once enraged, modifiers multiply the
     * movement speed and attack damage set here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.WARBORN_AEGIS_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.WARBORN_AEGIS_ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS, DefaultMobAttributes.WARBORN_AEGIS_ARMOR_TOUGHNESS)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.WARBORN_AEGIS_ATTACK_DAMAGE)
                .add(Attributes.ATTACK_SPEED, DefaultMobAttributes.WARBORN_AEGIS_ATTACK_SPEED)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.WARBORN_AEGIS_MOVEMENT)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.WARBORN_AEGIS_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.WARBORN_AEGIS_FOLLOW_RANGE)
                ;
    }

    @Override
    protected void registerGoals() {
        // All five special attacks share priority 2 and claim at least MOVE and LOOK, so none can
        // cut into another; the plain melee and chase goals come after them at 3.
        goalSelector.addGoal(2, new ShieldStampedeGoal(this));
        goalSelector.addGoal(2, new MeteorSlamGoal(this));
        goalSelector.addGoal(2, new KickAttackGoal(this));
        goalSelector.addGoal(2, new ComboAttackGoal(this));
        goalSelector.addGoal(2, new InfernalThornsAttackGoal(this));
        goalSelector.addGoal(3, new AnimatedMeleeAttackGoal(this, 20, 5, 5));
        goalSelector.addGoal(3, new ChaseTargetGoal(this, false, 1.2));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Striking back at whatever hurt it is chosen before the nearest player, who must be
        // visible to be picked.
        targetSelector.addGoal(0, new HurtByTargetGoal(this));
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // Default of 20 matches the value that handleEntityEvent restores on every non-positive
        // event.
        pBuilder.define(LANDING_TICK, 20);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        // Each UUID becomes an int-array tag, which is why readAdditionalSaveData asks for list
        // element type 11.
        ListTag nexusList = new ListTag();
        for (UUID uuid : ignisNexusUUIDs) {
            nexusList.add(NbtUtils.createUUID(uuid));
        }
        pCompound.put("IgnisNexuses", nexusList);
        pCompound.putInt("LandingTick", this.getLandingTick());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // Type 11 is the NBT int-array id that NbtUtils.createUUID writes; entries of other types
        // are not returned. The set is added to without being cleared, and repeated ids collapse
        // in the HashSet.
        ListTag nexusList = pCompound.getList("IgnisNexuses", 11);
        for (int i = 0; i < nexusList.size(); i++) {
            ignisNexusUUIDs.add(NbtUtils.loadUUID(nexusList.get(i)));
        }
        // A save without the key yields 0, so START_JUMP stays hidden until the next animation
        // change resets the countdown.
        this.entityData.set(LANDING_TICK, pCompound.getInt("LandingTick"));
    }

    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
		// Order matters: during the stampede (id 4) every hit is rejected; otherwise the rage lock
		// and live nexuses are checked first, then the rage switch, then the ignored damage types.
		// The hit that crosses 30% still lands, because rageTimer was still 0 at the first check.
		if(this.getAnimationId() != 4) {
            if (this.rageTimer > 0 || (this.isEnraged && getActiveNexusCount() > 0)) {
                return false;
            }
            // The switch sits ahead of the damage-type filter, so even a fire, fall, wither or
            // magic hit at low health starts rage while itself dealing no damage.
            if (this.healthPercentage <= 0.3f && !this.isEnraged) {
                this.activateRageMode();
            }

            // Wither, magic and anything tagged as fire or fall never reach super.hurt.
            if (pSource.is(DamageTypes.WITHER) || pSource.is(DamageTypeTags.IS_FIRE) ||
                    pSource.is(DamageTypeTags.IS_FALL) || pSource.is(DamageTypes.MAGIC)) {
                return false;
            }

            return super.hurt(pSource, pAmount);
        }
        return false;
    }

    @Override
    public boolean doHurtTarget(Entity pEntity) {
		// The attack sound plays only when the vanilla attack reports a hit on a living target.
		boolean success = super.doHurtTarget(pEntity);
        if(success) {
            if(pEntity instanceof LivingEntity) {
                this.playAttackSound();
            }
        }
        return success;
	}

    @Override
    public void die(DamageSource pDamageSource) {
        if (!level().isClientSide) {
            // Loops over a copy, so the set can change while nexuses are discarded; ids that no
            // longer resolve to a ShadeJellyEntity are simply dropped by the clear below.
            for (UUID nexusUUID : new ArrayList<>(ignisNexusUUIDs)) {
                Entity nexus = ((ServerLevel)level()).getEntity(nexusUUID);
                if (nexus instanceof ShadeJellyEntity) {
                    nexus.discard();
                }
            }
            ignisNexusUUIDs.clear();
        }
        super.die(pDamageSource);
    }

    @Override
    public boolean isOnFire() {
        return false;
    }

    @Override
    public boolean canStandOnFluid(FluidState pFluidState) {
        // Only lava carries its weight; it still sinks in water, which pathfinding avoids anyway.
        return pFluidState.is(FluidTags.LAVA);
    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    protected boolean canRide(Entity pVehicle) {
        return false;
    }

    @Override
    public void handleEntityEvent(byte id) {
		// Receives on the client the bytes the server broadcasts: 67 and 69 draw the lava ring, 68
		// falling flames, 70 the stomp particle and 71 impact particles. Values of 0 or below come
		// from setAnimationId or the meteor landing and reset the landing tick; positive values,
		// 67 to 71 included, also go on to the superclass.
		if(id == 67) {
			generateChargeParticles(this.level(), this);
		}
        if(id == 68) {
            generateFallingParticles(this.level(), this);
        }
        if(id == 69) {
            generateChargeParticles(this.level(), this);
        }
        if(id == 70) {
            generateStompParticles(this.level(), this);
        }
        if(id == 71) {
            MLParticleGeneratorHelper.generateImpactParticles(this.level(), this.getOnPos(), 6f);
        }
		if(id <= 0) {
			this.setLandingTick(20);
		} else super.handleEntityEvent(id);
	}


    @Override
    public void tick() {
        super.tick();
        // Computed after super.tick, so customServerAiStep and the next hurt call use this tick's
        // health.
        this.healthPercentage = this.getHealth() / this.getMaxHealth();
        // Rage lock counts down only while enraged; a timer loaded while not enraged would never
        // drain.
        if(this.isEnraged && this.rageTimer > 0) {
            this.rageTimer--;
        }
        // Each cooldown stops at 0, which is the value the goals test with <= 0.
        if(stampedeCooldown > 0) {
			stampedeCooldown--;
		}
        if(meteorCooldown > 0) {
			meteorCooldown--;
		}
        if(kickCooldown > 0) {
            kickCooldown--;
        }
        if(comboCooldown > 0) {
			comboCooldown--;
		}
        if(singleAttackCooldown > 0) {
			singleAttackCooldown--;
		}
        if(infernalThornsCooldown > 0) {
            infernalThornsCooldown--;
        }
		// The landing countdown only advances once the meteor cooldown has reached zero,
		// and stops at 0; movementPredicate shows START_JUMP only while it is positive.
		if(this.getLandingTick() > 0 && meteorCooldown == 0) {
			this.setLandingTick(this.entityData.get(LANDING_TICK) - 1);
		}
    }

    @Override
    protected void customServerAiStep() {
        // Runs on the server only; the bar takes the 0 to 1 fraction as is.
        bossEvent.setProgress(healthPercentage);
        super.customServerAiStep();
    }

    @Override
    public void travel(Vec3 pTravelVector) {
        // During the rage lock the path is dropped and travel gets a zero input, so the boss
        // stands still except for gravity and any momentum it already has.
        if (this.rageTimer > 0) {
            if (this.getNavigation().getPath() != null) {
                this.getNavigation().stop();
            }
            super.travel(Vec3.ZERO);
        } else {
            super.travel(pTravelVector);
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer pServerPlayer) {
        super.startSeenByPlayer(pServerPlayer);
        // Adds tracking players to the boss bar; the matching removal is in stopSeenByPlayer.
        bossEvent.addPlayer(pServerPlayer);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer pServerPlayer) {
        super.stopSeenByPlayer(pServerPlayer);
        bossEvent.removePlayer(pServerPlayer);
    }

    @Override
    public boolean removeWhenFarAway(double pDistanceToClosestPlayer) {
        // Never despawns because players are far away.
        return false;
    }

    @Override
    public boolean canChangeDimensions(Level pOldLevel, Level pNewLevel) {
        return false;
    }

    @Override
    protected void tickDeath() {
        // The death countdown is handled here without the superclass: the body stays for 23 ticks
        // so the DEATH clip chosen in movementPredicate can show, then the server broadcasts event
        // 60 and removes the entity as killed.
        ++this.deathTime;
        if (this.deathTime == 23 && !this.level().isClientSide) {
            this.level().broadcastEntityEvent(this, (byte)60);
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void playAmbientSound() {
        this.playSound(MLSounds.WARBORN_AEGIS_AMBIENT.value());
    }

    @Override
    protected void playHurtSound(DamageSource pSource) {
        this.playSound(MLSounds.WARBORN_AEGIS_HURT.value());
    }

    /**
     * Left empty; footsteps come only from the step keyframes handled in registerControllers.
     */
    @Override
    protected void playStepSound(BlockPos pPos, BlockState pState) {

    }

    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.WARBORN_AEGIS_DEATH.value();
    }

    @Override
    protected void playAttackSound() {
        this.playSound(MLSounds.WARBORN_AEGIS_ATTACK.value());
    }

    @Override
    public void setAnimationId(int id){
        // Besides the superclass update, broadcasts the negated id, e.g. METEOR_SLAM 3 becomes
        // byte -3 and 0 stays 0; handleEntityEvent treats both as a landing-tick reset.
        super.setAnimationId(id);
        this.level().broadcastEntityEvent(this, (byte)-(id));
    }

    /**
     * Writes synced data, so a value set on the server also reaches clients.
     */
    public void setLandingTick(int tick) {
		this.getEntityData().set(LANDING_TICK, tick);
	}
	
	public int getLandingTick() {
		return this.getEntityData().get(LANDING_TICK);
	}

    /**
     * Reads the value after modifiers, so once enraged it already includes the 1.5x damage bonus.
     */
    private double getCurrentDamage() {
        return this.getAttributeValue(Attributes.ATTACK_DAMAGE);
    }

    /**
     * Likewise includes the 1.4x rage speed bonus, which makes the stampede faster after rage.
     */
    private double getCurrentSpeed() {
        return this.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    /**
     * Tests ids in a fixed order and falls back to WALK or IDLE. START_JUMP needs ground contact
     * and a positive landing tick, METEOR_JUMP needs the boss to be airborne, and KICK needs
     * ground, so a kick that leaves the ground shows walk or idle. Dead entities get DEATH.
     */
    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        if (this.isAlive()) {
			if(this.getAnimationId() == START_METEOR_SLAM && this.onGround() && this.getLandingTick() > 0) {
				state.setAndContinue(START_JUMP);
			} else if(this.getAnimationId() == METEOR_SLAM && !this.onGround()) {
				state.setAndContinue(METEOR_JUMP);
            } else if(this.getAnimationId() == SHIELD_STAMPEDE) {
                state.setAndContinue(SHIELD_ATTACK);
            } else if (this.getAnimationId() == KICK && this.onGround()) {
                state.setAndContinue(KICK_ATTACK);
            } else if (this.getAnimationId() == INFERNAL_THORN) {
                state.setAndContinue(INFERNAL_THORNS);
            } else if (state.isMoving()) {
                state.setAndContinue(WALK);
            } else {
                state.setAndContinue(IDLE);
            }
        } else if (this.isDeadOrDying()) {
            state.setAndContinue(DEATH);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        // Fires on the one tick where id 1 meets an attack tick of 19; forceAnimationReset lets
        // ATTACK restart even when it was the last clip played.
        if (this.getAnimationId() == 1 && this.getAttackTicks() == 19) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The main controller blends over 5 ticks and also hosts the triggerable rage clip.
        controllers.add(new AnimationController<>(this, "controller", 5, this::movementPredicate)
                .setSoundKeyframeHandler(state -> {
                    // Step sounds are played locally, only on keyframes marked step and only while
                    // on the ground, at volume 0.4.
                    if(state.getKeyframeData().getSound().equals("step") && this.onGround()) {
                        this.level().playLocalSound(this.getOnPos(), MLSounds.WARBORN_AEGIS_STEP.value(), SoundSource.HOSTILE, 0.4f, 1f, false);
                    }
                })
                .triggerableAnim("rageAnim", RAGE)
        );
        // A transition of 0 makes the attack swing snap in with no blending.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    private void activateRageMode() {
        if (this.isEnraged) return; // Защита от повторного вызова

        // Shake is centred on the boss's position when rage begins.
        EffectScreenShake.ScreenShake(this.level(), this.position(), 30.0F, 0.25F, 20, 10);

        // Базовые параметры ярости
        this.isEnraged = true;
        this.rageTimer = 30; // 30 тиков неуязвимости
        // The triggered RAGE clip on controller overrides the predicate's choice until it finishes
        // playing.
        this.triggerAnim("controller", "rageAnim");

        // Ускорение
        AttributeInstance speedAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
        // ADD_MULTIPLIED_TOTAL multiplies the final value by 1 plus the amount, e.g. a speed of
        // 0.25 becomes 0.35. Transient modifiers are not saved, and addAdditionalSaveData does not
        // write isEnraged or rageTimer either.
        speedAttr.addTransientModifier(new AttributeModifier(
                SPEED_MODIFIER_ID,
                0.4D, // +40% скорости
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        ));

        // Увеличение урона
        AttributeInstance damageAttr = this.getAttribute(Attributes.ATTACK_DAMAGE);
        // Same operation on damage: an attack of 20 becomes 30, which getCurrentDamage and
        // performComboAttack both read.
        damageAttr.addTransientModifier(new AttributeModifier(
                DAMAGE_MODIFIER_ID,
                0.5D, // +50% урона
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        ));

        // Эффекты
        this.playSound(MLSounds.WARBORN_AEGIS_RAGE.value(), 2.0f, 1.0f);
    }

    @Override
    public void setConfigAttributes() {

    }

    /**
     * Walks down one block at a time from the block containing (x, maxY, z) until the block below
     * has a sturdy top face, giving up once the position falls below floor(minY) - 1. A partial
     * block in the found cell, such as a slab, raises the spawn height by its collision top, e.g.
     * 0.5; without ground, nothing spawns.
     */
    private void spawnInfernalThorns(double x, double z, double minY, double maxY, float yRot, int warmupDelay) {
        BlockPos blockpos = BlockPos.containing(x, maxY, z);
        boolean foundGround = false;
        double heightOffset = 0.0D;

        do {
            BlockPos below = blockpos.below();
            BlockState blockstate = this.level().getBlockState(below);
            if (blockstate.isFaceSturdy(this.level(), below, Direction.UP)) {
                if (!this.level().isEmptyBlock(blockpos)) {
                    BlockState blockstate1 = this.level().getBlockState(blockpos);
                    VoxelShape voxelshape = blockstate1.getCollisionShape(this.level(), blockpos);
                    if (!voxelshape.isEmpty()) {
                        heightOffset = voxelshape.max(Direction.Axis.Y);
                    }
                }

                foundGround = true;
                break;
            }

            blockpos = blockpos.below();
        } while(blockpos.getY() >= Mth.floor(minY) - 1);

        if (foundGround) {
            this.level().addFreshEntity(new MoltenThornEntity(this.level(), x, blockpos.getY() + heightOffset, z, yRot, warmupDelay, 2, this));
        }

    }

    /**
     * Turns every non-air, breakable block in a flat disc around center into a falling block. It
     * only acts on the server side. The disc is at the level of center, so the blocks lifted are
     * the ones in that layer.
     */
    public void createShockwave(Level level, BlockPos center, int radius, int duration) {
        // Clients do nothing; only the server spawns entities.
        if (!level.isClientSide) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Only x and z vary, so the disc is one block thick. With radius 6, offset (4,
                    // 4) gives 32 <= 36 and is included, while (5, 4) gives 41 and is left out.
                    BlockPos targetPos = center.offset(x, 0, z);

                    // Проверка круга
                    if (center.distSqr(targetPos) <= radius * radius) {
                        BlockState state = level.getBlockState(targetPos);

                        // Исключаем:
                        // - воздух
                        // - неразрушаемые блоки
                        if (!state.isAir() &&
                                state.getDestroySpeed(level, targetPos) >= 0 &&
                                state.getBlock() != Blocks.BEDROCK) {

                            // Placed at the centre of the block's X and Z and at its base Y;
                            // duration is handed on to FallingBlockEntity unchanged.
                            FallingBlockEntity falling = new FallingBlockEntity(
                                    level,
                                    targetPos.getX() + 0.5,
                                    targetPos.getY(),
                                    targetPos.getZ() + 0.5,
                                    state, duration
                            );

                            // Импульс по Y
                            double yBoost = 0.6 + level.random.nextDouble() * 0.4;
                            double xBoost = (level.random.nextDouble() - 0.5) * 0.3;
                            double zBoost = (level.random.nextDouble() - 0.5) * 0.3;

                            // The launch is purely vertical: 0.2 plus a Gaussian spread of 0.15,
                            // so about two thirds of the blocks get between 0.05 and 0.35 upward.
                            falling.push(0.0D, 0.2D + this.getRandom().nextGaussian() * 0.15D, 0.0D);
                            level.addFreshEntity(falling);
                        }
                    }
                }
            }
        }
    }

    public void onNexusDestroyed(UUID nexusUUID) {
        // An id that is not in the set leaves it unchanged.
        this.ignisNexusUUIDs.remove(nexusUUID);
    }

    /**
     * Counts ids that still resolve to a living ShadeJellyEntity and removes all others as it
     * goes, so the set shrinks as nexuses die or unload. Returns 0 on the client, where the
     * ServerLevel lookup cannot be used; hurt therefore never blocks damage on nexuses there.
     */
    private int getActiveNexusCount() {
        if (level().isClientSide) return 0;

        int count = 0;
        Iterator<UUID> iterator = this.ignisNexusUUIDs.iterator(); // Используем итератор для удаления

        while (iterator.hasNext()) {
            UUID uuid = iterator.next();
            Entity entity = ((ServerLevel)level()).getEntity(uuid);

            // Если сущность не существует или не является нужным типом - удаляем UUID
            if (entity instanceof ShadeJellyEntity && entity.isAlive()) {
                count++;
            } else {
                iterator.remove(); // Безопасное удаление во время итерации
            }
        }
        return count;
    }

    /**
     * Hits every living entity except another Warborn Aegis whose horizontal bearing is within
     * half of fanAngle of the look and whose 3D distance is at most fanDistance. With the 100 and
     * 3.5 that ComboAttackGoal passes, a target 2 blocks away at 45 degrees gives a dot of 0.707
     * and 45 <= 50, so it is hit; at 60 degrees it is not.
     */
    public void performComboAttack(double fanAngle, double fanDistance) {
        Vec3 position = this.position();
        Vec3 forward = this.getLookAngle().normalize();
        Vec3 horizontalForward = new Vec3(forward.x, 0, forward.z);

        if (horizontalForward.lengthSqr() > 0) {
            horizontalForward = horizontalForward.normalize();
        }

        // Coarse pass: the bounding box grown by fanDistance on every side; the cone test below
        // narrows it down.
        List<LivingEntity> nearbyEntities = level()
                .getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(fanDistance), e -> e != this);

        for (LivingEntity target : nearbyEntities) {
            Vec3 toTarget = target.position().subtract(position);
            Vec3 horizontalToTarget = new Vec3(toTarget.x, 0, toTarget.z);
            // A target straight above or below has a zero horizontal vector, so the dot is 0 and
            // the angle 90, which lies outside any fan narrower than 180 degrees.
            if (horizontalToTarget.lengthSqr() > 0) {
                horizontalToTarget = horizontalToTarget.normalize();
            }
            double distanceToTarget = target.position().distanceTo(position);
            double dotProduct = horizontalForward.dot(horizontalToTarget);
            // Clamping keeps acos in its domain when rounding pushes the dot slightly past plus or
            // minus 1.
            double clampedDotProduct = Mth.clamp(dotProduct, -1.0, 1.0);
            double angleBetween = Math.acos(clampedDotProduct) * (180.0 / Math.PI);

            if (angleBetween <= fanAngle / 2 && distanceToTarget <= fanDistance) {
                if (!(target instanceof WarbornAegisEntity)) {
                    boolean hurt = target.hurt(this.damageSources().mobAttack(this),
                            (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));

                    // For a player who is not blocking, the post-hit invulnerability is cleared so
                    // the next combo swing is not limited by it; the sound plays only for such a
                    // player who was actually hurt.
                    if (target instanceof Player player && !player.isBlocking()) {
                        target.invulnerableTime = 0;
                        if (hurt) {
                            this.playSound(MLSounds.WARBORN_AEGIS_ATTACK.value(), 1.0F,
                                    1.0F + getRandom().nextFloat() * 0.1F);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in three phases counted by attackTick: ticks 1 to 20 charge on the ground, tick 21
     * launches toward the target, and the landing waits for ground contact at tick 40 or later.
     * JUMP, LOOK and MOVE are all claimed for the whole sequence.
     */
    public static class MeteorSlamGoal extends Goal {

        // Поля
        private final WarbornAegisEntity mob;
        /**
         * Cached in canUse; every phase aims at this entity even if the mob's target changes.
         */
        private LivingEntity target;
        private int attackTick;
        private boolean hasJumped;
        private static final int PRE_JUMP_DURATION = 20; // 1 сек предварительной анимации
        private static final int JUMP_DURATION = 40;     // Тик, начиная с которого возможно приземление

        public MeteorSlamGoal(WarbornAegisEntity mob) {
            this.mob = mob;
            this.setFlags(EnumSet.of(Flag.JUMP, Flag.LOOK, Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Two independent rolls: the first passes with 0.74 (0.65 enraged) and the second with
            // 0.45, so once the other conditions hold a check passes about 33% of the time, or
            // about 29% when enraged.
            this.target = mob.getTarget();
            return target != null
                    && mob.getAnimationId() == 0
                    && mob.meteorCooldown <= 0
                    && mob.distanceTo(target) >= 1.0f
                    && mob.distanceTo(target) <= 8.0f
                    && mob.rageTimer == 0
                    && mob.getRandom().nextFloat() >= (this.mob.isEnraged ? 0.35F : 0.26F)
                    && mob.getRandom().nextFloat() <= 0.45F
                    && canJump();
        }

        /**
         * Requires three air blocks above the mob's block; canContinueToUse repeats this every
         * tick, so a ceiling overhead during the charge or the flight ends the goal.
         */
        private boolean canJump() {
            BlockPos pos = mob.blockPosition();
            for (int i = 1; i <= 3; i++) { // Проверка 3 блоков вверх
                if (!mob.level().getBlockState(pos.above(i)).isAir()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void start() {
            mob.setAnimationId(START_METEOR_SLAM);
            attackTick = 0;
            hasJumped = false;
            // Stops walking so the charge-up happens in place.
            mob.getNavigation().stop();
        }

        @Override
        public void tick() {
            attackTick++;

            // The counter advances even without a target, but no phase runs.
            if (target == null) return;

            mob.getLookControl().setLookAt(target);

            // A launch that never leaves the ground does nothing until tick 40, when the landing
            // branch fires anyway.
            if (attackTick <= PRE_JUMP_DURATION) {
                handlePreparation();
            } else if (!hasJumped) {
                hasJumped = true;
                executeJump();
            } else if (!mob.onGround()) {
                handleAirborne();
            } else if (attackTick >= JUMP_DURATION) {
                handleLanding();
                stop();
            }
        }

        private void handlePreparation() {
            // Plays on each of the 20 charge ticks.
            mob.playSound(SoundEvents.CAMPFIRE_CRACKLE, 10.0F, 1.0F);
            // Ring particles on ticks 5, 10, 15 and 20.
            if (attackTick % 5 == 0) {
                mob.level().broadcastEntityEvent(mob, (byte)67);
            }
        }

        private void executeJump() {
            // The id change broadcasts byte -3, which restarts the landing countdown on clients.
            mob.setAnimationId(METEOR_SLAM);
            mob.playSound(MLSounds.WARBORN_AEGIS_JUMP.value());

            Vec3 targetPos = target.position();
            // Horizontal unit direction; a target straight above normalizes to the zero vector,
            // which makes the jump purely vertical.
            Vec3 direction = new Vec3(
                    targetPos.x - mob.getX(),
                    0,
                    targetPos.z - mob.getZ()
            ).normalize();

            // E.g. power 1.2 and direction (0.6, 0, 0.8) give a velocity of (0.72, 1.0 to 1.5,
            // 0.96).
            double power = mob.isEnraged ? 1.5 : 1.2;
            mob.setDeltaMovement(
                    direction.x * power,
                    1.0 + mob.getRandom().nextDouble() * 0.5,
                    direction.z * power
            );
        }

        private void handleAirborne() {
            // Keyed to the entity's tickCount rather than attackTick, so the first trail burst can
            // come up to two ticks into the flight.
            if (mob.tickCount % 3 == 0) {
                mob.level().broadcastEntityEvent(mob, (byte)68);
            }
        }

        private void handleLanding() {
            // Only the goal's target loses its shield, and only if it is still blocking on the
            // landing tick.
            if (target instanceof Player player && player.isBlocking()) {
                player.disableShield();
            }
            // Interaction NONE hurts and pushes entities without breaking blocks; rage raises the
            // power from 4 to 6.
            mob.level().explode(mob, mob.getX(), mob.getY(), mob.getZ(),
                    mob.isEnraged ? 6.0F : 4.0F, Level.ExplosionInteraction.NONE);
            // Centred on the block under the feet, so the floor layer is lifted in a radius of 6
            // with 30 passed as the duration.
            mob.createShockwave(mob.level(), mob.blockPosition().below(), 6, 30);
            EffectScreenShake.ScreenShake(mob.level(), mob.position(), 25.0F, 0.15F, 0, 10);
            // Byte -1 falls into the non-positive branch of handleEntityEvent and resets the
            // landing tick to 20.
            mob.level().broadcastEntityEvent(mob, (byte)-1);
            mob.getNavigation().recomputePath();

            mob.level().broadcastEntityEvent(mob, (byte)71);
        }

        @Override
        public void stop() {
            // Also reached through canContinueToUse: setting the cooldown here makes that check
            // fail, so the selector ends the goal.
            mob.setAnimationId(0);
            hasJumped = false;
            attackTick = 0;
            // Enraged bosses get a separate cooldown.
            mob.meteorCooldown = mob.isEnraged ?
                    DefaultMobAttributes.WARBORN_AEGIS_RAGE_METEOR_COOLDOWN :
                    DefaultMobAttributes.WARBORN_AEGIS_METEOR_COOLDOWN;
            target = null;
        }

        @Override
        public boolean canContinueToUse() {
            // The range and chance rules of canUse are not rechecked; only target, cooldown and
            // headroom are.
            return target != null
                    && target.isAlive()
                    && mob.meteorCooldown <= 0
                    && canJump();
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            // Ticking every game tick keeps attackTick in real ticks, so the 20 and 40 thresholds
            // mean one and two seconds.
            return true;
        }
    }


    /**
     * Charges in a direction fixed at start for up to MAX_CHARGE_TIME ticks, hitting once on
     * contact; hurt rejects all damage while this runs.
     */
    public static class ShieldStampedeGoal extends Goal {
        private final WarbornAegisEntity mob;
        private LivingEntity target;
        private int chargeTime;
        private Vec3 chargeDirection;
        private static final int MAX_CHARGE_TIME = 40;

        public ShieldStampedeGoal(WarbornAegisEntity pMob) {
            this.mob = pMob;
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            this.target = mob.getTarget();
            // The first roll passes with 0.85 (0.75 enraged) and the second with 0.34, about 29%
            // or 26% per check; the target must be more than 4 blocks away.
            return target != null
                    && mob.getAnimationId() == 0
                    && mob.stampedeCooldown <= 0
                    && mob.distanceTo(target) > 4.0F
                    && mob.rageTimer == 0
                    && mob.getRandom().nextFloat() >= (this.mob.isEnraged ? 0.25F : 0.15F)
                    && mob.getRandom().nextFloat() <= 0.34F
                    && mob.onGround();
        }

        @Override
        public void start() {
            mob.setAnimationId(SHIELD_STAMPEDE);
            chargeTime = 0;
            // Normalized in 3D, so a target above or below shortens the horizontal part and gives
            // the y component that later scales the knockback.
            chargeDirection = target.position().subtract(mob.position()).normalize();
            mob.getNavigation().stop();

            // Поворот моба в сторону цели
            float targetYaw = (float) (Mth.atan2(chargeDirection.z, chargeDirection.x) * (180F / Math.PI)) - 90.0F;
            mob.getLookControl().setLookAt(target);
            mob.setYRot(targetYaw);
            mob.yBodyRot = targetYaw; // Поворот тела
            mob.yHeadRot = targetYaw; // Поворот головы
        }

        @Override
        public void tick() {
            chargeTime++;

            if (target != null) {
                // Ускорение только в момент атаки
                Vec3 newMovement = new Vec3(
                        chargeDirection.x * mob.getCurrentSpeed() * 1.5,
                        mob.getDeltaMovement().y,
                        chargeDirection.z * mob.getCurrentSpeed() * 1.5
                );
                mob.setDeltaMovement(newMovement);

                // Ring particles every second tick of the charge.
                if(chargeTime % 2 == 0) {
                    mob.level().broadcastEntityEvent(mob, (byte)69);
                }

                // The box is grown by 1, so contact counts about a block before the boxes touch.
                if (mob.getBoundingBox().inflate(1.0).intersects(target.getBoundingBox())) {
                    applyChargeDamage();
                    stop();
                }
            }
        }

        private void applyChargeDamage() {
            float damage = (float)mob.getCurrentDamage();

            // Knockback uses the fixed start direction, four times its horizontal part.
            target.push(chargeDirection.x * 4, chargeDirection.y * 0.25, chargeDirection.z * 4);
            mob.playSound(MLSounds.WARBORN_AEGIS_STAMPEDE_HIT.value(), 1.0F, 1.0F);

            // A blocking player takes no health damage; instead the shield loses 100 durability
            // and shields go on a 100-tick cooldown.
            if (target instanceof Player player && player.isBlocking()) {
                ItemStack shieldItem = player.getUseItem();
                shieldItem.hurtAndBreak(100, player, shieldItem.getEquipmentSlot());
                player.getCooldowns().addCooldown(Items.SHIELD, 100);
            } else {
                target.hurt(mob.damageSources().mobAttack(mob), damage);
            }
        }

        @Override
        public void stop() {
            mob.setAnimationId(0);
            mob.stampedeCooldown = mob.isEnraged ?
					DefaultMobAttributes.WARBORN_AEGIS_RAGE_STAMPEDE_COOLDOWN :
					DefaultMobAttributes.WARBORN_AEGIS_STAMPEDE_COOLDOWN;
            chargeTime = 0;
        }

        @Override
        public boolean canContinueToUse() {
            // The charge ends after 40 ticks even without contact, and the selector's stop call
            // still sets the cooldown.
            return target != null
                    && target.isAlive()
                    && chargeTime < MAX_CHARGE_TIME
                    && mob.stampedeCooldown <= 0;
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }
    }

    public static class KickAttackGoal extends Goal {

        private final WarbornAegisEntity mob;
        LivingEntity target;
        private int kickTimer;

        public KickAttackGoal(WarbornAegisEntity pMob) {
            this.mob = pMob;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * 10% per check (14% enraged), within 3.5 blocks and on the ground.
         */
        @Override
        public boolean canUse() {
            this.target = this.mob.getTarget();
            return this.target != null
                    && this.mob.getAnimationId() == 0
                    && this.mob.distanceTo(target) <= 3.5
                    && this.mob.rageTimer == 0
                    && mob.getRandom().nextFloat() <= (this.mob.isEnraged ? 0.14F : 0.1F)
					&& this.mob.kickCooldown <= 0
                    && this.mob.onGround();
        }

        @Override
        public void start() {
            this.mob.setAnimationId(KICK);
            this.mob.getNavigation().stop();
        }

        @Override
        public void tick() {
            // The counter is not cleared in start; it begins at 0 and stop resets it.
            kickTimer++;

            // The hit lands on tick 10 and the goal ends on tick 15.
            if (kickTimer == 10) {
                performKick();
            }
            if (kickTimer == 15) {
                stop();
            }
        }

        private void performKick() {
            float damage = (float)this.mob.getCurrentDamage();
            // Рассчитываем направление только по XZ-плоскости
            double deltaX = this.target.getX() - this.mob.getX();
            double deltaZ = this.target.getZ() - this.mob.getZ();
            // Horizontal distance only, so height difference does not change the knockback
            // direction.
            double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

            this.mob.level().broadcastEntityEvent(this.mob, (byte)70);
            // Passing the negated offset pushes the target along the boss-to-target line, away
            // from the boss, at strength 3.
            this.target.knockback(3.0F, -deltaX / distance, -deltaZ / distance);
            this.mob.playSound(SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR, 1.0F, 1.0F);
            this.target.hurt(this.mob.damageSources().mobAttack(this.mob), damage);
            // Resumes the path toward the target after the kick.
            mob.getNavigation().recomputePath();
        }

        @Override
        public void stop() {
            this.mob.setAnimationId(0);
            kickTimer = 0;
            // Rage swaps in the shorter rage cooldown from DefaultMobAttributes.
            this.mob.kickCooldown = this.mob.isEnraged ?
					DefaultMobAttributes.WARBORN_AEGIS_RAGE_KICK_COOLDOWN :
					DefaultMobAttributes.WARBORN_AEGIS_KICK_COOLDOWN;
            target = null;
        }

        @Override
        public boolean canContinueToUse() {
            return target != null && target.isAlive()
					&& mob.kickCooldown <= 0;
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }
    }

    /**
     * Two cone swings at fixed ticks within a 40-tick window, tracking the target with the look
     * control the whole time.
     */
    public static class ComboAttackGoal extends Goal {
        private final WarbornAegisEntity mob;
        private LivingEntity target;
        private int comboStage;
        private int attackTick;
        /**
         * First swing on tick 22, second on tick 32, end on tick 40.
         */
        private static final int[] ATTACK_TIMES = {22, 32};
        private final int ATTACK_DURATION = 40;

        public ComboAttackGoal(WarbornAegisEntity mob) {
            this.mob = mob;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            target = mob.getTarget();
            // 15% per check (20% enraged), within 3 blocks and on the ground.
            return target != null
                    && mob.getAnimationId() == 0
                    && mob.distanceTo(target) <= 3.0
                    && mob.rageTimer == 0
                    && mob.getRandom().nextFloat() <= (this.mob.isEnraged ? 0.2F : 0.15F)
                    && mob.onGround()
                    && mob.comboCooldown <= 0
                    && mob.isAlive();
        }

        @Override
        public void start() {
            mob.setAnimationId(ATTACK_COMBO);
            comboStage = 0;
            attackTick = 0;
            mob.getLookControl().setLookAt(target);
        }

        @Override
        public void tick() {
            attackTick++;

            if (target == null || !target.isAlive()) {
                stop();
                return;
            }

            mob.getLookControl().setLookAt(target);

            // Each stage fires once and at most one fires per tick.
            if (comboStage < ATTACK_TIMES.length && attackTick >= ATTACK_TIMES[comboStage]) {
                mob.performComboAttack(100.0, 3.5);
                comboStage++;
            }

            if (attackTick >= ATTACK_DURATION) stop();
        }

        @Override
        public void stop() {
            mob.setAnimationId(0);
            comboStage = 0;
            attackTick = 0;
            // Rage does not shorten this cooldown.
            mob.comboCooldown = DefaultMobAttributes.WARBORN_AEGIS_COMBO_COOLDOWN;
        }

        @Override
        public boolean canContinueToUse() {
            return target != null && target.isAlive() && mob.comboCooldown <= 0;
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }
    }

    /**
     * Spawns a line of MoltenThornEntity thorns ahead of the boss, one every 4 ticks, each with a
     * longer warm-up than the last.
     */
    public static class InfernalThornsAttackGoal extends Goal {

        private final WarbornAegisEntity mob;
        private LivingEntity target;
        private int timer;
        private int fangsSpawned;
        private static final int TOTAL_FANGS = 10;
        private static final int SPAWN_INTERVAL = 4;

        public InfernalThornsAttackGoal(WarbornAegisEntity pMob) {
            this.mob = pMob;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            this.target = this.mob.getTarget();
            // A 35% chance per check within 10 blocks, on the ground and outside the rage lock.
            return this.target != null
                && this.mob.getAnimationId() == 0
                && this.mob.distanceTo(this.target) < 10.0F
                && this.mob.getRandom().nextFloat() < 0.35F
                && this.mob.infernalThornsCooldown <= 0
					&& this.mob.rageTimer <= 0
                && this.mob.onGround()
                && this.mob.isAlive();
        }

        @Override
        public void start() {
            this.mob.setAnimationId(INFERNAL_THORN);
            this.mob.getNavigation().stop();
            this.mob.getLookControl().setLookAt(target);
            this.timer = 0;
            this.fangsSpawned = 0;
        }

        @Override
        public void stop() {
            this.mob.setAnimationId(0);
            this.mob.getNavigation().recomputePath();
            this.mob.infernalThornsCooldown = DefaultMobAttributes.WARBORN_AEGIS_KICK_COOLDOWN;
        }

        @Override
        public boolean canContinueToUse() {
            return this.target != null && this.target.isAlive() && this.mob.infernalThornsCooldown <= 0;
        }

        @Override
        public void tick() {
            this.timer++;

            // Ring particles every fourth tick for the whole goal, including the wait after the
            // last thorn.
            if(timer % 4 == 0) {
                this.mob.level().broadcastEntityEvent(this.mob,(byte)69);
            }

            // Thorns on ticks 4, 8 and so on up to 40, ten in all.
            if (this.fangsSpawned < TOTAL_FANGS && timer % 4 == 0) {
                this.spawnSingleFang(fangsSpawned);
                this.fangsSpawned++;
            }

            // Ends on tick 51, leaving time for the late thorns to warm up.
            if (this.fangsSpawned >= TOTAL_FANGS && this.timer > 50) {
                this.stop();
            }
        }

        private void spawnSingleFang(int index) {
            int minY = Mth.floor(this.mob.getY()) - 1;
            double headY = this.mob.getY() + 1;
            // Adding 90 degrees to the yaw gives the facing direction: for yRot 0, cos is 0 and
            // sin is 1, so the line runs along +Z.
            float yawRadians = (float)Math.toRadians(90.0f + mob.getYRot());
            // The first thorn is 1.5 blocks out and each next one 1.25 further, reaching 12.75 for
            // index 9.
            double spacing = 1.5 + index * 1.25;
            // Warm-up grows by 2 ticks per index, from 0 to 18.
            int fangDelay = index * 2;

            double x = this.mob.getX() + (double) Mth.cos(yawRadians) * spacing;
            double z = this.mob.getZ() + (double) Mth.sin(yawRadians) * spacing;

            this.spawnFang(x, headY, z, minY, fangDelay, yawRadians);
        }

        /**
         * For a boss standing at y 64.0 the scan checks supports at 64, 63 and 62, so a thorn can
         * stand at 65, 64 or 63; without sturdy ground in that range it is skipped.
         */
        private void spawnFang(double x, double y, double z, int lowestYCheck, int warmupDelayTicks, float yRot) {
            BlockPos blockpos = BlockPos.containing(x, y, z);
            boolean foundGround = false;
            double heightOffset = 0.0D;

            do {
                BlockPos below = blockpos.below();
                BlockState blockstate = this.mob.level().getBlockState(below);
                if (blockstate.isFaceSturdy(this.mob.level(), below, Direction.UP)) {
                    if (!this.mob.level().isEmptyBlock(blockpos)) {
                        BlockState blockstate1 = this.mob.level().getBlockState(blockpos);
                        VoxelShape voxelshape = blockstate1.getCollisionShape(this.mob.level(), blockpos);
                        if (!voxelshape.isEmpty()) {
                            heightOffset = voxelshape.max(Direction.Axis.Y);
                        }
                    }

                    foundGround = true;
                    break;
                }

                blockpos = blockpos.below();
            } while(blockpos.getY() >= lowestYCheck);

            if (foundGround) {
                // The offset lifts the thorn onto partial blocks such as slabs; the boss is passed
                // in as the last argument.
                MoltenThornEntity thornEntity = new MoltenThornEntity(this.mob.level(), x, blockpos.getY() + heightOffset, z, yRot, warmupDelayTicks, 2, this.mob);
                this.mob.level().addFreshEntity(thornEntity);
            }

        }
    }

    /**
     * Nine lava particles every 40 degrees on a ring of radius 1.5, half a block up, drifting
     * upward.
     */
    public static void generateChargeParticles(Level pLevel, Entity pEntity) {
        for (int i = 0; i < 360; i+=40) {
            double x = pEntity.getX() + Math.cos(Math.toRadians(i)) * 1.5;
            double z = pEntity.getZ() + Math.sin(Math.toRadians(i)) * 1.5;
            pLevel.addParticle(ParticleTypes.LAVA, x, pEntity.getY() + 0.5, z, 0, 0.5, 0);
        }
    }

    /**
     * A hundred flame particles scattered with a Gaussian spread of 0.5 around the feet and
     * drifting down.
     */
    public static void generateFallingParticles(Level pLevel, LivingEntity pEntity) {
        for (int i = 0; i < 100; i++) {
            pLevel.addParticle(ParticleTypes.FLAME, pEntity.getX() + pEntity.getRandom().nextGaussian() * 0.5,
                    pEntity.getY(), pEntity.getZ() + pEntity.getRandom().nextGaussian() * 0.5, 0.0d, -0.1d, 0.0d);
        }
    }

    /**
     * A single lava particle offset by 0.2 on X and Z.
     */
    public static void generateStompParticles(Level pLevel, LivingEntity pEntity) {
        pLevel.addParticle(ParticleTypes.LAVA, pEntity.getX() + 0.2d, pEntity.getY(), pEntity.getZ() + 0.2d, 0.2d, -0.1d, 0.2d);
    }
}
