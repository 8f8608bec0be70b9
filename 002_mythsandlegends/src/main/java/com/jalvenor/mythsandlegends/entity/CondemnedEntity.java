/*
 * Defines a melee monster gated by a synced spawn countdown that starts at 40. While the countdown
 * is positive the entity cannot attack, its travel input is replaced, and m_6673_ and m_20147_
 * return true. m_8024_ lowers that countdown and the inherited attack counter by one per call, and
 * m_8119_ emits ground particles while the countdown is positive. Three GeckoLib controllers read
 * this state: movement picks SPAWN, WALK or IDLE, a second sets DEATH, and the third restarts
 * ATTACK on one exact counter value. Health and damage come from Config at spawn, and m_6153_
 * removes the entity with KILLED once f_20919_ reaches 15.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CondemnedEntity extends MLEntity {

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * SPAWN, ATTACK and DEATH play once, while IDLE and WALK loop.
     */
    private final RawAnimation SPAWN = RawAnimation.begin().thenPlay("SPAWN");
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");
    private final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private final RawAnimation DEATH = RawAnimation.begin().thenPlay("DEATH");
    /**
     * Synced count of ticks left in the spawn phase. It defaults to 40 in m_8097_, is counted down
     * to 0 in m_8024_, and every spawn gate below compares against it.
     */
    private static final EntityDataAccessor<Integer> DATA_SPAWN_TICKS = SynchedEntityData.m_135353_(CondemnedEntity.class, EntityDataSerializers.f_135028_);

    public CondemnedEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Starting values come from DefaultMobAttributes. setConfigAttributes later overwrites the
     * f_22276_ and f_22281_ base values from Config.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, DefaultMobAttributes.CONDEMNED_HEALTH)
                .m_22268_(Attributes.f_22279_, DefaultMobAttributes.CONDEMNED_MOVEMENT)
                .m_22268_(Attributes.f_22277_, DefaultMobAttributes.CONDEMNED_FOLLOW_RANGE)
                .m_22268_(Attributes.f_22281_, DefaultMobAttributes.CONDEMNED_DAMAGE);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new RestrictSunGoal(this));
        this.f_21345_.m_25352_(5, new FleeSunGoal(this, 1.0D));
        // The melee goal can start only when its parent condition holds and the spawn countdown is
        // exactly 0. It shares number 6 with the chase goal.
        this.f_21345_.m_25352_(6, new AnimatedMeleeAttackGoal(this, 20, 3, 2.5F) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && CondemnedEntity.this.getSpawnTicks() == 0;
            }
        });
        this.f_21345_.m_25352_(6, new ChaseTargetGoal(this, false, 1.2));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1D));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        // Target goals: retaliation first (m_26044_ is given CondemnedEntity.class), then players
        // at 2, then iron golems and villagers, both at 3.
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this, new Class[0])).m_26044_(CondemnedEntity.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A newly created entity starts with 40 ticks of spawn phase. m_7378_ replaces this with
        // the stored SpawnTicks.
        this.f_19804_.m_135372_(DATA_SPAWN_TICKS, 40);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("SpawnTicks", this.getSpawnTicks());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Unlike IsRunning in AlpEntity, there is no presence check, so whatever m_128451_ returns
        // for the SpawnTicks key becomes the timer.
        this.setSpawnTimer(pCompound.m_128451_("SpawnTicks"));
    }

    @Override
    public void m_8119_() {
        // Particles are produced only while the spawn countdown is positive and m_5776_ holds, and
        // always before the parent tick.
        if (this.getSpawnTicks() > 0 && this.m_9236_().m_5776_()) {
            ParticleGeneratorHelper.generateEntitySpawnFromGroundParticles(m_9236_(), this);
        }
        super.m_8119_();
    }

    // Counts down the spawn and attack timers on the server.
    @Override
    protected void m_8024_() {
        // Each counter drops by one and stops at 0, so neither goes negative here. For example, a
        // spawn count of 40 reaches 0 after 40 calls, and from then on every spawn gate opens.
        if (this.getSpawnTicks() > 0) {
            this.setSpawnTimer(this.getSpawnTicks() - 1);
        }
        if (this.getAttackTicks() > 0) {
            this.setAttackTicks(this.getAttackTicks() - 1);
        }
        super.m_8024_();
    }

    @Override
    protected void m_6153_() {
        // The counter is raised before the check, and the check is an equality, so removal happens
        // on the 15th call only. It also requires m_5776_ to be false, sends byte 60 through
        // m_7605_, and the parent still runs afterwards.
        f_20919_++;
        var deathDespawnDelay = 15;
        if (this.f_20919_ == deathDespawnDelay && !this.m_9236_().m_5776_()) {
            this.m_9236_().m_7605_(this,(byte)60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
        super.m_6153_();
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Config values are applied before the parent spawn logic runs.
        this.setConfigAttributes();
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    protected @Nullable SoundEvent m_7515_() {
        // The ambient, hurt and death sounds each come from an MLSounds supplier, resolved with
        // get() on every call.
        return MLSounds.CONDEMNED_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return MLSounds.CONDEMNED_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return MLSounds.CONDEMNED_DEATH.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    public void m_8107_() {
        // Same pattern as AlpEntity: m_20254_(2) is called when m_21527_ holds, ahead of the
        // parent update.
        boolean flag = this.m_21527_();
        if(flag) {
            this.m_20254_(2);
        }
        super.m_8107_();
    }

    @Override
    public boolean m_6060_() {
        // The parent result counts only once the spawn countdown is 0, so this returns false
        // throughout the spawn phase.
        return super.m_6060_() && this.getSpawnTicks() == 0;
    }

    @Override
    public boolean m_7307_(Entity pEntity) {
        // Allies are the entity itself, objects of exactly this class, any BlackCharroEntity and
        // whatever the parent accepts. The class test uses getClass equality, so a subclass would
        // not match that branch, whereas instanceof also accepts subclasses of BlackCharroEntity.
        if (pEntity == this) {
            return true;
        } else if (pEntity.getClass() == this.getClass()) {
            return true;
        } else if(pEntity instanceof BlackCharroEntity) {
            return true;
        } else if (super.m_7307_(pEntity)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_7023_(Vec3 pTravelVector) {
        // While the spawn countdown is positive, any path from m_26570_ is dropped with m_26573_.
        // The parent then receives Vec3.f_82478_ instead of the requested vector and the method
        // returns. Afterwards the requested vector passes through unchanged.
        if(this.getSpawnTicks() > 0) {
            if(this.m_21573_().m_26570_() != null) {
                this.m_21573_().m_26573_();
            }
            super.m_7023_(Vec3.f_82478_);
            return;
        }
        super.m_7023_(pTravelVector);
    }

    @Override
    public boolean m_20147_() {
        // True exactly while the spawn countdown is positive.
        return  this.getSpawnTicks() > 0;
    }

    @Override
    public boolean m_6673_(DamageSource pSource) {
        // Returns true for every source during the spawn phase, and afterwards only for sources
        // tagged f_268415_.
        return this.getSpawnTicks() > 0 || pSource.m_269533_(DamageTypeTags.f_268415_);
    }

    public void setSpawnTimer(int pSpawnTimer) {
        // Updates the synced entry that m_8024_ counts down and that every spawn gate reads.
        this.m_20088_().m_135381_(DATA_SPAWN_TICKS, pSpawnTimer);
    }

    public int getSpawnTicks() {
        return this.m_20088_().m_135370_(DATA_SPAWN_TICKS);
    }

    @Override
    PlayState movementPredicate(AnimationState<?> state) {
        // SPAWN is chosen while the countdown is positive. Past that return the second spawn test
        // always passes, so isMoving alone picks WALK or IDLE.
        if(this.getSpawnTicks() > 0) {
            return state.setAndContinue(SPAWN);
        }
        return state.isMoving() && this.getSpawnTicks() <= 0 ? state.setAndContinue(WALK) : state.setAndContinue(IDLE);
    }

    @Override
    PlayState attackPredicate(AnimationState<?> state) {
        // ATTACK is forced to restart only on the call where the animation id is 1, the attack
        // counter is exactly 19, m_6084_ holds and the spawn phase is over. A counter of 18 or 20,
        // for example, matches nothing. Returning CONTINUE otherwise lets an ATTACK already
        // started run on instead of being cut.
        if(this.getAnimationId() == 1 && this.getAttackTicks() == 19 && this.m_6084_() && this.getSpawnTicks() == 0) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The three controllers run side by side: movement and death with no transition, and
        // attack with a 2-tick transition.
        controllers.add(new AnimationController<>(this, "controller", 0, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "deathController", 0, state -> {
            // DEATH is set when m_21224_ holds or m_21223_ is below 0.01, and the controller
            // returns CONTINUE in either case.
            if (this.m_21224_() || this.m_21223_() < 0.01) {
                state.getController().setAnimation(DEATH);
            }
            return PlayState.CONTINUE;
        }));
        controllers.add(new AnimationController<>(this, "attackController", 2, this::attackPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    void setConfigAttributes() {
        // The health and damage base values come from Config, and m_21153_ then receives the
        // configured health as a float. For example, 30.0 gives a base of 30.0 and
        // m_21153_(30.0f).
        this.m_21051_(Attributes.f_22276_).m_22100_(Config.CONDEMNED_HEALTH.get());
        this.m_21051_(Attributes.f_22281_).m_22100_(Config.CONDEMNED_DAMAGE.get());
        this.m_21153_((float) Config.CONDEMNED_HEALTH.get().doubleValue());
    }
}
