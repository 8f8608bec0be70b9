/*
 * Defines a lance-wielding possessed-armor mob that can guard. A synced blocking flag, changed
 * through setBlocking, cuts frontal damage in hurt() to 15 percent. A hit from an attacker holding
 * an axe instead breaks the guard, fires the block_break animation trigger and starts two tick
 * counters. tick() counts those counters down to zero, and both attack goals refuse to start until
 * the post-break delay is gone. Animation predicates read the inherited animation id and attack
 * tick count to choose loops and restart attack clips. setConfigAttributes overwrites the builder
 * defaults with Config values when the mob spawns.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedComboAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.lancer.LancerBlockGoal;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PossessedArmorLancerEntity extends AbstractPossessedArmor {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("LANCER_ATTACK");
    private static final RawAnimation ATTACK_COMBO_ANIM = RawAnimation.begin().thenPlay("LANCER_ATTACK_COMBO");
    private static final RawAnimation LANCER_ENTERING_BLOCK_ANIM = RawAnimation.begin().thenLoop("ENTERING_BLOCK");
    private static final RawAnimation LANCER_BLOCK_BREAK_ANIM = RawAnimation.begin().thenPlay("BLOCK_BREAK");
    private static final RawAnimation LANCER_BLOCK_ANIM = RawAnimation.begin().thenLoop("LANCER_BLOCK");
    private static final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");
    /**
     * Synced so clients see the same blocking state the server uses. It is registered with false
     * in defineSynchedData and saved under IsBlocking.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_BLOCKING = SynchedEntityData.defineId(PossessedArmorLancerEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Counted down by one per tick in tick() and stops at zero. It starts at 100 and is reset to
     * 100 when an axe breaks the guard. It is persisted as BlockCooldown.
     */
    public int blockCooldown = 100;
    /**
     * Set to 25 by a guard break; while it is above zero, both attack goals' canUse returns false.
     * It is not saved, so it restarts at zero after a reload.
     */
    public int attackDelayAfterBlockBreak = 0;

    @Override
    public ResourceLocation getModelResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/possessed_armor_lancer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_lancer.png");
    }

    @Override
    public ResourceLocation getTextureLayerResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_lancer_damaged.png");
    }

    /**
     * Registry defaults for the entity type. setConfigAttributes later overrides health, armor,
     * toughness, damage, knockback and knockback resistance, while movement, water movement and
     * follow range keep these values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_MOVEMENT)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_WATER_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_FOLLOW_RANGE)
                .add(Attributes.ARMOR, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_ARMOR_TOUGHNESS)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_DAMAGE)
                .add(Attributes.ATTACK_KNOCKBACK, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_ATTACK_KNOCKBACK)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.POSSESSED_ARMOR_LANCER_KNOCKBACK_RESISTANCE);
    }

    public PossessedArmorLancerEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Experience dropped on death is fixed here rather than read from Config.
        this.xpReward = 13;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // The accessor must be defined here before any get or set on it, or entity data access
        // fails.
        pBuilder.define(DATA_IS_BLOCKING, false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putInt("BlockCooldown", this.blockCooldown);
        pCompound.putBoolean("IsBlocking", this.isBlocking());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // getInt and getBoolean return 0 and false for missing keys, so a save without these tags
        // loads with no cooldown and not blocking.
        this.blockCooldown = pCompound.getInt("BlockCooldown");
        this.setBlocking(pCompound.getBoolean("IsBlocking"));
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 3 ranks above the priority-4 attack and chase goals, so blocking can take
        // precedence over them where they compete for the same controls.
        goalSelector.addGoal(3, new LancerBlockGoal(this));
        goalSelector.addGoal(4, new AnimatedMeleeAttackGoal(this, 40, 20, 4.5f) {
            @Override
            public boolean canUse() {
                // Adds the post-break delay as a gate; once the delay reaches zero, super.canUse
                // decides as usual.
                return super.canUse() && PossessedArmorLancerEntity.this.attackDelayAfterBlockBreak <= 0;
            }
        });
        goalSelector.addGoal(4, new AnimatedComboAttackGoal(this, 60, Set.of(20, 40), 4.5f) {
            @Override
            public boolean canUse() {
                // Same delay gate as the single attack, applied to the combo.
                return super.canUse() && PossessedArmorLancerEntity.this.attackDelayAfterBlockBreak <= 0;
            }
        });
        goalSelector.addGoal(4, new ChaseTargetGoal(this, false, 1.2));
    }

    @Override
    public void tick() {
        // super.tick runs first, then each counter drops one step. For example, a guard break at
        // 25 ticks of delay re-enables attacks 25 ticks later.
        super.tick();
        if (this.blockCooldown > 0) {
            this.blockCooldown--;
        }
        if (this.attackDelayAfterBlockBreak > 0) {
            this.attackDelayAfterBlockBreak--;
        }
    }

    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        Entity attacker = pSource.getEntity();
        // Block break
        if (this.isBlocking() && attacker instanceof LivingEntity livingAttacker) {
            ItemStack weapon = livingAttacker.getMainHandItem();
            if (weapon.getItem() instanceof AxeItem) {
                // Clearing the animation id stops attackPredicate from matching the block ids. It
                // then returns CONTINUE, so the triggered block_break clip is not overwritten.
                this.setAnimationId(0);
                this.triggerAnim("attackController", "block_break");
                this.attackDelayAfterBlockBreak = 25;
                this.setBlocking(false);
                this.blockCooldown = 100;
                level().playSound(null, this.blockPosition(), SoundEvents.SHIELD_BREAK, SoundSource.HOSTILE, 1.0F, 1.0F);
                return super.hurt(pSource, pAmount);
            }
        }
        // Block
        if (this.isBlocking() && !pSource.is(DamageTypeTags.BYPASSES_SHIELD) && attacker != null) {
            Vec3 look = this.getLookAngle().normalize();
            Vec3 direction = attacker.position().subtract(this.position()).normalize();
            // Both vectors are unit length, so the dot product is the cosine of the angle between
            // facing and the attacker. Above 0.3 means within about 72 degrees of straight ahead.
            // Example: 10 damage from the front becomes 1.5, while from behind (dot near -1) it
            // stays 10. The look vector includes pitch, so height difference also shifts the
            // angle.
            if (look.dot(direction) > 0.3) {
                pAmount *= 0.15f;
                level().playSound(null, this.blockPosition(), SoundEvents.SHIELD_BLOCK, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        }
        return super.hurt(pSource, pAmount);
    }

    @Override @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Config is applied before super.finalizeSpawn, so spawn handling sees the configured
        // values. Entities loaded from a save do not pass through here.
        this.setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public boolean isBlocking() {
        return this.entityData.get(DATA_IS_BLOCKING);
    }

    public void setBlocking(boolean setBlocking) {
        this.entityData.set(DATA_IS_BLOCKING, setBlocking);
    }

    @Override
    public boolean isDamageSourceBlocked(DamageSource pSource) {
        // Frontal damage is reduced in hurt() rather than cancelled by the shield logic.
        return false;
    }

    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // Death is checked first, so the DEATH clip wins over walking or idling. The controller
        // blends between clips over the 5 transition ticks given at registration.
        if (this.isDeadOrDying()) {
            return state.setAndContinue(DEATH_ANIM);
        } else if (state.isMoving()) {
            return state.setAndContinue(WALK_ANIM);
        } else {
            return state.setAndContinue(IDLE_ANIM);
        }
    }

    /**
     * Checked in order. Ids 9 and 10 hold looping block clips on every frame. Ids 1 and 3 restart
     * their clips only on the single frame where attack ticks equal 39 or 59, one below the 40 and
     * 60 passed to the melee and combo goals. forceAnimationReset lets the same clip replay on
     * back-to-back attacks. Any other state returns CONTINUE, letting the current or triggered
     * clip finish.
     */
    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        if (this.getAnimationId() == 9) {
            return state.setAndContinue(LANCER_ENTERING_BLOCK_ANIM);
        }
        if (this.getAnimationId() == 10) {
            return state.setAndContinue(LANCER_BLOCK_ANIM);
        }
        if (this.getAnimationId() == 1 && this.isAlive() && getAttackTicks() == 39) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_ANIM);
        }
        if (this.getAnimationId() == 3 && this.isAlive() && getAttackTicks() == 59) {
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_COMBO_ANIM);
        }
        return PlayState.CONTINUE;
    }

    /**
     * The attack controller uses zero transition ticks and is the only controller carrying the
     * block_break trigger that hurt() fires by name. Step sounds come from "step" keyframes, play
     * only while on the ground, and use playLocalSound, so they are heard only where they are
     * played.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "movementController", 5, this::movementPredicate)
                        .setSoundKeyframeHandler(state -> {
                            if (state.getKeyframeData().getSound().equals("step") && onGround()) {
                                level().playLocalSound(getOnPos(), MLSounds.POSSESSED_ARMOR_STEP.value(), SoundSource.HOSTILE, 1.0F, 1.0F, false);
                            }
                        })
        );
        controllers.add(
                new AnimationController<>(this, "attackController", 0, this::attackPredicate)
                        .triggerableAnim("block_break", LANCER_BLOCK_BREAK_ANIM)
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    @Override
    public void setConfigAttributes() {
        // The lancer's own Config keys supply health and armor, while shared possessed-armor keys
        // supply toughness, damage, knockback and knockback resistance.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.POSSESSED_ARMOR_LANCER_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue(Config.POSSESSED_ARMOR_LANCER_ARMOR.get());
        this.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(Config.POSSESSED_ARMOR_ARMOR_TOUGHNESS.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.POSSESSED_ARMOR_DAMAGE.get());
        this.getAttribute(Attributes.ATTACK_KNOCKBACK).setBaseValue(Config.POSSESSED_ARMOR_ATTACK_KNOCKBACK.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.POSSESSED_ARMOR_KNOCKBACK_RESISTANCE.get());
        // setHealth clamps to the current max health, so it must follow the MAX_HEALTH change to
        // start the mob at the full configured value.
        this.setHealth((float) Config.POSSESSED_ARMOR_LANCER_HEALTH.get().doubleValue());
    }
}
