/*
 * Defines a flying, fireball-throwing mob whose behaviour comes from two goal selectors, a custom
 * move control and a collision routine run from m_8119_, with GeckoLib animations chosen from a
 * shared animation id. The spawn hook equips it and applies Config health, damage and flying
 * speed, picking clone or regular values from a synced clone flag that is also saved to and loaded
 * from NBT. FireballAttackGoal and the imp share shootCooldown, which the imp counts down and the
 * goal refills, and the animation id, which the goal sets to SHOOT so attackPredicate plays the
 * ranged animation. ImpAttackGoal and ImpRandomMoveGoal steer through ImpMoveControl, which turns
 * a wanted position into velocity and yaw. A non-clone imp spawns up to two flagged clones beside
 * itself when it dies.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.navigation.FlyingNavigation;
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
import net.minecraft.world.entity.MobType;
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

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ImpEntity extends MLEntity {

    /**
     * Instance cache GeckoLib uses for this entity's animation state, handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * IDLE and FLY loop and are picked by movementPredicate; the names are looked up in the
     * animation file named by getAnimationResource.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("FLY");
    /**
     * ATTACK and SHOOTING_ATTACK play once; they are registered as the triggerable animations
     * "attack" and "ranged" on attackController.
     */
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation SHOOTING_ATTACK = RawAnimation.begin().thenPlay("RANGE_ATTACK");

    /**
     * Synced clone flag, given its default of false in m_8097_ and stored under the "IsClone" NBT
     * key; isClone reads it to pick attribute values and to skip spawning clones on death.
     */
    private static final EntityDataAccessor<Boolean> DATA_CLONE = SynchedEntityData.m_135353_(ImpEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Centre for ImpRandomMoveGoal's wander targets; when it is null that goal uses the imp's
     * current block position instead.
     */
    @Nullable
    private BlockPos boundOrigin;
    /**
     * Each imp's own countdown: it drops once per tick, and a shot by this imp resets it.
     */
    public int shootCooldown = DefaultMobAttributes.IMP_SHOOT_ATTACK_COOLDOWN;
    /**
     * Animation id meaning "shooting": FireballAttackGoal sets it on start and sets the id back to
     * 0 on stop, and attackPredicate compares against it.
     */
    public static int SHOOT = 2;
    

    public ImpEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        // Assigned after super(...) returns, so these replace any move control and navigation set
        // during construction and all movement requests go through ImpMoveControl and
        // FlyingNavigation.
        this.f_21342_ = new ImpMoveControl(this);
        this.f_21344_ = new FlyingNavigation(this, m_9236_());
        this.f_21364_ = 4;
        m_20242_(true);
    }

// ------------ Resources Locations ------------
    public ResourceLocation getModelResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/imp.geo.json");
    }

    public ResourceLocation getTextureResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/imp.png");
    }

    public ResourceLocation getAnimationResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "animations/entity/imp.animation.json");
    }

// ------------ Attributes ------------
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster builder and sets four attributes from DefaultMobAttributes;
        // setConfigAttributes later overwrites the base of three of them with Config values when
        // the spawn hook runs.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, DefaultMobAttributes.IMP_HEALTH)
                .m_22268_(Attributes.f_22280_, DefaultMobAttributes.IMP_FLYING_SPEED)
                .m_22268_(Attributes.f_22281_, DefaultMobAttributes.IMP_DAMAGE)
                .m_22268_(Attributes.f_22277_, DefaultMobAttributes.IMP_FOLLOW_RANGE);
    }

// ------------ Goals ------------
    protected void m_8099_() {
        // Lower numbers take precedence: FloatGoal at 0, then the fireball at 3, then the melee
        // dash and the random wander sharing 4, then looking at players at 5.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new FireballAttackGoal(this));
        this.f_21345_.m_25352_(4, new ImpAttackGoal(this));
        this.f_21345_.m_25352_(4, new ImpRandomMoveGoal(this));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        // This second selector holds the target-choosing goals: retaliation at 1, then the nearest
        // player, iron golem or villager, all at 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
    }

    protected void m_8097_() {
        super.m_8097_();
        // The flag must be defined here before isClone or setClone can read or write it.
        this.f_19804_.m_135372_(DATA_CLONE, false);
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Persisting the flag keeps the split check in m_6667_ correct after a reload, so a saved
        // clone still spawns nothing when it dies.
        pCompound.m_128379_("IsClone", isClone());
    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.f_19804_.m_135381_(DATA_CLONE, pCompound.m_128471_("IsClone"));
    }

    public void m_8119_() {
        super.m_8119_();

        // Floored at 0, so the <= 0 check in FireballAttackGoal stays true until a shot refills
        // it.
        if (shootCooldown > 0)
            shootCooldown--;

        // Runs on every call, unlike the particle block below, which is gated by m_5776_.
        performCollisionAvoidance();

        // Fires on every fifth value of f_19797_ (0, 5, 10, ...) and only while m_5776_ is true.
        if (this.m_9236_().m_5776_() && f_19797_ % 5 == 0) {
            ParticleGeneratorHelper.generateCircleParticles(this, 5, ParticleTypes.f_175834_, false, false, 0.0D, 0.0D, 0.0D, 0.2D , 1.0D);
        }
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // The same random source from the level feeds both m_213945_ and m_213946_; super's result
        // is returned unchanged.
        RandomSource randomsource = pLevel.m_213780_();
        this.m_213945_(randomsource, pDifficulty);
        this.m_213946_(randomsource, pDifficulty);

        // Runs before super and reads the clone flag as it stands at this point, so an imp gets
        // clone values here only if the flag is already true.
        this.setConfigAttributes();
        
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    public boolean m_6673_(DamageSource pSource) {
        // Returns true for sources in either of two damage-type tags or of one specific damage
        // type, and false for every other source, without consulting super.
        return pSource.m_269533_(DamageTypeTags.f_268745_) || pSource.m_276093_(DamageTypes.f_268493_) || pSource.m_269533_(DamageTypeTags.f_268549_);
    }

    public void m_6667_(DamageSource pDamageSource) {
        // Only an imp whose clone flag is false splits, and the spawned clones get the flag set,
        // so a clone's death spawns nothing further.
        if (!this.isClone()) {
            // Two attempts; a null from m_20615_ skips that clone, so up to two appear. Both are
            // placed at the same point, 2 blocks along +x from the dying imp at its y and z.
            for (int i = 0; i < 2; i++) {
                ImpCloneEntity clone = MLEntities.IMP_CLONE.get().m_20615_(m_9236_());
                if (clone != null) {
                    clone.m_6034_(this.m_20185_() + 2.0, this.m_20186_(), this.m_20189_());

                    // Twenty particles, all at the clone's position with zero velocity arguments.
                    for (int j = 0; j < 20; j++) {
                        m_9236_().m_7106_(ParticleTypes.f_123759_, clone.m_20185_(), clone.m_20186_(), clone.m_20189_(), 0.0, 0.0, 0.0);                    
                    }

                    // The flag is set before m_7967_ adds the clone to the level.
                    clone.setClone(true);
                    m_9236_().m_7967_(clone);
                }
            }
        }

        // Clones are spawned before super's death handling runs.
        super.m_6667_(pDamageSource);
    }

    public boolean m_6060_() {
        // Returns false on every call.
        return false;
    }

    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Ignores fall distance, multiplier and source and returns false on every call.
        return false;
    }
    
// ------------ Utility methods ------------
    public MobType m_6336_() {
        return MLMobType.DEMON;
    }

    public boolean isClone() {
        return this.f_19804_.m_135370_(DATA_CLONE);
    }
    
    public void setClone(boolean clone)  {
        this.f_19804_.m_135381_(DATA_CLONE, clone);
    }

// ------------ Equipments ------------
    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        // Always puts Items.f_42713_ in the main hand, ignoring the random source and difficulty,
        // and passes 0.0F to m_21409_ for that slot.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42713_));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

// ------------ Sounds ------------
    protected SoundEvent m_7515_() {
        // Plays the sound itself with arguments 1.0 and 0.5, then returns null; the two methods
        // below follow the same pattern with their own sounds.
        this.m_5496_(SoundEvents.f_12270_, 1.0F, 0.5F);
        return null;
    }

    protected SoundEvent m_5592_() {
        this.m_5496_(SoundEvents.f_12501_, 1.0F, 0.5F);
        return null;
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        this.m_5496_(SoundEvents.f_12502_, 1.0F, 0.5F);
        return null;
    }

// ------------ Methods Getter & Setter ------------
    @Nullable
    public BlockPos getBoundOrigin() {
        return this.boundOrigin;
    }

    void castFireball(LivingEntity pTarget) {
        // Returns with no effect when the level's f_46443_ flag is set, so a fireball is only
        // created where it is false.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // The direction is the offset from the imp to the target, with both heights taken from
        // m_20227_(0.5); a target 4 blocks east at the same height gives (4, 0, 0).
        double d0 = pTarget.m_20185_() - this.m_20185_();
        double d1 = pTarget.m_20227_(0.5D) - this.m_20227_(0.5D);
        double d2 = pTarget.m_20189_() - this.m_20189_();
        Vec3 vec3 = new Vec3(d0, d1, d2);
        SmallFireball smallFireball = new SmallFireball(m_9236_(), this, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
        // Moves the fireball to the imp's own x and z at its m_20227_(0.5) height, the same point
        // the direction was measured from.
        smallFireball.m_6034_(this.m_20185_(), this.m_20227_(0.5D), this.m_20189_());
        this.m_9236_().m_7967_(smallFireball);
        m_5496_(MLSounds.IMP_SHOOT.get(), 2.0F, 1.0F);
    }

// ------------ Animations ------------
    // Activate the movement controller.
    @Override
    PlayState movementPredicate(AnimationState<?> state) {
        // FLY whenever state.isMoving() is true and IDLE otherwise; setAndContinue keeps the
        // controller running in both cases.
        return state.isMoving() ? state.setAndContinue(FLY) : state.setAndContinue(IDLE);
    }

    // Activate the attacking controller.
    @Override
    PlayState attackPredicate(AnimationState<?> state) {
        // The ranged animation keeps playing while the animation id stays at SHOOT. Any other id
        // returns CONTINUE without setting an animation, leaving a triggered "attack" free to
        // play.
        if (this.getAnimationId() == SHOOT) {
            return state.setAndContinue(SHOOTING_ATTACK);
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers use a transition length of 5. The trigger names "attack" and "ranged"
        // must match the strings passed to triggerAnim and stopTriggeredAnimation in the goals, or
        // those calls find nothing to play or stop.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attackController", 5, this::attackPredicate)
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("ranged", SHOOTING_ATTACK));
    }

// ------------ GeckoLib Methods ------------
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

// ------------ Custom Methods ------------
    @Override
    void setConfigAttributes() {
        // Clone and regular imps read separate Config entries. In each branch m_21153_ gets the
        // same value as the health base, so if IMP_HEALTH were 20 the imp would start at 20 of 20.
        if (this.isClone()) {
            this.m_21051_(Attributes.f_22276_).m_22100_(Config.IMP_CLONE_HEALTH.get());
            this.m_21051_(Attributes.f_22281_).m_22100_(Config.IMP_CLONE_DAMAGE.get());
            this.m_21051_(Attributes.f_22280_).m_22100_(Config.IMP_CLONE_FLYING_SPEED.get());
            this.m_21153_(Config.IMP_CLONE_HEALTH.get().floatValue());
        } else {
            this.m_21051_(Attributes.f_22276_).m_22100_(Config.IMP_HEALTH.get());
            this.m_21051_(Attributes.f_22281_).m_22100_(Config.IMP_DAMAGE.get());
            this.m_21051_(Attributes.f_22280_).m_22100_(Config.IMP_FLYING_SPEED.get());
            this.m_21153_(Config.IMP_HEALTH.get().floatValue());
        }
    }

    private void performCollisionAvoidance() {
        // Order matters: the two push steps act on the motion left at that point, and
        // smoothMovement runs last so it damps whatever the pushes added.
        avoidWalls();
        preventVerticalStuck();
        applyAntiStuckForce();
        smoothMovement();
    }

    private void avoidWalls() {
        // Probes the block 1.5 times m_20154_ ahead of m_20182_, with each coordinate passed
        // through Mth.m_14107_. If it passes m_280296_, the yaw turns 45 one way or the other at
        // random. Only that one block is checked, not the path to it.
        Vec3 lookAhead = this.m_20182_().m_82549_(this.m_20154_().m_82490_(1.5));
        if (m_9236_().m_8055_(new BlockPos(Mth.m_14107_(lookAhead.f_82479_), Mth.m_14107_(lookAhead.f_82480_), Mth.m_14107_(lookAhead.f_82481_))).m_280296_()) {
            m_146922_(m_146908_() + (f_19796_.m_188499_() ? 45 : -45));
        }
    }

    private void applyAntiStuckForce() {
        AABB bb = this.m_20191_();
        // Scans a 5 by 5 by 5 cube of 125 positions around m_20183_, with offsets from -2 to 2 on
        // each axis.
        int checkRadius = 2;
        
        for (int x = -checkRadius; x <= checkRadius; x++) {
            for (int y = -checkRadius; y <= checkRadius; y++) {
                for (int z = -checkRadius; z <= checkRadius; z++) {
                    BlockPos pos = this.m_20183_().m_7918_(x, y, z);
                    // Only blocks that pass m_280296_ and whose unit cube overlaps the imp's box
                    // push it. Each adds 0.1 along the normalized vector from the block's centre
                    // to the imp, and the pushes from several overlapping blocks add together.
                    if (this.m_9236_().m_8055_(pos).m_280296_() && 
                        bb.m_82314_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 
                                 pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1)) {
                        Vec3 escapeDir = this.m_20182_().m_82546_(Vec3.m_82512_(pos)).m_82541_();
                        this.m_20256_(this.m_20184_().m_82549_(escapeDir.m_82490_(0.1)));
                    }
                }
            }
        }
    }

    private void preventVerticalStuck() {
        // Adds 0.05 upward motion on each call while the block under m_20183_ passes m_280296_ and
        // the imp is less than 1.5 above that block's y; y 64.2 over a block at 63 gives 1.2 and
        // triggers the lift.
        BlockPos below = this.m_20183_().m_7495_();
        if (m_9236_().m_8055_(below).m_280296_() && 
            this.m_20186_() - below.m_123342_() < 1.5) {
            this.m_20256_(this.m_20184_().m_82520_(0, 0.05, 0));
        }
    }

    private void smoothMovement() {
        Vec3 motion = this.m_20184_();
        double speed = motion.m_82553_();
        
        // Above a speed of 0.1, motion is scaled by 0.97, so 0.2 becomes 0.194; slower motion is
        // left alone by this step.
        if (speed > 0.1) {
            this.m_20256_(motion.m_82490_(0.97));
        }
        
        // When m_6109_ is false, all three axes are scaled again by 0.9, so 0.194 drops to about
        // 0.175.
        if (!this.m_6109_()) {
            this.m_20256_(this.m_20184_().m_82542_(0.9, 0.9, 0.9));
        }
    }

// ------------ Classes ------------
    public static class ImpAttackGoal extends Goal {
        private final ImpEntity imp;
        /**
         * Cached by m_8036_ and cleared in m_8041_. m_8056_ and m_8037_ read it without a null
         * check, relying on m_8036_ and m_8045_ having required it to be non-null.
         */
        LivingEntity target;

        public ImpAttackGoal(ImpEntity imp) {  
            this.imp = imp;
        }

        public boolean m_8036_() {
            target = this.imp.m_5448_();

            // All conditions must hold: a live target, a move control whose m_24995_ is false, a
            // one-in-m_186073_(7) roll, and an m_20280_ to the target above 3.0, so no dash starts
            // from point-blank range.
            return target != null && target.m_6084_() && !this.imp.m_21566_().m_24995_() && this.imp.m_217043_().m_188503_(m_186073_(7)) == 0  && this.imp.m_20280_(target) > 3.0;
        }

        public boolean m_8045_() {
            // Continues only while m_24995_ stays true on the move control and the target is still
            // alive.
            return this.imp.m_21566_().m_24995_() && target != null && target.m_6084_();
        }

        public void m_8056_() {
            Vec3 vec3 = target.m_146892_();
            // Speed modifier 1.0 here and 1.1 for later corrections; ImpMoveControl turns these
            // into 0.05 and 0.055 of added motion per call.
            this.imp.m_21566_().m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.0D);
            this.imp.m_5496_(SoundEvents.f_12500_, 1.0F, 0.6F);
        }

        public void m_8041_() {
            target = null;
        }

        public boolean m_183429_() {
            return true;
        }

        public void m_8037_() {
            AABB bbox = imp.m_20191_();

            // Overlapping boxes count as a hit whatever the facing. Each update with overlap calls
            // m_7327_ and retriggers "attack", and this goal adds no cooldown between strikes.
            if (bbox.m_82381_(target.m_20191_())) {
                imp.m_7327_(target);
                imp.triggerAnim("attackController", "attack");
            } else {
                // When not touching but m_20280_ is under 9.0, the move target is refreshed to the
                // target's current m_146892_, so a moving target is followed. Farther away, the
                // original point is kept.
                double distance = this.imp.m_20280_(target);

                if (distance < 9.0D) {
                    Vec3 vec3 = target.m_146892_();
                    imp.m_21566_().m_6849_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1.1D);                
                }
            }            
        }
    }

    public static class FireballAttackGoal extends Goal {
        private final ImpEntity mob;
        private LivingEntity target;
        private boolean hasShoot;
        private int attackTick;
        /**
         * Limit of 25 updates, after which m_8037_ calls m_8041_.
         */
        private int ATTACK_DURATION = 25;

        public FireballAttackGoal(ImpEntity pMob) {
            this.mob = pMob;
        }

        public void m_8056_() {
            // The SHOOT id keeps attackPredicate on the ranged animation until m_8041_ resets it.
            // m_26573_ is called on the navigation before the counters reset.
            this.mob.setAnimationId(ImpEntity.SHOOT);
            this.mob.triggerAnim("attackController", "ranged");
            this.mob.m_21573_().m_26573_();
            this.attackTick = 0;
            this.hasShoot = false;
        }

        public boolean m_8036_() {
            this.target = this.mob.m_5448_();

            // 0.14 gives about a 14% chance per check once this imp's cooldown has run out and the
            // target is in line of sight.
            return this.target != null && this.mob.m_6779_(this.target) && this.mob.shootCooldown <= 0 && this.mob.m_217043_().m_188501_() <= 0.14D && !this.mob.m_21224_();
        }

        public void m_8037_() {
            attackTick++;

            // Aim at target
            if (target != null) {
                this.mob.m_21563_().m_24960_(target, 10F, 10F);
                
                // Fires on the first update that has a target, then calls m_8041_ directly. That
                // clears the target, sets the animation id back to 0 and refills shootCooldown, so
                // later updates skip this block.
                if (!hasShoot) {
                    this.mob.castFireball(target);
                    hasShoot = true;
                    m_8041_();
                }
            }
            
            // End attack if animation is finished
            if (attackTick >= ATTACK_DURATION) {
                m_8041_();
            }
        }

        public void m_8041_() {
            this.target = null;
            this.mob.setAnimationId(0);
            this.mob.m_21573_().m_26569_();
            // Every stop refills the imp's cooldown, so the next shot waits for
            // IMP_SHOOT_ATTACK_COOLDOWN decrements in m_8119_.
            this.mob.shootCooldown = DefaultMobAttributes.IMP_SHOOT_ATTACK_COOLDOWN;
            hasShoot = false;
            attackTick = 0;
            this.mob.stopTriggeredAnimation("attackController", "ranged");
        }

        public boolean m_183429_() {
            return true;
        }
    }

    public static class ImpMoveControl extends MoveControl { 
        private final ImpEntity mob;

        public ImpMoveControl(ImpEntity pMob) {
            super(pMob);
            this.mob = pMob;
        }

        public void m_8126_() {
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                // delta points from the imp to the wanted position (f_24975_, f_24976_, f_24977_).
                Vec3 delta = new Vec3(f_24975_ - mob.m_20185_(), f_24976_ - mob.m_20186_(), f_24977_ - mob.m_20189_());
                double distance = delta.m_82553_();
                
                // Arrival is judged against the box size from m_82309_. Within that distance the
                // operation becomes WAIT and motion is halved, and this branch also keeps distance
                // above zero for the division below.
                if (distance < mob.m_20191_().m_82309_()) {
                    this.f_24981_ = MoveControl.Operation.WAIT;
                    mob.m_20256_(mob.m_20184_().m_82490_(0.5D));
                } else {
                    // Dividing delta by its own length leaves a unit direction times f_24978_ *
                    // 0.05. With 0.25 from ImpRandomMoveGoal that adds 0.0125 per call; with 1.0
                    // from ImpAttackGoal it adds 0.05.
                    mob.m_20256_(mob.m_20184_().m_82549_(delta.m_82490_(f_24978_ * 0.05D / distance)));
                    
                    // Without a target, the yaw follows the new horizontal motion; with one, it
                    // faces the target's x/z position instead. f_20883_ is copied from the yaw in
                    // both cases.
                    if (this.mob.m_5448_() == null) {
                        Vec3 motion = mob.m_20184_();
                        mob.m_146922_((float)(-Mth.m_14136_(motion.f_82479_, motion.f_82481_)) * 57.295776F);
                        mob.f_20883_ = mob.m_146908_();
                    } else {
                        double deltaX = mob.m_5448_().m_20185_() - mob.m_20185_();
                        double deltaZ = mob.m_5448_().m_20189_() - mob.m_20189_();
                        mob.m_146922_((float)(-Mth.m_14136_(deltaX, deltaZ)) * 57.295776F);
                        mob.f_20883_ = mob.m_146908_();
                    }
                }
            }
        }
    }

    public static class ImpRandomMoveGoal extends Goal {
        private final ImpEntity mob;

        public ImpRandomMoveGoal(ImpEntity pMob) {
            this.mob = pMob;
            // Claims the MOVE flag, so it cannot run at the same time as another goal that holds
            // MOVE.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            // Starts only when m_24995_ is false on the move control and a one-in-m_186073_(7)
            // roll succeeds.
            return !this.mob.m_21566_().m_24995_() && this.mob.f_19796_.m_188503_(m_186073_(7)) == 0;
        }

        public void m_8037_() {
            BlockPos blockPos = this.mob.getBoundOrigin();

            if (blockPos == null) {
               blockPos = this.mob.m_20183_();
            }

            for(int i = 0; i < 3; ++i) {
               // Offsets come from m_188503_(15) - 7 on x and z (-7 to 7) and m_188503_(11) - 5 on
               // y (-5 to 5). At most three candidates are tried and the first that passes
               // m_46859_ wins, so all three may fail and this update sets no destination.
               BlockPos blockPos1 = blockPos.m_7918_(this.mob.f_19796_.m_188503_(15) - 7, this.mob.f_19796_.m_188503_(11) - 5, this.mob.f_19796_.m_188503_(15) - 7);
               if (this.mob.m_9236_().m_46859_(blockPos1)) {
                  // Aims at the block centre (+0.5 on each axis) at speed 0.25, and turns the look
                  // toward that point only when there is no target.
                  this.mob.f_21342_.m_6849_((double)blockPos1.m_123341_() + 0.5D, (double)blockPos1.m_123342_() + 0.5D, (double)blockPos1.m_123343_() + 0.5D, 0.25D);
                  if (this.mob.m_5448_() == null) {
                     this.mob.m_21563_().m_24950_((double)blockPos1.m_123341_() + 0.5D, (double)blockPos1.m_123342_() + 0.5D, (double)blockPos1.m_123343_() + 0.5D, 180.0F, 20.0F);
                  }
                  break;
               }
            }
        }
    }
}
