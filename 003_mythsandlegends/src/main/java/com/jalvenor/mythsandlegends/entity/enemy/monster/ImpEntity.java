/*
 * Defines a flying hostile mob that hovers with gravity off, steers with its own move control, and
 * either charges into melee or shoots small fireballs at players, iron golems and villagers. Each
 * tick it counts down the shot cooldown, then nudges its velocity through a fixed chain of wall,
 * floor and overlap checks, and on the client draws a ring of flame particles every fifth tick. A
 * synced clone flag, also saved to NBT, decides which configured health, damage and speed values
 * setConfigAttributes applies, and whether dying spawns two clone entities. Animation runs through
 * two GeckoLib controllers: one picks idle, fly or death, and the other plays attack clips that
 * the goals start by trigger name or through the animation id.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.navigation.FlyingNavigation;
import com.jalvenor.mythsandlegends.entity.enemy.MLEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ImpEntity extends MLEntity {
    //GeckoLib
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Each string names an animation in the file from getAnimationResource; thenLoop repeats the
     * clip, while thenPlay runs it once.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");
    private static final RawAnimation FLY_ANIM = RawAnimation.begin().thenLoop("FLY");
    private static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation RANGED_ATTACK_ANIM = RawAnimation.begin().thenPlay("RANGE_ATTACK");


    /**
     * Synced boolean, false by default, that marks an imp as a spawned clone; it is saved under
     * the "IsClone" key and drives both setConfigAttributes and die.
     */
    private static final EntityDataAccessor<Boolean> DATA_CLONE = SynchedEntityData.defineId(ImpEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * When this is null, ImpRandomMoveGoal picks wander points around the imp's current block
     * instead.
     */
    @Nullable
    private BlockPos boundOrigin;

    /**
     * Decremented once per tick in tick() and reset to the default by FireballAttackGoal.stop; the
     * fireball goal may start only once it is zero or below.
     */
    public int shootCooldown = DefaultMobAttributes.IMP_SHOOT_ATTACK_COOLDOWN;
    /**
     * Animation id that FireballAttackGoal sets and attackPredicate checks to keep the ranged clip
     * going; stop sets the id back to 0.
     */
    public static int SHOOT = 2;
    /**
     * Swaps in ImpMoveControl and FlyingNavigation and turns gravity off, so all vertical motion
     * comes from the move control and the avoidance forces in tick.
     */
    public ImpEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.moveControl = new ImpMoveControl(this);
        this.navigation = new FlyingNavigation(this, this.level());
        this.xpReward = 4;
        this.setNoGravity(true);
    }

    public ResourceLocation getModelResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/imp.geo.json");
    }

    public ResourceLocation getTextureResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp.png");
    }

    public ResourceLocation getAnimationResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/imp.animation.json");
    }

    /**
     * Base values from the defaults; finalizeSpawn later overwrites health, damage and flying
     * speed with the configured values, while follow range stays as set here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.IMP_HEALTH)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.IMP_FOLLOW_RANGE)
                .add(Attributes.FLYING_SPEED, DefaultMobAttributes.IMP_FLYING_SPEED)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.IMP_DAMAGE);
    }

    /**
     * The melee and wander goals share priority 4 and both need the move control to have no wanted
     * point, so a new charge or wander only begins once the last movement has ended. Target
     * selection prefers whoever hurt the imp (priority 1) over the nearest visible player, golem
     * or villager.
     */
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(3, new FireballAttackGoal(this));
        this.goalSelector.addGoal(4, new ImpAttackGoal(this));
        this.goalSelector.addGoal(4, new ImpRandomMoveGoal(this));

        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // New imps start as originals; only die marks spawned copies as clones.
        pBuilder.define(DATA_CLONE, false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("IsClone", this.isClone());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // CompoundTag.getBoolean yields false for a missing key, so saves without "IsClone" load
        // as originals.
        this.setClone(pCompound.getBoolean("IsClone"));
    }

    @Override
    public void tick() {
        // The avoidance step runs after super.tick, so its velocity changes act on the next tick's
        // movement.
        super.tick();

        if (shootCooldown > 0) shootCooldown--;

        performCollisionAvoidance();

        // Particles are only visual, so they are drawn on the client, one tick in five.
        if (this.level().isClientSide() && this.tickCount % 5 == 0) {
            MLParticleGeneratorHelper.generateCircleParticles(this, 5,
                    ParticleTypes.SMALL_FLAME, false, false,
                    0.0,0.0,0.0, 0.2, 1.0);
        }
    }

    /**
     * Equips the trident and applies the configured attributes before handing off to the inherited
     * spawn logic; clones created in die skip this method and call setConfigAttributes themselves.
     */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pSpawnType, @javax.annotation.Nullable SpawnGroupData pSpawnGroupData) {
        RandomSource randomsource = pLevel.getRandom();
        this.populateDefaultEquipmentSlots(randomsource, pDifficulty);
        this.populateDefaultEquipmentEnchantments(pLevel, randomsource, pDifficulty);
        setConfigAttributes();
        return super.finalizeSpawn(pLevel, pDifficulty, pSpawnType, pSpawnGroupData);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // The result depends only on the damage type: fire-tagged, wither and fall damage return
        // true, every other source false.
        return source.is(DamageTypeTags.IS_FIRE) || source.is(DamageTypes.WITHER) || source.is(DamageTypeTags.IS_FALL);
    }

    @Override
    public void die(DamageSource pDamageSource) {
        // Only originals split, so a clone dying spawns nothing and the chain stops after one
        // generation.
        if (!this.isClone()) {
            for (int i = 0; i < 2; i++) {
                // create may return null, and then that copy is skipped without error.
                ImpCloneEntity clone = (ImpCloneEntity) MLEntities.IMP_CLONE.get().create(this.level());
                if (clone != null) {
                    clone.setPos(this.getX() + 2, this.getY(), this.getZ());
                    for (int j = 0; j < 20; ++j) {
                        this.level().addParticle(ParticleTypes.POOF, clone.getX(), clone.getY(), clone.getZ(), 0.0d, 0.0d, 0.0d);
                    }

                    // setClone must come before setConfigAttributes, since that method branches on
                    // isClone to pick the clone health, damage and speed.
                    clone.setClone(true);
                    clone.setConfigAttributes();

                    level().addFreshEntity(clone);
                }
            }
        }
            // Both originals and clones finish the normal death handling here.
            super.die(pDamageSource);
        }

    @Override
    public boolean isOnFire() {
        return false;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public boolean isClone() {
        return this.entityData.get(DATA_CLONE);
    }

    public void setClone(boolean pClone) {
        this.entityData.set(DATA_CLONE, pClone);
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource pRandom, DifficultyInstance pDifficulty) {
        // A drop chance of 0 keeps the trident from being dropped on death.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TRIDENT));
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    protected SoundEvent getAmbientSound() {
        return SoundEvents.PARROT_IMITATE_VEX;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.VEX_DEATH;
    }

    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return SoundEvents.VEX_HURT;
    }

    public float getVoicePitch() {
        // A fixed 0.5 replaces the inherited voice pitch for this mob's ambient, hurt and death
        // sounds.
        return 0.5F;
    }

    public @Nullable BlockPos getBoundOrigin() {
        return this.boundOrigin;
    }

    /**
     * Melee charge: aims the move control at the target's eyes and strikes on body contact; the
     * goal ends once ImpMoveControl reaches the point and switches to WAIT, which clears
     * hasWanted.
     */
    public static class ImpAttackGoal extends Goal {
        private final ImpEntity imp;
        LivingEntity target;

        public ImpAttackGoal(ImpEntity imp) {
            this.imp = imp;
        }

        public boolean canUse() {
            this.target = this.imp.getTarget();
            // reducedTickDelay(7) comes to 4, so an idle imp has roughly a 1-in-4 chance per check
            // to charge; the squared distance above 3 keeps it from charging a target it is
            // already within about 1.73 blocks of.
            return this.target != null && this.target.isAlive() && !this.imp.getMoveControl().hasWanted() && this.imp.getRandom().nextInt(reducedTickDelay(7)) == 0 && this.imp.distanceToSqr(this.target) > 3.0D;
        }

        public boolean canContinueToUse() {
            return this.imp.getMoveControl().hasWanted() && this.target != null && this.target.isAlive();
        }

        public void start() {
            Vec3 vec3 = this.target.getEyePosition();
            this.imp.getMoveControl().setWantedPosition(vec3.x, vec3.y, vec3.z, 1.0D);
            this.imp.playSound(SoundEvents.VEX_CHARGE, 1.0F, 0.6F);
        }

        public void stop() {
            this.target = null;
        }

        public boolean requiresUpdateEveryTick() {
            return true;
        }

        public void tick() {
            // Overlapping boxes count as a hit; the "attack" trigger plays the melee clip on the
            // attack controller.
            if (this.imp.getBoundingBox().intersects(this.target.getBoundingBox())) {
                this.imp.doHurtTarget(this.target);
                this.imp.triggerAnim("attackController", "attack");
            } else {
                double distance = this.imp.distanceToSqr(this.target);
                // Within 3 blocks (squared 9) the wanted point is refreshed to the target's
                // current eyes at speed 1.1, so a moving target is tracked through the final
                // approach.
                if (distance < 9.0D) {
                    Vec3 vec3 = this.target.getEyePosition();
                    this.imp.getMoveControl().setWantedPosition(vec3.x, vec3.y, vec3.z, 1.1);
                }
            }

        }
    }

    /**
     * Ranged attack: fires a single small fireball on its first tick and resets the cooldown.
     * Since stop already resets shootCooldown, the inherited canContinueToUse, which reruns
     * canUse, fails on the cooldown check and the selector ends the goal; ATTACK_DURATION is a
     * 25-tick backstop.
     */
    public static class FireballAttackGoal extends Goal {
        private final ImpEntity mob;
        private LivingEntity target;
        private boolean hasShoot;
        private int attackTick;
        private int ATTACK_DURATION = 25;

        public FireballAttackGoal(ImpEntity pMob) {
            this.mob = pMob;
        }

        public void start() {
            this.mob.setAnimationId(SHOOT);
            this.mob.triggerAnim("attackController", "ranged");
            // Halting navigation keeps the imp in place for the shot; stop calls recomputePath to
            // resume it.
            this.mob.getNavigation().stop();
            this.attackTick = 0;
            this.hasShoot = false;
        }

        public boolean canUse() {
            target = this.mob.getTarget();
            return target != null
                    && this.mob.canAttack(target)
                    && this.mob.shootCooldown <= 0
                    && this.mob.getRandom().nextFloat() <= 0.14
                    && !this.mob.isDeadOrDying();
        }

        public void tick() {
            attackTick++;
            if (target != null) {
                this.mob.getLookControl().setLookAt(target, 10.0F, 10.0F);

                if (!hasShoot) {
                    mob.castFireball(target);
                    hasShoot = true;
                    stop();
                }
            }

            if (attackTick >= ATTACK_DURATION) {
                stop();
            }
        }

        public void stop() {
            target = null;
            this.mob.setAnimationId(0);
            this.mob.getNavigation().recomputePath();
            // Resetting here means every end of the goal, early or timed, starts a full cooldown
            // before the next shot.
            this.mob.shootCooldown = DefaultMobAttributes.IMP_SHOOT_ATTACK_COOLDOWN;
            this.hasShoot = false;
            attackTick = 0;
            this.mob.stopTriggeredAnim("attackController", "ranged");
        }

        public boolean requiresUpdateEveryTick() {
            return true;
        }
    }

    /**
     * Server side only. The direction runs from the imp's mid-height to the target's: a target 6
     * blocks east on the same level gives (6, 0, 0), and the fireball then starts at the imp's
     * centre.
     */
    void castFireball(LivingEntity pTarget) {
        if (level().isClientSide) return;
        double dirX = pTarget.getX() - this.getX();
        double dirY = pTarget.getY(0.5D) - this.getY(0.5D);
        double dirZ = pTarget.getZ() - this.getZ();
        Vec3 pos = new Vec3(dirX, dirY, dirZ);
        SmallFireball fireball = new SmallFireball(level(), this, pos);
        fireball.setPos(this.getX(), this.getY(0.5D), this.getZ());

        level().addFreshEntity(fireball);
        playSound(MLSounds.IMP_SHOOT.value(), 2.0F, 1.0F);
    }

    /**
     * Acts only during MOVE_TO, adding steering to the current velocity rather than setting it, so
     * the avoidance forces and damping in tick still apply.
     */
    public static class ImpMoveControl extends MoveControl {
        private final ImpEntity mob;

        public ImpMoveControl(ImpEntity pMob) {
            super(pMob);
            this.mob = pMob;
        }

        public void tick() {
            if (this.operation == MoveControl.Operation.MOVE_TO) {
                Vec3 toWanted = new Vec3(this.wantedX - this.mob.getX(), this.wantedY - this.mob.getY(), this.wantedZ - this.mob.getZ());
                double distance = toWanted.length();
                // getSize is the average edge of the bounding box, so the imp counts as arrived
                // within about one body width; halving the velocity then stops it from
                // overshooting.
                if (distance < this.mob.getBoundingBox().getSize()) {
                    this.operation = MoveControl.Operation.WAIT;
                    this.mob.setDeltaMovement(this.mob.getDeltaMovement().scale(0.5D));
                } else {
                    // Adds a fixed push of speedModifier * 0.05 per tick toward the wanted point,
                    // whatever the distance. With speed 1.0 and a point 10 blocks away, the step
                    // is toWanted * 0.005, which has length 0.05.
                    this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(toWanted.scale(this.speedModifier * 0.05D / distance)));
                    // With no target the imp faces its direction of travel; with one it keeps
                    // facing the target while it moves, as during a charge.
                    if (this.mob.getTarget() == null) {
                        Vec3 motion = this.mob.getDeltaMovement();
                        // The negated atan2(x, z) turns the motion direction into Minecraft yaw.
                        this.mob.setYRot(-((float) Mth.atan2(motion.x, motion.z)) * Mth.RAD_TO_DEG);
                        this.mob.yBodyRot = this.mob.getYRot();
                    } else {
                        double dx = this.mob.getTarget().getX() - this.mob.getX();
                        double dz = this.mob.getTarget().getZ() - this.mob.getZ();
                        this.mob.setYRot(-((float)Mth.atan2(dx, dz)) * Mth.RAD_TO_DEG);
                        this.mob.yBodyRot = this.mob.getYRot();
                    }
                }
            }
        }
    }

    /**
     * Wander goal and the only goal here claiming the MOVE flag; it runs only while the move
     * control is idle, and setting a point makes hasWanted true, so the inherited continue check
     * ends it.
     */
    public static class ImpRandomMoveGoal extends Goal {
        private final ImpEntity mob;

        public ImpRandomMoveGoal(ImpEntity pMob) {
            this.mob = pMob;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean canUse() {
            return !this.mob.getMoveControl().hasWanted() && this.mob.random.nextInt(reducedTickDelay(7)) == 0;
        }

        public void tick() {
            BlockPos blockPos = this.mob.getBoundOrigin();
            if (blockPos == null) {
                blockPos = this.mob.blockPosition();
            }

            for(int i = 0; i < 3; ++i) {
                // Offsets span -7..7 on x and z and -5..5 on y; up to three cells are tried, the
                // first empty one wins, and if all three are blocked no point is set this time.
                BlockPos cell = blockPos.offset(this.mob.random.nextInt(15) - 7, this.mob.random.nextInt(11) - 5, this.mob.random.nextInt(15) - 7);
                if (this.mob.level().isEmptyBlock(cell)) {
                    // Aiming at the block centre (+0.5) and using speed 0.25 gives a slow drift
                    // compared with the 1.0 charge.
                    this.mob.moveControl.setWantedPosition(cell.getX() + 0.5D, cell.getY() + 0.5D, cell.getZ() + 0.5D, 0.25D);
                    if (this.mob.getTarget() == null) {
                        this.mob.getLookControl().setLookAt(cell.getX() + 0.5D, cell.getY() + 0.5D, cell.getZ() + 0.5D, 180.0F, 20.0F);
                    }
                    break;
                }
            }

        }
    }

    /**
     * Turning, lifting and pushing run first; damping comes last so it also scales the forces
     * added just before it.
     */
    private void performCollisionAvoidance() {
        avoidWalls();
        preventVerticalStuck();
        applyAntiStuckForce();
        smoothMovement();
    }

    private void avoidWalls() {
        // Probes the block 1.5 blocks ahead along the look direction; on a solid block the imp
        // turns 45 degrees either way at random, changing yaw but not velocity.
        Vec3 lookAhead = position().add(getLookAngle().scale(1.5));
        if (level().getBlockState(BlockPos.containing(
                lookAhead.x,
                lookAhead.y,
                lookAhead.z
        )).isSolid()) {
            setYRot(getYRot() + (random.nextBoolean() ? 45 : -45));
        }
    }

    private void applyAntiStuckForce() {
        AABB bb = getBoundingBox();
        int checkRadius = 2; // Blokları kontrol etmek için yarıçap

        // Scans the 5x5x5 block cube around the imp and pushes 0.1 away from each solid block
        // whose unit cube overlaps the bounding box; several overlaps add up.
        for (int x = -checkRadius; x <= checkRadius; x++) {
            for (int y = -checkRadius; y <= checkRadius; y++) {
                for (int z = -checkRadius; z <= checkRadius; z++) {
                    BlockPos pos = blockPosition().offset(x, y, z);
                    if (level().getBlockState(pos).isSolid()
                            && bb.intersects(pos.getX(), pos.getY(), pos.getZ(),
                            pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)) {

                        // Pozitif kuvvet ile blokdan uzaklaş
                        Vec3 escapeDir = position().subtract(Vec3.atCenterOf(pos)).normalize();
                        setDeltaMovement(getDeltaMovement().add(
                                escapeDir.scale(0.1) // Kuvvet miktarını ayarlayabilirsiniz
                        ));
                    }
                }
            }
        }
    }

    private void preventVerticalStuck() {
        BlockPos below = blockPosition().below();
        // below.getY() is one under the feet' block, so the gap is between 1 and 2; with a solid
        // block at y=63 and feet at 64.3, 1.3 < 1.5 adds an upward 0.05.
        if (level().getBlockState(below).isSolid() &&
                getY() - below.getY() < 1.5) {
            // Dikey sıkışmayı önlemek için yukarı kuvvet uygula
            setDeltaMovement(getDeltaMovement().add(0, 0.05, 0));
        }
    }

    private void smoothMovement() {
        // Hareketi yumuşatmak için hızı azalt
        Vec3 motion = getDeltaMovement();
        double speed = motion.length();

        // Speeds above 0.1 lose 3% a tick; when the second damping also applies, the factors
        // compound, so a speed of 0.2 becomes 0.2 × 0.97 × 0.9 ≈ 0.175.
        if (speed > 0.1) {
            setDeltaMovement(motion.scale(0.97));
        }

        // Havada süzülme efekti
        if (!isControlledByLocalInstance()) {
            setDeltaMovement(getDeltaMovement().multiply(0.9, 0.9, 0.9));
        }
    }

    //GeckoLib
    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // Checking death first lets the death clip override flying and idling.
        if (this.isDeadOrDying()) {
            return state.setAndContinue(DEATH_ANIM);
        }
        return state.isMoving() ? state.setAndContinue(FLY_ANIM) : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        if (this.getAnimationId() == SHOOT) {
            return state.setAndContinue(RANGED_ATTACK_ANIM);
        }
        // CONTINUE leaves the controller free to play whatever was triggered through triggerAnim,
        // such as the melee "attack" clip.
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller names and trigger names must match the strings passed to triggerAnim and
        // stopTriggeredAnim; the 5 is the transition time in ticks between clips.
        controllers.add(new AnimationController<>(this,
                "movementController", 5, this::movementPredicate));

        controllers.add(new AnimationController<>(this,
                "attackController", 5, this::attackPredicate)
                .triggerableAnim("attack", ATTACK_ANIM)
                .triggerableAnim("ranged", RANGED_ATTACK_ANIM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public void setConfigAttributes() {
        if (this.isClone()) {
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.IMP_CLONE_HEALTH.get());
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.IMP_CLONE_DAMAGE.get());
            this.getAttribute(Attributes.FLYING_SPEED).setBaseValue(Config.IMP_CLONE_FLYING_SPEED.get());
            this.setHealth((float) Config.IMP_CLONE_HEALTH.getAsDouble());
        }else {
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.IMP_HEALTH.get());
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.IMP_DAMAGE.get());
            this.getAttribute(Attributes.FLYING_SPEED).setBaseValue(Config.IMP_FLYING_SPEED.get());
            this.setHealth((float) Config.IMP_HEALTH.getAsDouble());
        }
    }

}
