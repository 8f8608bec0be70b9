/*
 * Defines a stone gargoyle monster that lies dormant until m_46462_ reports true, then fights with
 * a melee swing and a ground shockwave. Two synced values, the awake flag and a variant number,
 * drive most behavior. While asleep it skips sounds and animations, and m_6673_ answers true for
 * every damage source. Variant 1 is chosen at spawn from the biome tag and changes pathing costs
 * and fluid handling. The nested ShockwaveAttackGoal and the entity share shockwaveCooldown and
 * the animation id: the goal sets id SHOCKWAVE, which freezes m_7023_ and picks the animation, and
 * it restarts the cooldown that m_8119_ counts down.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GargoyleEntity extends MLEntity {
    /**
     * Returned by getAnimatableInstanceCache for GeckoLib to keep per-instance animation state.
     */
    AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation IDLE_AWAKE = RawAnimation.begin().thenLoop("IDLE_AWAKE");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation SHOCKWAVE_ATTACK = RawAnimation.begin().thenPlay("SHOCKWAVE_ATTACK");
    private static final RawAnimation HEAD_JAW = RawAnimation.begin().thenLoop("JAW");
    private static final RawAnimation WINGS_IDLE_AWAKE = RawAnimation.begin().thenLoop("WINGS_IDLE_AWAKE");
    private static final RawAnimation WINGS_WALKING = RawAnimation.begin().thenLoop("WINGS_WALKING");
    private static final RawAnimation WINGS_ATTACKING = RawAnimation.begin().thenLoop("WINGS_ATTACKING");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("DEATH");

    private static final EntityDataAccessor<Boolean> DATA_IS_AWAKE = SynchedEntityData.m_135353_(GargoyleEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.m_135353_(GargoyleEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Animation id for the shockwave; elsewhere id 1 marks the melee attack and 0 means no attack
     * animation.
     */
    public static int SHOCKWAVE = 3;
    /**
     * Each gargoyle's own countdown, read and reset by its ShockwaveAttackGoal.
     */
    public int shockwaveCooldown = DefaultMobAttributes.GARGOYLE_SHOCKWAVE_COOLDOWN;

    public GargoyleEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 18;
    }

    /**
     * Default attribute values; m_6518_ later overwrites health, damage, knockback and knockback
     * resistance with the Config values via setConfigAttributes, while movement and follow range
     * keep these defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, DefaultMobAttributes.GARGOYLE_HEALTH)
                .m_22268_(Attributes.f_22281_, DefaultMobAttributes.GARGOYLE_DAMAGE)
                .m_22268_(Attributes.f_22279_, DefaultMobAttributes.GARGOYLE_MOVEMENT)
                .m_22268_(Attributes.f_22282_, DefaultMobAttributes.GARGOYLE_ATTACK_KNOCKBACK)
                .m_22268_(Attributes.f_22278_, DefaultMobAttributes.GARGOYLE_KNOCKBACK_RESISTANCE)
                .m_22268_(Attributes.f_22277_, DefaultMobAttributes.GARGOYLE_FOLLOW_RANGE);

    }
    @Override
    protected void m_8097_() {
        // Both accessors start as asleep (false) and variant 0 until spawn or a loaded tag changes
        // them.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_AWAKE, false);
        this.f_19804_.m_135372_(DATA_VARIANT, 0);
    }
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The awake flag is only touched when the tag passes the check on "IsAwake"; the variant
        // is read without such a check.
        if (pCompound.m_128441_("IsAwake")) {this.setAwake(pCompound.m_128471_("IsAwake"));
        }
        this.f_19804_.m_135381_(DATA_VARIANT, pCompound.m_128451_("Variant"));
    }
    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("IsAwake", this.isAwake());
        pCompound.m_128405_("Variant", this.getVariant());
        // Mirrors setVariant, which also keeps the variant copy in persistent data.
        this.getPersistentData().m_128405_("Variant", this.getVariant());
    }
    @Override
    protected void m_8099_() {
        // The melee and shockwave goals share priority 4, so neither outranks the other by number.
        this.f_21345_.m_25352_(4, new AnimatedMeleeAttackGoal(this, 20, 3, 2.7f));
        this.f_21345_.m_25352_(4, new ShockwaveAttackGoal(this));
        this.f_21345_.m_25352_(5, new ChaseTargetGoal(this, false, 1.2));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // HurtByTargetGoal comes first, then players, then golems.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, true));
    }

    @Override
    public void m_8119_() {
        // Counts the shockwave cooldown down by one per call and stops at zero;
        // ShockwaveAttackGoal refills it. The cooldown is not written by m_7380_, so after a
        // reload it restarts at the default.
        if(shockwaveCooldown > 0){
            shockwaveCooldown--;
        }
        // Nothing here sets the flag back to false, so once woken it stays awake through this
        // path.
        if(m_9236_().m_46462_()){
            this.setAwake(true);
        }
        super.m_8119_();
    }
    @Override
    protected void m_8024_() {
        // Same floor-at-zero countdown for the melee attack timer that attackPredicate compares
        // against 19.
        if (getAttackTicks() > 0) {
            setAttackTicks(getAttackTicks() - 1);
        }
        super.m_8024_();
    }
    @Override
    protected void m_6153_() {
        // The counter is compared with ==, so the broadcast of event 60 and the removal happen
        // once, on the call that reaches 25, and only where m_5776_ is false.
        ++this.f_20919_;
            if(this.f_20919_ == 25 && !this.m_9236_().m_5776_()){
                this.m_9236_().m_7605_(this, (byte)60);
                this.m_142687_(Entity.RemovalReason.KILLED);
            }
    }
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @org.jetbrains.annotations.Nullable CompoundTag pDataTag) {
        // The variant comes from the biome at the spawn position: 1 when it has the tag checked in
        // isNether, else 0.
        if(isNether()){
            setVariant(1);
        } else{
            this.setVariant(0);
        }
        // the nether variant walks through lava and fire without penalty
        if (this.getVariant() == 1) {
            this.m_21441_(BlockPathTypes.LAVA, 0f);
            this.m_21441_(BlockPathTypes.DANGER_FIRE, 0f);
            this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0f);
        }
        // Config values are applied before super so the rest of spawn setup sees them.
        this.setConfigAttributes();
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }
    public boolean m_6094_(){
        return false;
    }
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Either listed damage type from a living attacker holding a PickaxeItem in the main hand
        // is scaled up, e.g. 10 damage becomes 12.
        if((pSource.m_276093_(DamageTypes.f_268566_) || pSource.m_276093_(DamageTypes.f_268464_)) && pSource.m_7639_() instanceof LivingEntity entity
                && entity.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof PickaxeItem) {
            pAmount *= 1.2f;
        }

        return super.m_6469_(pSource, pAmount);
    }
    public boolean m_6673_(DamageSource pSource) {
        // While asleep this returns true for any source; awake, it returns true only for the
        // listed type and four tags.
        return !isAwake() || pSource.m_276093_(DamageTypes.f_286979_) || pSource.m_269533_(DamageTypeTags.f_268524_) || pSource.m_269533_(DamageTypeTags.f_268745_) || pSource.m_269533_(DamageTypeTags.f_268419_) || pSource.m_269533_(DamageTypeTags.f_268581_);
    }
    @Override
    public boolean m_7327_(Entity pEntity) {
        // Extra effects only follow a successful hit on a living target; non-living targets get
        // neither the roll nor the sound.
        boolean success = super.m_7327_(pEntity);
        if(success && pEntity instanceof LivingEntity target) {
            double petrifiedChance = 0.15;
            // A uniform double below 0.15 gives a 15 percent chance per hit to apply PETRIFIED;
            // the attack sound plays on every such hit, petrified or not.
            if (this.m_9236_().f_46441_.m_188500_() < petrifiedChance) {
                this.performPetrifiedEffect(target);
            }
            this.playAttackSound();
        }
        return success;
    }


    /**
     * Both of these answer true only while asleep.
     */
    public boolean m_5829_(){
        return !isAwake();
    }
    @Override
    public boolean m_20147_() {
        return !isAwake();
    }
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    public boolean m_5801_(){
        return false;
    }

    @Override
    public void m_7822_(byte pId) {
        // event 69 is broadcast by the shockwave attack
        if(pId == 69 && !this.m_21224_()) {
            // A 69 that arrives after m_21224_ turns true falls through to super instead of
            // drawing particles.
            ParticleGeneratorHelper.generateShockwaveParticles(this.m_9236_(), this, 4);
        } else {
        super.m_7822_(pId);
        }
    }

    public void setAwake(boolean pAwake) {
        this.f_19804_.m_135381_(DATA_IS_AWAKE, pAwake);
    }
    public boolean isAwake() {
        return this.f_19804_.m_135370_(DATA_IS_AWAKE);
    }
    public void setVariant(int pVariant) {
        this.f_19804_.m_135381_(DATA_VARIANT, pVariant);
        // Keeps a copy in persistent data alongside the synced value.
        this.getPersistentData().m_128405_("Variant", pVariant);
    }
    public int getVariant() {
        return this.f_19804_.m_135370_(DATA_VARIANT);
    }
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return MLSounds.GARGOYLE_HURT.get();
    }
    protected void playAttackSound() {
        m_5496_(MLSounds.GARGOYLE_ATTACK.get(), 1.0F, 1.0F);
    }
    protected void m_7355_(BlockPos pPos, BlockState pState) {
    }
    @Nullable
    protected SoundEvent m_7515_() {
        // Returns the ambient sound only while awake, null otherwise.
        return isAwake() ? MLSounds.GARGOYLE_AMBIENT.get() : null;
    }
    protected SoundEvent m_5592_() {
        return MLSounds.GARGOYLE_DEATH.get();
    }
    @Override
    public void m_7023_(Vec3 pTravelVector) {
        // stand still while the shockwave animation plays
        if (getAnimationId() == SHOCKWAVE){
            // Clears any current path so it isn't resumed mid-animation, then travels with a zero
            // vector for this tick.
            if (this.m_21573_().m_26570_()!=null) {this.m_21573_().m_26573_();}
            super.m_7023_(Vec3.f_82478_);
            return;
        }
        super.m_7023_(pTravelVector);
    }

    public boolean m_203441_(FluidState pFluidState) {
        // Only variant 1 answers true, and only for fluids in tag f_13132_.
        return this.getVariant() == 1 && pFluidState.m_205070_(FluidTags.f_13132_);
    }
    @Override
    public boolean m_6060_() {
        return false;
    }
    private boolean isNether(){
        // Checks the biome at the entity's current block position against tag f_207612_.
        return this.m_9236_().m_204166_(this.m_20183_()).m_203656_(BiomeTags.f_207612_);
    }

    private PlayState wingPredicate(AnimationState<?> state){
        // Asleep or m_21224_ stops the wing layer; otherwise attack (id 1) wins over walking,
        // which wins over idle.
        if(isAwake() && !m_21224_()) {
            if (getAnimationId() == 1) {return state.setAndContinue(WINGS_ATTACKING);}
            if (isAwake() && state.isMoving()) {return state.setAndContinue(WINGS_WALKING);}
            return state.setAndContinue(WINGS_IDLE_AWAKE);
        }
        return PlayState.STOP;
    }
    private PlayState headPredicate(AnimationState<?> state){
        return isAwake() && !m_21224_() ? state.setAndContinue(HEAD_JAW) :
               PlayState.STOP;
    }
    @Override
    PlayState movementPredicate(AnimationState<?> state) {
        // Checks run in priority order. A gargoyle that is m_21224_ but asleep fails every awake
        // check and keeps looping IDLE rather than DEATH.
        if ((m_21224_()) && isAwake()) {return state.setAndContinue(DEATH);}
        if (isAwake() && getAnimationId() == SHOCKWAVE){return state.setAndContinue(SHOCKWAVE_ATTACK);}
        if (isAwake() && state.isMoving()) {return state.setAndContinue(WALK);}
        if (isAwake()) {return state.setAndContinue(IDLE_AWAKE);}
        return state.setAndContinue(IDLE);
    }
    @Override
    PlayState attackPredicate(software.bernie.geckolib.core.animation.AnimationState<?> state) {
        if (m_21224_()) {return PlayState.STOP;}
        // The attack animation is only started on the single tick when the timer reads 19; the
        // reset lets back-to-back attacks replay from the first frame instead of continuing the
        // old one.
        if (isAwake() && getAnimationId() == 1 && getAttackTicks() == 19 && this.m_6084_()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK);
        }
        // On every other tick the attack animation is left to play out.
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Four layered controllers, each blending over 5 ticks: body movement, melee attack, wings
        // and jaw.
        controllers.add(new AnimationController(this, "movementController", 5, this::movementPredicate)
                .setSoundKeyframeHandler(state -> {
                    // Step sounds come from "step" keyframes in the walk animation and play only
                    // while m_20096_ is true.
                    if(state.getKeyframeData().getSound().equals("step")){
                        if(this.m_20096_()) {
                            this.m_9236_().m_245747_(this.m_20097_(), MLSounds.GARGOYLE_STEP.get(), SoundSource.HOSTILE, 1.0F, 1.0F, false);
                        }
                    }
                }));
        controllers.add(new AnimationController(this, "attackController", 5, this::attackPredicate));
        controllers.add(new AnimationController(this, "wingController", 5, this::wingPredicate));
        controllers.add(new AnimationController(this, "headController", 5, this::headPredicate));

    }
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    void setConfigAttributes() {
        // The base values are replaced with Config values, then m_21153_ receives the configured
        // maximum so the mob starts at full configured health rather than the default.
        this.m_21051_(Attributes.f_22276_).m_22100_(Config.GARGOYLE_HEALTH.get());
        this.m_21051_(Attributes.f_22281_).m_22100_(Config.GARGOYLE_DAMAGE.get());
        this.m_21051_(Attributes.f_22282_).m_22100_(Config.GARGOYLE_ATTACK_KNOCKBACK.get());
        this.m_21051_(Attributes.f_22278_).m_22100_(Config.GARGOYLE_KNOCKBACK_RESISTANCE.get());
        this.m_21153_((float)Config.GARGOYLE_HEALTH.get().doubleValue());
    }
    private void performPetrifiedEffect(LivingEntity target) {
        // Lasts 40 ticks (two seconds at 20 ticks per second) at amplifier 0, with its own sound
        // on top of the attack sound.
        target.m_7292_(new MobEffectInstance(MLEffects.PETRIFIED.get(), 40, 0));
        this.m_5496_((SoundEvent) MLSounds.PETRIFIED.get(), 1.0F, 1.0F);
    }
    /**
     * Ground-slam goal: triggers near a target, locks the gargoyle in place for ATTACK_DURATION
     * ticks, lands the hit on tick 10, then restarts the owner's cooldown.
     */
    public static class ShockwaveAttackGoal extends Goal {
        private final GargoyleEntity mob;
        /**
         * Cached by m_8036_ and cleared by m_8041_; m_8045_ and m_8037_ read this copy rather than
         * the mob's current target.
         */
        LivingEntity target;
        private int attackTick;
        private final int ATTACK_DURATION = 25;

        public ShockwaveAttackGoal(GargoyleEntity mob) { this.mob = mob; }

        public boolean m_8036_() {
            this.target = this.mob.m_5448_();
            // Every check must pass: a target, no other attack animation (id 0), a roll of at most
            // 0.14 per check, awake, within 4 blocks, not m_21224_, m_20096_ true and the cooldown
            // spent.
            return target != null &&
                    this.mob.getAnimationId() == 0 &&
                    this.mob.m_217043_().m_188501_() <= 0.14 &&
                    this.mob.isAwake() &&
                    this.mob.m_20270_(this.target) <= 4F &&
                    !this.mob.m_21224_() &&
                    this.mob.m_20096_() &&
                    this.mob.shockwaveCooldown <= 0;
        }
        public boolean m_8045_() {
            // Stays running while the target lives and the cooldown is still zero; m_8041_ refills
            // the cooldown, which ends the goal.
            return target != null && target.m_6084_() && this.mob.shockwaveCooldown <= 0;
        }
        public void m_8056_() {
            // Setting id SHOCKWAVE both freezes movement in m_7023_ and selects SHOCKWAVE_ATTACK
            // in movementPredicate.
            this.mob.setAnimationId(SHOCKWAVE);
            this.attackTick = 0;
        }
        public void m_8037_() {
            attackTick++;
            // Ticks run 1 to 25, with the hit on 10 and the stop on 25.
            if(target != null && attackTick <= ATTACK_DURATION){
                // the hit lands partway through the animation
                if(attackTick == 10){
                    performShockwaveAttack();
                }
                if(attackTick >= ATTACK_DURATION){
                    // Stopping here clears the target, so m_8045_ fails on its next check, and the
                    // gargoyle's own cooldown restarts.
                    this.m_8041_();
                }
            }
        }
        public boolean m_183429_() {return true;}
        public void m_8041_() {
            // Resetting the id to 0 releases the movement freeze, and the refilled cooldown blocks
            // m_8036_ until m_8119_ counts it down again.
            this.target = null;
            this.mob.setAnimationId(0);
            this.attackTick = 0;
            this.mob.shockwaveCooldown = DefaultMobAttributes.GARGOYLE_SHOCKWAVE_COOLDOWN;
        }

        void performShockwaveAttack() {
            Level level = this.mob.m_9236_();
            // Gathers every entity, other gargoyles excepted, within a box grown by 5 blocks on
            // each side of the gargoyle's bounding box; non-living entities are fetched but
            // skipped below.
            List<Entity> entities = level.m_6443_(Entity.class, mob.m_20191_().m_82400_(5.0), entity -> !(entity instanceof GargoyleEntity));
            for (Entity entity : entities) {
                if (entity instanceof LivingEntity) {
                    double deltaX = entity.m_20185_() - this.mob.m_20185_();
                    double deltaZ = entity.m_20189_() - this.mob.m_20189_();
                    double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
                    // Each living entity takes 5 damage, from a source built from the gargoyle,
                    // whatever its distance inside the box.
                    entity.m_6469_(level.m_269111_().m_269333_(this.mob), 5.0F);
                    // Distance is horizontal only. The zero check avoids dividing by zero for an
                    // entity straight above or below; such an entity is damaged but gets no
                    // knockback. For dx 3, dz 4 the distance is 5 and m_147240_ gets strength 3
                    // with -0.6, -0.8.
                    if (distance != 0) {
                        ((LivingEntity) entity).m_147240_(3, -deltaX / distance, -deltaZ / distance);
                    }
                }
            }
            // Event 69 reaches m_7822_, which draws the shockwave particles, and the sound plays
            // at the gargoyle's block position.
            level.m_7605_(this.mob, (byte) 69);
            level.m_247517_(null, this.mob.m_20183_(), MLSounds.SHOCKWAVE.get(), SoundSource.HOSTILE);
        }
    }

}
