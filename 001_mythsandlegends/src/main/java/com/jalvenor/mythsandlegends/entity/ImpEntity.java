/*
 * Defines a hostile imp that wanders to random points around a centre, attacks through melee and
 * fireball goals, and splits into two clones when an original dies. A synced CLONE flag, saved
 * under "IsClone", decides whether death spawns clones, so clones never split again. Movement goes
 * through the inner ImpMoveControl, which pushes velocity straight toward a wanted point and turns
 * the imp toward its heading or its target; ImpRandomMoveGoal feeds it random positions. Animation
 * uses a movement controller and an attack controller that plays only when triggered.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.entity.goal.imp.AttackGoal;
import com.jalvenor.mythsandlegends.entity.goal.imp.FireballAttackGoal;
import com.jalvenor.mythsandlegends.registry.MLEntities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ImpEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");
    /**
     * ATTACK and SHOOT can only be reached through the named triggers on attackController.
     */
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation SHOOT = RawAnimation.begin().thenPlay("SHOOT");

    /**
     * Optional wander centre; when it is null, ImpRandomMoveGoal uses the imp's current block
     * position instead.
     */
    @Nullable
    private BlockPos boundOrigin;

    /**
     * Synced clone flag with default false from m_8097_; m_6667_ sets it to true on each clone it
     * spawns.
     */
    private static final EntityDataAccessor<Boolean> CLONE = SynchedEntityData.m_135353_(ImpEntity.class, EntityDataSerializers.f_135035_);

    public ImpEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21342_ = new ImpMoveControl(this);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 14)
                .m_22268_(Attributes.f_22277_, 30)
                .m_22268_(Attributes.f_22280_, 0.6D)
                .m_22268_(Attributes.f_22281_, 6);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // FireballAttackGoal at 3 ranks ahead of the melee AttackGoal and ImpRandomMoveGoal, which
        // share priority 4.
        this.f_21345_.m_25352_(3, new FireballAttackGoal(this));
        this.f_21345_.m_25352_(4, new AttackGoal(this));
        this.f_21345_.m_25352_(4, new ImpRandomMoveGoal());
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));

        // Targets whoever hurt it first, then players and villagers at equal priority 2.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CLONE, false);
    }

    @Override
    public void m_8119_() {
        // f_19794_ is true only while the base tick runs and is reset straight after it, so code
        // outside super.m_8119_ sees false.
        this.f_19794_ = true;
        super.m_8119_();
        this.f_19794_ = false;
        this.m_20242_(true);

        // Particles are made only when the level's m_5776_() is true, through
        // ParticleGeneratorHelper around this entity.
        if (this.m_9236_().m_5776_()) {
            ParticleGeneratorHelper.generateCircleParticles(this, 5, ParticleTypes.f_175834_, false, false, 0.0, 0.0, 0.0, 0.2, 1.0);
        }

    }

    @Override
    public void m_6478_(MoverType pType, Vec3 pPos) {
        super.m_6478_(pType, pPos);
        // m_20101_ runs after every base move.
        this.m_20101_();
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Once m_21224_() is true, every hit is refused; before that, sources in either tag are
        // refused and the rest go to the base handler.
        if (!m_21224_()) {
            if (pSource.m_269533_(DamageTypeTags.f_268745_) || pSource.m_269533_(DamageTypeTags.f_268484_)) {
                return false;
            }
            return super.m_6469_(pSource, pAmount);
        }
        return false;

    }

    // An original imp splits into two clones when it dies
    @Override
    public void m_6667_(DamageSource pDamageSource) {
        // When a clone dies, the split does not run; the super call always runs.
        if (!isClone())
        {
            for (int i = 0; i < 2; i++) {
                // The factory can return null; that pass is skipped, so fewer than two clones can
                // appear.
                ImpCloneEntity clone = MLEntities.IMP_CLONE.get().m_20615_(this.m_9236_());
                if (clone == null) {
                    continue;
                }
                // Each clone starts at the dying imp's coordinates and is flagged as a clone
                // before it is added to the level, so its own death spawns nothing.
                clone.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                clone.setClone(true);
                this.m_9236_().m_7967_(clone);
            }
        }
        // Runs after any clones are added.
        super.m_6667_(pDamageSource);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Persists the flag so that a reloaded clone keeps it and still does not split on death.
        pCompound.m_128379_("IsClone", this.isClone());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setClone(pCompound.m_128471_("IsClone"));
    }

    public boolean isClone() {
        return this.f_19804_.m_135370_(CLONE);
    }

    public void setClone(boolean clone) {
        this.f_19804_.m_135381_(CLONE, clone);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // A single random source from the level feeds both equipment steps, and both run before
        // the base method.
        RandomSource randomsource = pLevel.m_213780_();
        this.m_213945_(randomsource, pDifficulty);
        this.m_213946_(randomsource, pDifficulty);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        // Puts Items.f_42713_ in the main hand and sets 0.0f for that slot through m_21409_.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42713_));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Plays SoundEvents.f_12270_ directly at pitch 0.5 and returns null instead of a sound
        // event; m_7975_ below follows the same pattern with its own sound.
        this.m_5496_(SoundEvents.f_12270_, 1, 0.5f);
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        // Returns null, so the original imp supplies no sound here; ImpCloneEntity overrides this
        // method.
        return null;
    }

    @Override
    protected SoundEvent m_7975_ (DamageSource damageSource) {
        this.m_5496_(SoundEvents.f_12502_, 1, 0.5f);
        return null;
    }

    public @Nullable BlockPos getBoundOrigin() {
        // May be null; ImpRandomMoveGoal falls back to the imp's own position in that case.
        return boundOrigin;
    }

    public boolean m_6060_() {
        return false;
    }

    // ANIMATION

    private PlayState movementPredicate(AnimationState<?> state) {
        // WALK while state.isMoving(), otherwise IDLE, blended over the 2-tick transition set in
        // registerControllers.
        return (state.isMoving() ? (state.setAndContinue(WALK)) : (state.setAndContinue(IDLE)));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 2, this::movementPredicate));
        // The predicate always returns STOP, so this controller plays only the "attack" and
        // "shoot" animations when they are triggered by name.
        controllers.add(new AnimationController(this, "attackController", 5, state -> PlayState.STOP)
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("shoot", SHOOT));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }


    /**
     * Steers by changing velocity directly: a straight pull toward the wanted point, with no path
     * search.
     */
    class ImpMoveControl extends MoveControl {

        public ImpMoveControl(ImpEntity pImp) {
            super(pImp);
        }

        public void m_8126_() {
            // Only MOVE_TO is handled; in any other operation velocity and rotation are left as
            // they are.
            if (this.f_24981_ == Operation.MOVE_TO) {
                Vec3 vec3 = new Vec3(f_24975_ - ImpEntity.this.m_20185_(), f_24976_ - ImpEntity.this.m_20186_(), f_24977_ - ImpEntity.this.m_20189_());
                double d0 = vec3.m_82553_();
                // The arrival radius is the bounding box's m_82309_(); inside it the control
                // switches to WAIT and halves velocity once, so later ticks skip this branch.
                if (d0 < ImpEntity.this.m_20191_().m_82309_()) {
                    this.f_24981_ = Operation.WAIT;
                    ImpEntity.this.m_20256_(ImpEntity.this.m_20184_().m_82490_(0.5D));
                } else {
                    // Adds a push of length f_24978_ * 0.05 along the unit direction; with speed
                    // 0.25 from ImpRandomMoveGoal and d0 = 8, the vector is scaled by 0.0015625,
                    // giving a push of 0.0125.
                    ImpEntity.this.m_20256_(ImpEntity.this.m_20184_().m_82549_(vec3.m_82490_(this.f_24978_ * 0.05D / d0)));
                    if (ImpEntity.this.m_5448_() == null) {
                        Vec3 vec31 = ImpEntity.this.m_20184_();
                        // With no target, yaw comes from Mth.m_14136_ on the velocity's x and z,
                        // multiplied by 180/π and negated; f_20883_ is then set to the same yaw.
                        ImpEntity.this.m_146922_(-((float)Mth.m_14136_(vec31.f_82479_, vec31.f_82481_)) * (180F / (float)Math.PI));
                        ImpEntity.this.f_20883_ = ImpEntity.this.m_146908_();
                    } else {
                        // With a target, yaw is taken from the horizontal offset to the target
                        // instead, so the imp can move one way while facing another.
                        double d2 = ImpEntity.this.m_5448_().m_20185_() - ImpEntity.this.m_20185_();
                        double d1 = ImpEntity.this.m_5448_().m_20189_() - ImpEntity.this.m_20189_();
                        ImpEntity.this.m_146922_(-((float)Mth.m_14136_(d2, d1)) * (180F / (float)Math.PI));
                        ImpEntity.this.f_20883_ = ImpEntity.this.m_146908_();
                    }
                }

            }
        }
    }

    public class ImpRandomMoveGoal extends Goal {
        public ImpRandomMoveGoal() {
            // Holds the MOVE flag, so it does not run alongside another goal holding MOVE.
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        public boolean m_8036_() {
            // Starts only when the move control's m_24995_() is false and a random draw over
            // m_186073_(7) comes out 0.
            return !ImpEntity.this.m_21566_().m_24995_() && ImpEntity.this.f_19796_.m_188503_(this.m_186073_(7)) == 0;
        }

        public void m_8037_() {
            // Wander centre is the bound origin when it is set, otherwise the imp's own block
            // position.
            BlockPos blockpos = ImpEntity.this.getBoundOrigin();
            if (blockpos == null) {
                blockpos = ImpEntity.this.m_20183_();
            }

            for(int i = 0; i < 3; ++i) {
                // Up to three random offsets are tried; for example, draws of 3, 9 and 14 give
                // offsets of -4, +4 and +7 for x, y and z.
                BlockPos blockpos1 = blockpos.m_7918_(ImpEntity.this.f_19796_.m_188503_(15) - 7, ImpEntity.this.f_19796_.m_188503_(11) - 5, ImpEntity.this.f_19796_.m_188503_(15) - 7);
                // The first position passing m_46859_ becomes the move target at the block centre
                // with speed 0.25, and the imp looks at it only when it has no target. If all
                // three tries fail, nothing changes on this tick.
                if (ImpEntity.this.m_9236_().m_46859_(blockpos1)) {
                    ImpEntity.this.f_21342_.m_6849_((double)blockpos1.m_123341_() + 0.5D, (double)blockpos1.m_123342_() + 0.5D, (double)blockpos1.m_123343_() + 0.5D, (double)0.25F);
                    if (ImpEntity.this.m_5448_() == null) {
                        ImpEntity.this.m_21563_().m_24950_((double)blockpos1.m_123341_() + 0.5D, (double)blockpos1.m_123342_() + 0.5D, (double)blockpos1.m_123343_() + 0.5D, 180.0F, 20.0F);
                    }
                    break;
                }
            }

        }
    }
}
