/*
 * Defines a gargoyle mob that stays still while asleep, wakes at night, and then fights with melee
 * hits that may petrify, a close-range ground shockwave and animated wings. Its sleep state,
 * variant and owner UUID live in synced entity data and are saved to and restored from NBT. The
 * variant is picked from the spawn biome and decides lava and fire pathing, the fluid check and
 * whether the shockwave goal may start. The owner filters targeting, alliance and team and backs
 * the teleport helpers. Animation ids and attack ticks set by goals drive three GeckoLib
 * controllers, and a static cooldown lets every gargoyle share one shockwave timer.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.util.ParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.gargoyle.AwakeStateGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.registry.MLEffects;
import com.jalvenor.mythsandlegends.registry.MLItems;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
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
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.scores.Team;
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
     * Holds this instance's GeckoLib animation state; getAnimatableInstanceCache hands it to the
     * library.
     */
    AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Looping states (thenLoop) repeat while their predicate keeps choosing them, and one-shot
     * states (thenPlay) run once per trigger.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation IDLE_AWAKE = RawAnimation.begin().thenLoop("IDLE_AWAKE");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation SHOCKWAVE_ATTACK = RawAnimation.begin().thenPlay("SHOCKWAVE_ATTACK");
    private static final RawAnimation RANGED_ATTACK_ANIM = RawAnimation.begin().thenPlay("RANGED_ATTACK");
    private static final RawAnimation WINGS_IDLE_AWAKE = RawAnimation.begin().thenLoop("WINGS_IDLE_AWAKE");
    private static final RawAnimation WINGS_WALKING = RawAnimation.begin().thenLoop("WINGS_WALKING");
    private static final RawAnimation WINGS_ATTACKING = RawAnimation.begin().thenLoop("WINGS_ATTACKING");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlay("DEATH");

    /**
     * The three synced values below are registered in m_8097_ with defaults false, 0 and empty, so
     * the getters never see an unregistered key.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_AWAKE = SynchedEntityData.m_135353_(GargoyleEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.m_135353_(GargoyleEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID = SynchedEntityData.m_135353_(GargoyleEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Animation id that marks a running shockwave; ShockwaveAttackGoal sets it and
     * movementPredicate matches it.
     */
    public static int SHOCKWAVE = 3;
    /**
     * Static, so one countdown is shared by every gargoyle: it is decremented once per server tick
     * and any shockwave resets it for all of them.
     */
    public static int shockwaveCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;
    /**
     * Level time at which the shared cooldown was last decremented, so many gargoyles ticking at
     * the same time count only once.
     */
    private static long lastShockwaveCooldownTick = Long.MIN_VALUE;
    /**
     * Per-gargoyle counter, lowered by one per m_8119_ call and held at zero.
     */
    public int rangedCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;

    public GargoyleEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 18;
    }

    /**
     * Registration-time defaults from DefaultMobAttributes; setConfigAttributes later overwrites
     * health, damage and both knockback values with config values when the mob is finalized on
     * spawn.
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
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_AWAKE, false);
        this.f_19804_.m_135372_(DATA_VARIANT, 0);
        this.f_19804_.m_135372_(DATA_OWNER_UUID, Optional.empty());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("IsAwake")) {
            setAwake(compound.m_128471_("IsAwake"));
        }
        // Writes the synced entry directly, so the persistent-data copy that setVariant keeps is
        // refreshed only on the next save.
        this.f_19804_.m_135381_(DATA_VARIANT, compound.m_128451_("Variant"));
        if (compound.m_128403_("OwnerUUID")) {
            setOwner(compound.m_128342_("OwnerUUID"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("IsAwake", isAwake());
        compound.m_128405_("Variant", getVariant());
        this.getPersistentData().m_128405_("Variant", getVariant());
        if (getOwnerUUID() != null) {
            compound.m_128362_("OwnerUUID", getOwnerUUID());
        }
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new AwakeStateGoal(this));
        this.f_21345_.m_25352_(4, new ShockwaveAttackGoal(this));
        this.f_21345_.m_25352_(5, new AnimatedMeleeAttackGoal(this, 20, 3, 2.7F));
        this.f_21345_.m_25352_(5, new ChaseTargetGoal(this, false, 1.2));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, LivingEntity.class, 12.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target goals
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
        // Targets players with a filter that rejects only the owner; with no owner every player
        // qualifies.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 1, true, false, target -> {
            UUID owner = this.getOwnerUUID();
            if (owner != null) {
                // Don't target the owner
                if (target.m_20148_().equals(owner)) return false;
            }
            return true;
        }));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, true));
    }

    @Override
    public void m_8119_() {
        // Count down ability cooldowns
        if (!this.m_9236_().f_46443_ && this.m_9236_().m_46467_() != lastShockwaveCooldownTick) {
            lastShockwaveCooldownTick = this.m_9236_().m_46467_();
            if (shockwaveCooldown > 0) shockwaveCooldown--;
        }
        if (rangedCooldown > 0) rangedCooldown--;

        // Awaken the Gargoyle at night
        if (this.m_9236_().m_46462_()) setAwake(true);
        super.m_8119_();
    }

    @Override
    protected void m_8024_() {
        if (getAttackTicks() > 0) setAttackTicks(getAttackTicks() - 1);
        super.m_8024_();
    }

    @Override
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ == 25 && !this.m_9236_().m_5776_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Variant 1 for Gargoyles spawned in the Nether, 0 otherwise
        if (isNether()) setVariant(1);
        else setVariant(0);

        // Variant 1 (Nether) treats lava and fire as free to path through. Variant 0 treats them
        // as impassable.
        float malus = (getVariant() == 1 ? 0.0F : -1.0F);
        m_21441_(BlockPathTypes.LAVA, malus);
        m_21441_(BlockPathTypes.DANGER_FIRE, malus);
        m_21441_(BlockPathTypes.DAMAGE_FIRE, malus);

        // Replaces the builder defaults with config values and sets current health to the
        // configured maximum.
        setConfigAttributes();

        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Return PASS if the Gargoyle currently does not have an owner
        if (this.getOwnerUUID() == null) return InteractionResult.PASS;

        ItemStack itemStack = player.m_21120_(hand);
        if (itemStack.m_150930_(MLItems.GARGOYLE_FRAGMENT.get())) {
            float healedHp = 10;
            float health = this.m_21223_();
            // Heals up to 10 points, capped at maximum health. Example: 95 of 100 becomes 100 and
            // a fragment is used; at 100 of 100 health is unchanged and nothing is consumed.
            this.m_5634_(healedHp);

            // If getHealth() has not changed, then it is already at full health. Cancel this interaction.
            if (this.m_21223_() == health) return InteractionResult.PASS;

            this.m_5496_(MLSounds.RUPTURE_BURST.get(), 1.0F, 1.0F);
            itemStack.m_41774_(1);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        else if (this.getVariant() == 0 && itemStack.m_150930_(Items.f_42448_)) {
            player.m_5496_(SoundEvents.f_11780_, 1.0F, 1.0F);
            ItemStack itemStackResult = ItemUtils.m_41813_(itemStack, player, BucketItem.m_40699_(itemStack, player));
            player.m_21008_(hand, itemStackResult);
            this.setVariant(1);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Take 20% more damage from melee attacks made with a pickaxe
        if ((source.m_276093_(DamageTypes.f_268566_) || source.m_276093_(DamageTypes.f_268464_)) && source.m_7639_() instanceof LivingEntity livingEntity) {
            if (canBeHurtWithPickaxe(livingEntity)) {
                amount = amount * 1.2f;
            }
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Can hurt with pickaxe when asleep
        if (source.m_7639_() instanceof LivingEntity livingEntity) {
            if (canBeHurtWithPickaxe(livingEntity)) {
                return false;
            }
        }
        return !isAwake() || source.m_276093_(DamageTypes.f_286979_)
                || source.m_269533_(DamageTypeTags.f_268524_) || source.m_269533_(DamageTypeTags.f_268745_) || source.m_269533_(DamageTypeTags.f_268419_)
                || source.m_269533_(DamageTypeTags.f_268581_);
    }

    @Override
    public boolean m_7327_(Entity entity) {
        boolean success = super.m_7327_(entity);
        if (success && entity instanceof LivingEntity target) {
            // When attacking, apply Petrification chance
            double petrifiedChance = 0.15;
            if (this.m_9236_().f_46441_.m_188500_() < petrifiedChance) performPetrifiedEffect(target);
            playAttackSound();
        }
        return success;
    }

    @Override
    public boolean m_5829_() {
        return !isAwake();
    }

    @Override
    public boolean m_20147_() {
        return !isAwake();
    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    public boolean m_5801_() {
        return false;
    }


    @Override
    public void m_7822_(byte id) {
        if (id == 69 && !this.m_21224_()) {
            ParticleGeneratorHelper.generateShockwaveParticles(this.m_9236_(), this, 4.0);
        }
        else super.m_7822_(id);
    }

    public void setAwake(boolean awake) {
        this.f_19804_.m_135381_(DATA_IS_AWAKE, awake);
    }

    public boolean isAwake() {
        return this.f_19804_.m_135370_(DATA_IS_AWAKE);
    }

    /**
     * Keeps the persistent-data copy in step with the synced value, the same copy m_7380_ writes
     * on save.
     */
    public void setVariant(int variant) {
        this.f_19804_.m_135381_(DATA_VARIANT, Integer.valueOf(variant));
        this.getPersistentData().m_128405_("Variant", variant);
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(DATA_VARIANT);
    }

    public void setOwner(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(DATA_OWNER_UUID, Optional.ofNullable(uuid));
    }

    /**
     * Returns null rather than an empty Optional when no owner is set; every caller in this class
     * null-checks it.
     */
    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(DATA_OWNER_UUID).orElse(null);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {

        // An asleep gargoyle uses a vanilla hurt sound instead of its own.
        return isAwake() ? MLSounds.GARGOYLE_HURT.get() : SoundEvents.f_271165_;
    }

    protected void playAttackSound() {
        m_5496_(MLSounds.GARGOYLE_ATTACK.get(), 1.0F, 1.0F);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        // Null while asleep, so a sleeping gargoyle makes no ambient sound.
        return isAwake() ? MLSounds.GARGOYLE_AMBIENT.get() : null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return MLSounds.GARGOYLE_DEATH.get();
    }

    @Override
    public boolean m_203441_(FluidState fluidState) {
        // True only for variant 1 and fluids in the given fluid tag.
        return getVariant() == 1 && fluidState.m_205070_(FluidTags.f_13132_);
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    /**
     * A Gargoyle with an owner is allied with its owner, with other Gargoyles of the same owner
     * and with the owner's Wolves.
     */
    @Override
    public boolean m_7307_(Entity entity) {
        // Checks run in order (itself, owner, same-owner gargoyle, same-owner wolf) and anything
        // left falls through to the parent's team rules.
        if (entity == this) return true;
        UUID owner = this.getOwnerUUID();
        if (owner != null) {
            // The entity is the owner
            if (entity.m_20148_().equals(owner)) return true;
            // The entity is another Gargoyle with the same owner
            if (entity instanceof GargoyleEntity gargoyleEntity) {
                if (owner.equals(gargoyleEntity.getOwnerUUID())) return true;
            }
            // The entity is a Wolf with the same owner
            if (entity instanceof Wolf wolf) {
                if (owner.equals(wolf.m_21805_())) return true;
            }
        }
        return super.m_7307_(entity);
    }

    @Override
    @Nullable
    public Team m_5647_() {
        // Takes the owner's team when getOwner finds the owner in this level, and otherwise uses
        // the mob's own.
        if (this.getOwnerUUID() != null) {
            LivingEntity livingEntity = this.getOwner();
            if (livingEntity != null) {
                return livingEntity.m_5647_();
            }
        }

        return super.m_5647_();
    }

    private PlayState wingPredicate(AnimationState<?> state) {
        // Asleep or dying stops the wing layer. Otherwise animation id 1 (melee) picks attacking
        // wings, then movement picks walking wings, else idle wings.
        if (isAwake() && !this.m_21224_()) {
            if (getAnimationId() == 1) return state.setAndContinue(WINGS_ATTACKING);
            else if (isAwake() && state.isMoving()) return state.setAndContinue(WINGS_WALKING);
            else return state.setAndContinue(WINGS_IDLE_AWAKE);
        }
        return PlayState.STOP;
    }

    @Override
    PlayState movementPredicate(AnimationState<?> state) {
        // Checked in priority order: death, shockwave (id 3), ranged (id 2), walking, awake idle,
        // then sleeping idle. The death clip plays only if the gargoyle died awake.
        if (this.m_21224_() && isAwake()) return state.setAndContinue(DEATH);
        if (isAwake() && getAnimationId() == SHOCKWAVE) return state.setAndContinue(SHOCKWAVE_ATTACK);
        if (isAwake() && getAnimationId() == 2) return state.setAndContinue(RANGED_ATTACK_ANIM);
        else if (isAwake() && state.isMoving()) return state.setAndContinue(WALK);
        else if (isAwake()) return state.setAndContinue(IDLE_AWAKE);
        else return state.setAndContinue(IDLE);

    }

    @Override
    PlayState attackPredicate(AnimationState<?> state) {
        if (this.m_21224_()) return PlayState.STOP;
        // Because m_8024_ lowers the attack counter once per tick, the value 19 occurs once per
        // countdown, so the ATTACK clip is reset and restarted once per swing.
        if (isAwake() && getAnimationId() == 1 && getAttackTicks() == 19 && this.m_6084_()) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Three controllers, each with a 5-tick blend: movement, attack and wings. Step keyframes
        // in the movement animation play the step sound only when m_20096_ is true.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate).setSoundKeyframeHandler(soundKeyframeEvent -> {
            if (soundKeyframeEvent.getKeyframeData().getSound().equals("step") && this.m_20096_())
                this.m_9236_().m_245747_(this.m_20097_(), MLSounds.GARGOYLE_STEP.get(), SoundSource.HOSTILE, 1.0F, 1.0F, false);
        }));
        controllers.add(new AnimationController<>(this, "attackController", 5, this::attackPredicate));
        controllers.add(new AnimationController<>(this, "wingController", 5, this::wingPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    void setConfigAttributes() {
        // Sets base values only; movement speed and follow range keep the builder defaults from
        // createAttributes.
        this.m_21051_(Attributes.f_22276_).m_22100_(Config.GARGOYLE_HEALTH.get());
        this.m_21051_(Attributes.f_22281_).m_22100_(Config.GARGOYLE_DAMAGE.get());
        this.m_21051_(Attributes.f_22282_).m_22100_(Config.GARGOYLE_ATTACK_KNOCKBACK.get());
        this.m_21051_(Attributes.f_22278_).m_22100_(Config.GARGOYLE_KNOCKBACK_RESISTANCE.get());
        // Runs after the maximum is raised so the gargoyle starts at full configured health.
        this.m_21153_(Config.GARGOYLE_HEALTH.get().floatValue());
    }

    private void performPetrifiedEffect(LivingEntity target) {
        // Applies petrification for 40 ticks at amplifier 0 and plays its sound from the gargoyle.
        target.m_7292_(new MobEffectInstance(MLEffects.PETRIFIED.get(),40, 0));
        this.m_5496_(MLSounds.PETRIFIED.get(), 1.0F, 1.0F);
    }

    private boolean canBeHurtWithPickaxe(LivingEntity livingEntity) {
        // Looks only at the main hand, so a pickaxe in the off hand does not count.
        return livingEntity.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof PickaxeItem;
    }

    private boolean isNether() {
        // Reads the biome tag at the gargoyle's current block, so the result depends on where it
        // stands when m_6518_ runs.
        return this.m_9236_().m_204166_(this.m_20183_()).m_203656_(BiomeTags.f_207612_);
    }

    public LivingEntity getOwner() {
        UUID uuid = this.getOwnerUUID();
        // Resolves the UUID through the level's m_46003_ lookup; null when there is no owner or
        // the lookup finds nothing.
        return uuid == null ? null : this.m_9236_().m_46003_(uuid);
    }

    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) {
        return true;
    }

    public void tryToTeleportToOwner() {
        LivingEntity livingEntity = this.getOwner();
        if (livingEntity != null) {
            this.teleportToAroundBlockPos(livingEntity.m_20183_());
        }
    }

    public boolean shouldTryTeleportToOwner() {
        LivingEntity livingEntity = this.getOwner();
        // Needs a resolvable owner and a value of at least 144.0 from m_20280_ against that owner.
        return livingEntity != null && this.m_20280_(this.getOwner()) >= 144.0;
    }

    private void teleportToAroundBlockPos(BlockPos pos) {
        // Up to 10 tries at a spot offset between -3 and 3 on x and z, skipping offsets where both
        // are within 1. Example: (1, -1) is skipped and (2, 0) is tried, with y shifted by -1 to
        // 1.
        for (int i = 0; i < 10; ++i) {
            int j = this.f_19796_.m_216332_(-3, 3);
            int k = this.f_19796_.m_216332_(-3, 3);
            if (Math.abs(j) >= 2 || Math.abs(k) >= 2) {
                int l = this.f_19796_.m_216332_(-1, 1);
                if (this.maybeTeleportTo(pos.m_123341_() + j, pos.m_123342_() + l, pos.m_123343_() + k)) {
                    return;
                }
            }
        }
    }

    private boolean maybeTeleportTo(int x, int y, int z) {
        if (!this.canTeleportTo(new BlockPos(x, y, z))) {
            return false;
        } else {
            // Lands on the block centre (+0.5 on x and z), keeps the current rotation and then
            // calls m_26573_ on navigation.
            this.m_7678_((double)x + 0.5, (double)y, (double)z + 0.5, this.m_146908_(), this.m_146909_());
            this.f_21344_.m_26573_();
            return true;
        }
    }

    private boolean canTeleportTo(BlockPos pos) {
        // Three checks in order: the spot must be WALKABLE, the block below must not be leaves for
        // a gargoyle that cannot fly, and the bounding box moved by the offset must pass m_45756_.
        BlockPathTypes blockpathtypes = WalkNodeEvaluator.m_77604_(this.m_9236_(), pos.m_122032_());
        if (blockpathtypes != BlockPathTypes.WALKABLE) {
            return false;
        } else {
            BlockState blockstate = this.m_9236_().m_8055_(pos.m_7495_());
            if (!this.canFlyToOwner() && blockstate.m_60734_() instanceof LeavesBlock) {
                return false;
            } else {
                BlockPos blockpos = pos.m_121996_(this.m_20183_());
                return this.m_9236_().m_45756_(this, this.m_20191_().m_82338_(blockpos));
            }
        }
    }

    boolean canFlyToOwner() {
        // Always false here, so the leaves check in canTeleportTo always applies.
        return false;
    }

    /**
     * Check if the Entity is currently in a state that prevents it from moving to its owner
     */
    public final boolean unableToMoveToOwner() {
        return this.m_20159_() || this.m_21523_() || (this.getOwner() != null && this.getOwner().m_5833_());
    }

    /**
     * Variant-0 ground slam: after start the goal waits 10 ticks, damages and knocks back
     * everything nearby, then ends at tick 25 and restarts the shared cooldown.
     */
    public static class ShockwaveAttackGoal extends Goal {
        private final GargoyleEntity mob;
        LivingEntity target;
        private int attackTick;
        private final int ATTACK_DURATION = 25;

        public ShockwaveAttackGoal(GargoyleEntity mob) {
            this.mob = mob;
        }

        @Override
        public boolean m_8036_() {
            // Stores the current target for the later steps. The 0.14 roll is made each time the
            // check runs, and the cooldown is the static one shared by all gargoyles.
            target = mob.m_5448_();
            return target != null && mob.getAnimationId() == 0 && mob.m_217043_().m_188501_() <= 0.14 && mob.isAwake()
                    && mob.m_20270_(target) <= 4f && !mob.m_21224_()
                    && mob.m_20096_() && mob.getVariant() == 0 && GargoyleEntity.shockwaveCooldown <= 0;
        }

        @Override
        public boolean m_8045_() {
            // Keeps going while the target lives and the shared cooldown is still at zero; m_8041_
            // resetting that cooldown makes this false.
            return target != null && target.m_6084_() && GargoyleEntity.shockwaveCooldown <= 0;
        }

        @Override
        public void m_8056_() {
            // Clears navigation so the gargoyle stands still for the slam; m_8041_ undoes this
            // with m_26569_.
            mob.setAnimationId(SHOCKWAVE);
            mob.m_21573_().m_26573_();
            attackTick = 0;
        }

        @Override
        public void m_8037_() {
            // attackTick runs 1, 2, ... up to 25: the hit lands at 10 and the goal ends itself at
            // 25.
            attackTick++;
            if (target != null && attackTick <= ATTACK_DURATION) {
                if (attackTick == 10) {
                    performShockwaveAttack();
                }
                // Reset animation
                if (attackTick >= ATTACK_DURATION) m_8041_();
            }
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8041_() {
            target = null;
            mob.setAnimationId(0);
            mob.m_21573_().m_26569_();
            attackTick = 0;
            // Writes the static field, so every gargoyle must wait out the same cooldown after any
            // slam ends.
            GargoyleEntity.shockwaveCooldown = DefaultMobAttributes.GARGOYLE_ABILITY_COOLDOWN;
        }

        void performShockwaveAttack() {
            // Do damage to all LivingEntities in the area that are not GargoyleEntity
            Level level = mob.m_9236_();

            // Collects everything in the bounding box grown by 5, except other gargoyles, then
            // damages only living entities.
            List<Entity> entities = level.m_6443_(Entity.class, mob.m_20191_().m_82400_(5), candidate -> !(candidate instanceof GargoyleEntity));
            for (Entity entity : entities) {
                if (entity instanceof LivingEntity) {
                    double deltaX = entity.m_20185_() - mob.m_20185_();
                    double deltaZ = entity.m_20189_() - mob.m_20189_();
                    // Horizontal distance for the knockback direction. Example: dx 3 and dz 4 give
                    // distance 5 and a direction of (-0.6, -0.8).
                    double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
                    entity.m_6469_(level.m_269111_().m_269333_(mob), 5.0F);
                    // Skipped when the entity sits exactly above the gargoyle, since dividing by a
                    // zero distance would give NaN.
                    if (distance != 0.0) {
                        ((LivingEntity) entity).m_147240_(3, -deltaX / distance, -deltaZ / distance);
                    }
                }
            }

            // Event 69 makes m_7822_ draw the shockwave particles, and the sound plays at the
            // gargoyle's block.
            level.m_7605_(mob, (byte) 69);
            level.m_247517_(null, mob.m_20183_(), MLSounds.SHOCKWAVE.get(), SoundSource.HOSTILE);
        }
    }
}
