/*
 * Defines a hostile armoured mob animated through GeckoLib: its goals make it float, wander, look
 * around and melee whoever hurt it or the nearest player. Two synced booleans carry attack and
 * half-health state to clients. The tick sets the half-health flag, and the client reads it to
 * enlarge the dust particles it emits while grounded. Three animation controllers read entity
 * state each frame. A non-"empty" animationProcedure name silences the movement controller and
 * plays that named animation once.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PossessedArmorEntity extends Monster implements GeoEntity {

    // --- Animatable ---
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * IDLE plays once rather than looping, but movementPredicate sets it again on every frame the
     * entity is not moving.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().then("IDLE", Animation.LoopType.PLAY_ONCE);

    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");

    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");

    /**
     * Both accessors are created against this class so each gets its own synced-data slot; m_8097_
     * must define their defaults before any get or set.
     */
    private static final EntityDataAccessor< Boolean > ATTACKING =
            SynchedEntityData.m_135353_(PossessedArmorEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor< Boolean > HAS_HALF_HEALTH =
            SynchedEntityData.m_135353_(PossessedArmorEntity.class, EntityDataSerializers.f_135035_);

    /**
     * A plain field that is neither synced nor written in m_7380_, so it limits the half-health
     * sound to once per instance.
     */
    private boolean hasPlayedHalfHealthSound = false;

    // Procedure Animations
    public String animationProcedure;

    public PossessedArmorEntity(EntityType< ? extends Monster > pEntityType, Level pLevel) {
        super((EntityType< ? extends Monster >) pEntityType, pLevel);
        this.f_21364_ = 12;
        // "empty" is the sentinel every predicate compares against; any other value names an
        // animation for procedureController to play.
        this.animationProcedure = "empty";
    }

    // --- Stats ---
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster defaults and overrides eight attributes with absolute values,
        // e.g. the first becomes 100.
        return Monster.m_33035_()
                      .m_22268_(Attributes.f_22276_, 100)
                      .m_22268_(Attributes.f_22279_, 0.2)
                      .m_22268_(Attributes.f_22277_, 30)
                      .m_22268_(Attributes.f_22284_, 20)
                      .m_22268_(Attributes.f_22285_, 10)
                      .m_22268_(Attributes.f_22281_, 10)
                      .m_22268_(Attributes.f_22282_, 1)
                      .m_22268_(Attributes.f_22278_, 0.7F);
    }

    // --- Goals ---
    @Override
    protected void m_8099_() {
        // When goals compete, the lower number wins: floating at 0 outranks melee at 3, which
        // outranks strolling and looking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // Retaliation at priority 1 is picked before hunting the nearest player at 2; the empty
        // class array ignores no attacker type.
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this, new Class[0])));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags start false on every side.
        this.f_19804_.m_135372_(ATTACKING, false);
        this.f_19804_.m_135372_(HAS_HALF_HEALTH, false);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);

        // Health is written under "Health" and read back in m_7378_ only if the key exists;
        // otherwise the value left by the super call stands.
        pCompound.m_128350_("Health", m_21223_());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);

        if (pCompound.m_128441_("Health")) {
            m_21153_(pCompound.m_128457_("Health"));
        }
    }

    @Override
    public void m_8119_() {
        // Fires once health is at or below half of max, e.g. 50 of 100. Nothing here clears the
        // flag, so healing above half keeps the larger particles.
        if (m_21223_() <= m_21233_() / 2.0F && !getHasHalfHealth()) {
            setHasHalfHealth(true);
        }

        // Particles appear only on the client while the entity is grounded; the scale argument is
        // 1 normally and 1.5 once the half-health flag is set.
        if (m_20096_() && m_9236_().m_5776_()) {
            ParticleGeneratorHelper.generateDustParticles(this, 0.0F, 0.0F, 0.0F, (!getHasHalfHealth()) ? 1 : 1.5F, false, false, 0.0D, 1.0D, 0.0D);
        }
        super.m_8119_();
    }

    // Set equipment on spawn
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // One random source feeds both equipment setup and enchantment setup, and both finish
        // before the parent spawn logic runs.
        RandomSource randomSource = pLevel.m_213780_();
        m_213945_(randomSource, pDifficulty);
        m_213946_(randomSource, pDifficulty);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        // The main-hand item is fixed regardless of randomness or difficulty; a drop chance of 0
        // keeps it from dropping.
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42393_));
        m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Damage reaches the parent only while the entity is not already dying and the source
        // carries neither of the two damage-type tags; any other hit is ignored and reports false.
        if (!m_21224_() && !pSource.m_269533_(DamageTypeTags.f_268745_) && !pSource.m_269533_(DamageTypeTags.f_268581_)) {
            return super.m_6469_(pSource, pAmount);
        }
        return false;
    }

    // --- Sounds ---
    @Override
    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        // Each step plays an extra sound at volume 2 and pitch 0.1 before the parent's own step
        // handling.
        m_5496_(SoundEvents.f_12200_, 2.0F, 0.1F);
        super.m_7355_(pos, blockIn);
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        // Plays sounds directly and returns null instead of a sound. The second sound plays only
        // on the first hit taken at or below half health.
        m_5496_(SoundEvents.f_11679_, 10.0F, 0.3F);
        if (m_21223_() <= m_21233_() / 2.0F && !this.hasPlayedHalfHealthSound) {
            m_5496_(SoundEvents.f_11794_, 10.0F, 0.3F);
            this.hasPlayedHalfHealthSound = true;
        }
        return null;
    }

    protected SoundEvent m_7515_() {
        // The ambient sound is the same event as the half-health cue played on hurt.
        return SoundEvents.f_11794_;
    }

    protected SoundEvent m_5592_() {
        // Plays the death sound directly and returns null.
        m_5496_(SoundEvents.f_144214_, 10.0F, 0.3F);
        return null;
    }

    // Synced state
    public void setAttacking(boolean attacking) {
        // Both setters write synced data, so a value changed on the server reaches clients.
        this.f_19804_.m_135381_(ATTACKING, attacking);
    }

    public void setHasHalfHealth(boolean hasHalfHealth) {
        this.f_19804_.m_135381_(HAS_HALF_HEALTH, hasHalfHealth);
    }

    public boolean getAttacking() {
        return (Boolean)this.f_19804_.m_135370_(ATTACKING);
    }

    public boolean getHasHalfHealth() {
        return (Boolean)this.f_19804_.m_135370_(HAS_HALF_HEALTH);
    }

    //Predicate
    private PlayState movementPredicate(AnimationState< ? > state) {
        // A pending procedure animation stops this controller so the two clips do not fight.
        if (!this.animationProcedure.equals("empty")) {
            return PlayState.STOP;
        }

        if (state.isMoving()) {
            return state.setAndContinue(WALK);
        }

        return state.setAndContinue(IDLE);
    }

    private PlayState attackPredicate(AnimationState< ? > state) {
        // When the inherited f_20911_ flag is set and the previous clip has finished, the attack
        // clip restarts from its beginning; a clip still playing is left alone.
        if (this.f_20911_ && state.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            state.getController().forceAnimationReset();
            state.getController().setAnimation(ATTACK);
        }
        return PlayState.CONTINUE;
    }

    private PlayState procedurePredicate(AnimationState< ? > event) {
        if (!this.animationProcedure.equals("empty") && event.getController()
                .getAnimationState() == AnimationController.State.STOPPED) {
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationProcedure));

            // If the controller is still stopped right after the named clip is set, the name goes
            // back to "empty" so the movement controller resumes.
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.animationProcedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (this.animationProcedure.equals("empty")) {
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The numbers are transition lengths in ticks: 5 blends movement and attack clips, and 0
        // starts procedure clips at once.
        controllers.add(new AnimationController[] { (new AnimationController< >(this, "movementController", 5, this::movementPredicate)) });
        controllers.add(new AnimationController[] { (new AnimationController< >(this, "attackController", 5, this::attackPredicate)) });
        controllers.add(new AnimationController[] { (new AnimationController< >(this, "procedureController", 0, this::procedurePredicate)) });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

}
