/*
 * Defines a hostile mob whose behaviour depends on one awake flag. The flag is recomputed every
 * tick from the level and kept in two places: the public isAwake field and the synced AWAKE entry.
 * While asleep it refuses all damage except one damage type, returns no ambient sound and shows
 * IDLE. While awake it walks, fights through the Conditional goals and ShockwaveAttackGoal, and
 * can petrify what it hits. Two GeckoLib controllers pick animations from the synced flag and from
 * the f_20911_ field.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.entity.goal.gargoyle.ConditionalLookAtPlayerGoal;
import com.jalvenor.mythsandlegends.entity.goal.gargoyle.ConditionalMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.goal.gargoyle.ConditionalNearestAttackableTargetGoal;
import com.jalvenor.mythsandlegends.entity.goal.gargoyle.ConditionalRandomLookAroundGoal;
import com.jalvenor.mythsandlegends.entity.goal.gargoyle.ShockwaveAttackGoal;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GargoyleEntity extends Monster implements GeoEntity {

    //Animation
    AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * IDLE, IDLE_AWAKE and WALK loop until the movement controller swaps them, while ATTACK and
     * SHOCKWAVE_ATTACK play once.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation IDLE_AWAKE = RawAnimation.begin().thenLoop("IDLE_AWAKE");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation SHOCKWAVE_ATTACK = RawAnimation.begin().thenPlay("SHOCKWAVE_ATTACK");

    //Entity Data
    private static final EntityDataAccessor<Boolean> AWAKE = SynchedEntityData.m_135353_(GargoyleEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Local mirror of AWAKE: setAwake compares against this field, not the synced value, to decide
     * whether to write, and m_6469_ reads it directly.
     */
    public boolean isAwake;
    /**
     * Chance per successful hit for the petrify effect: 0.2 is one hit in five on average.
     */
    private final double petrifiedChance = 0.2;

    //Constructor
    public GargoyleEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 15;
        // Starts false to match the synced default, so a first setAwake(false) writes nothing.
        isAwake = false;
    }

    //Attributes
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster.m_33035_() defaults and overrides six attributes, each named
        // only by its Attributes field.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 120.0)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22277_, 30)
                .m_22268_(Attributes.f_22281_, 12)
                .m_22268_(Attributes.f_22282_, 1.2f)
                .m_22268_(Attributes.f_22278_, 1.0f);
    }

    //Goals
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // ShockwaveAttackGoal at priority 4 is registered ahead of the melee goal at 5, and the
        // conditional look goals sit at 6 and 7.
        this.f_21345_.m_25352_(4, new ShockwaveAttackGoal(this));
        this.f_21345_.m_25352_(5, new ConditionalMeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(6, new ConditionalLookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(7, new ConditionalRandomLookAroundGoal(this));
        // Target order: whoever hurt it first, then players, then iron golems.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new ConditionalNearestAttackableTargetGoal(this, Player.class, true));
        this.f_21346_.m_25352_(3, new ConditionalNearestAttackableTargetGoal(this, IronGolem.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // AWAKE has to be defined here, after the super call, before getAwake or setAwake can read
        // or write it.
        this.f_19804_.m_135372_(AWAKE, false);
    }

    @Override
    public void m_8119_() {
        // After the base tick, awake is set to the negation of the level's m_46461_() result, and
        // this happens on every tick.
        super.m_8119_();
        // Set awake
        this.setAwake(!this.m_9236_().m_46461_());
    }

    //Set if gargoyle is awake or not, both syncs entity data and isAwake boolean
    public void setAwake (boolean awake) {
        // Writes only on a change: if isAwake is already true, setAwake(true) does nothing, so the
        // synced entry is written once per transition rather than every tick.
        if (!(isAwake == awake)) {
            this.f_19804_.m_135381_(AWAKE, awake);
            this.isAwake = awake;
        }
    }

    //Gets entity data for if the gargoyle is awake
    public boolean getAwake() {
        // Reads the synced entry rather than isAwake, and this is what the animation predicates
        // and m_7515_ use.
        return this.f_19804_.m_135370_(AWAKE);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Damage of type DamageTypes.f_286979_ skips both checks below, so it goes through even
        // while asleep.
        if (pSource.m_276093_(DamageTypes.f_286979_)) {
            return super.m_6469_(pSource, pAmount);
        }
        // Asleep: every other source is refused and the method returns false.
        if (!isAwake) return false;
        else {
            // Awake: a source carrying any of these four tags is still refused, and everything
            // else goes to the base handler.
            if (pSource.m_269533_(DamageTypeTags.f_268524_) || pSource.m_269533_(DamageTypeTags.f_268745_) || pSource.m_269533_(DamageTypeTags.f_268419_) || pSource.m_269533_(DamageTypeTags.f_268581_)) {
                return false;
            }
            return super.m_6469_(pSource, pAmount);
        }
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // The petrify roll and the attack sound happen only when the base attack succeeded and the
        // target is a LivingEntity; the base result is returned unchanged.
        boolean success = super.m_7327_(pEntity);
        if (success && pEntity instanceof LivingEntity target) {
            // A draw below 0.2 applies the effect, so 0.13 petrifies and 0.57 does not.
            if (this.m_9236_().f_46441_.m_188500_() < petrifiedChance) {
                performPetrifiedEffect(target);
            }
            playAttackSound();
        }
        return success;
    }

    private void performPetrifiedEffect(LivingEntity target) {
        // Applies PETRIFIED with duration 40 and amplifier 0, then plays SoundEvents.f_12644_ at
        // volume and pitch 1.
        target.m_7292_(new MobEffectInstance(MLEffects.PETRIFIED.get(), 40, 0));
        this.m_5496_(SoundEvents.f_12644_, 1.0F, 1.0F); // Sound effect

    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    public boolean m_5801_() {
        return false;
    }

    // Sound stuff

    @Override
    protected @Nullable SoundEvent m_7975_(DamageSource pDamageSource) {
        return MLSounds.GARGOYLE_HURT.get();
    }

    protected void playAttackSound() {
        this.m_5496_(MLSounds.GARGOYLE_ATTACK.get(), 1.0F, 1.0f);
    }

    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        super.m_7355_(pPos, pState);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Returns null while the synced flag says asleep, so this method supplies no ambient sound
        // then.
        if (!getAwake()) return null;
        return MLSounds.GARGOYLE_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return MLSounds.GARGOYLE_DEATH.get();
    }

    // Animation stuff

    private PlayState movementPredicate(AnimationState<?> state) {
        // Idle
        if (!getAwake()) {
            // Sleep is checked before movement, so a sleeping gargoyle shows IDLE even while it is
            // being moved.
            return state.setAndContinue(IDLE);
        }
        if (state.isMoving() && getAwake()) {
            return state.setAndContinue(WALK);
        }
        return state.setAndContinue(IDLE_AWAKE);
    }

    private PlayState attackPredicate(AnimationState<?> state) {
        // f_20911_ acts as a pending swing: it is cleared only when ATTACK actually starts, so a
        // swing raised while the controller is still playing waits until the controller reports
        // STOPPED.
        if (f_20911_ && getAwake()) {
            if (state.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
                // Reset first so the play-once ATTACK starts again from the beginning instead of
                // staying finished.
                state.getController().forceAnimationReset();
                f_20911_ = false;
                return state.setAndContinue(ATTACK);
            } 
        }
        return PlayState.CONTINUE;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers use a 5-tick transition; SHOCKWAVE_ATTACK plays only when triggered by
        // the name "shockwave".
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "attackController", 5, this::attackPredicate)
                .triggerableAnim("shockwave", SHOCKWAVE_ATTACK));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }


}
