/*
 * Defines a sword-wielding possessed-armor monster that fights in melee with either a single
 * strike or a combo, animated with GeckoLib. Its default attributes come from createAttributes. On
 * spawn, finalizeSpawn places an iron sword, enchants its gear and overwrites most attributes from
 * Config. The attack controller reads getAnimationId() and getAttackTicks(): id 1 starts one of
 * two strike clips at random and id 3 starts the combo clip, each restarted on one exact tick.
 * getMaxSpawnClusterSize caps each spawn cluster at one mob.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedComboAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedMeleeAttackGoal;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.ChaseTargetGoal;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/*
 * This class defines the behaviour of the Possessed Armor Entity
 * Functionality includes:
 * - Attribute configuration
 * - Melee attack
 * - Automatic equipment registering
 * - Animations
 * - Spawn cluster size restriction
 */
public class PossessedArmorEntity extends AbstractPossessedArmor {

    // GeoCache used by the entity to handle the current animation
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /*
     * Animation references
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    /**
     * Walk and idle loop, while the attack clips and the death clip play once each time they are
     * started.
     */
    private static final RawAnimation ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation ATTACK_COMBO_ANIM = RawAnimation.begin().thenPlay("ATTACK_COMBO");
    private static final RawAnimation ATTACK_ALT_ANIM = RawAnimation.begin().thenPlay("ATTACK_ALT");
    private static final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");

    public PossessedArmorEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // The mob gives 13 experience when killed, set here rather than taken from config.
        this.xpReward = 13;
    }

    /*
     * Entity texture resources
     */
    @Override
    public ResourceLocation getModelResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/possessed_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor.png");
    }

    // Texture used when the Entity suffers some damage
    @Override
    public ResourceLocation getTextureLayerResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_damaged.png");
    }

    /*
     * Configurable attributes
     */
    public static AttributeSupplier.Builder createAttributes() {
        // These are the type's defaults; setConfigAttributes later overwrites six of them, so
        // movement speed, water movement efficiency and follow range keep these values.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.POSSESSED_ARMOR_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.POSSESSED_ARMOR_MOVEMENT)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, DefaultMobAttributes.POSSESSED_ARMOR_WATER_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.POSSESSED_ARMOR_FOLLOW_RANGE)
                .add(Attributes.ARMOR, DefaultMobAttributes.POSSESSED_ARMOR_ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS, DefaultMobAttributes.POSSESSED_ARMOR_ARMOR_TOUGHNESS)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.POSSESSED_ARMOR_DAMAGE)
                .add(Attributes.ATTACK_KNOCKBACK, DefaultMobAttributes.POSSESSED_ARMOR_ATTACK_KNOCKBACK)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.POSSESSED_ARMOR_KNOCKBACK_RESISTANCE);
    }

    /*
     * Registers specific goals for this entity
     */
    @Override
    protected void registerGoals() {
        super.registerGoals();
        // All three goals share priority 3. The melee goal gets 37 and the combo goal 60, and the
        // tick checks of 36 and 59 in attackPredicate are tied to these numbers, so they must
        // change together.
        this.goalSelector.addGoal(3, new AnimatedMeleeAttackGoal(this, 37, 12, 2.7F));
        this.goalSelector.addGoal(3, new AnimatedComboAttackGoal(this, 60, Set.of(10, 35), 2.7f));
        this.goalSelector.addGoal(3, new ChaseTargetGoal(this, false, 1.2D));
    }

    /*
     * Equips the entity and applies the configured attributes on spawn
     */
    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        RandomSource randomsource = pLevel.getRandom();
        // Equipment is placed before enchantments so the sword can be enchanted, and config
        // attributes are applied before the inherited finalizeSpawn runs.
        this.populateDefaultEquipmentSlots(randomsource, difficulty);
        this.populateDefaultEquipmentEnchantments(pLevel, randomsource, difficulty);
        this.setConfigAttributes();
        return super.finalizeSpawn(pLevel, difficulty, spawnType, spawnGroupData);
    }

    /*
     * Registers the weapon that the mob will hold on spawn
     */
    @Override
    protected void populateDefaultEquipmentSlots(RandomSource pRandom, DifficultyInstance pDifficulty) {
        ItemStack item = new ItemStack(Items.IRON_SWORD);
        this.setItemSlot(EquipmentSlot.MAINHAND, item);
        // A drop chance of 0 means the sword never drops. No inherited equipment logic is called,
        // so only the main hand is filled here.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    /*
     * Sets the maximum amount of mobs that can spawn together
     */
    @Override
    public int getMaxSpawnClusterSize() {
        // Returning 1 limits each spawn cluster to a single mob.
        return 1;
    }

    /*
     * AnimationController predicates
     */
    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // Death is checked first, so a dying mob plays DEATH even while it is still moving.
        if (this.isDeadOrDying()) {
            return state.setAndContinue(DEATH_ANIM);
        } else if (state.isMoving()) {
            return state.setAndContinue(WALK_ANIM);
        } else {
            return state.setAndContinue(IDLE_ANIM);
        }
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        } else if (this.getAnimationId() == 1 && this.isAlive() && this.getAttackTicks() == 36) { //MELEE ATTACK - 36 = duration -1
            // On the tick getAttackTicks() is 36, one below the melee goal's 37, the reset makes
            // the play-once clip start again even if the same clip finished last time.
            state.getController().forceAnimationReset();
            return state.setAndContinue(getRandomAttackAnim());
        } else if (this.getAnimationId() == 3 && this.isAlive() && this.getAttackTicks() == 59) { //COMBO ATTACK - 59 = duration -1
            // Same pattern for the combo: tick 59 is one below the combo goal's 60, so the combo
            // clip restarts exactly once per attack.
            state.getController().forceAnimationReset();
            return state.setAndContinue(ATTACK_COMBO_ANIM);
        }
        // On every other tick this returns CONTINUE, so a started one-shot clip runs to its end
        // instead of being stopped.
        return PlayState.CONTINUE;
    }

    /*
     * Registers the animation handlers
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 5 ticks; step keyframes make a sound only while the mob is on the ground,
        // and playLocalSound plays on the local client without a distance delay.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate)
                .setSoundKeyframeHandler(state -> {
                    if (state.getKeyframeData().getSound().equals("step")) {
                        if (this.onGround()) {
                            this.level().playLocalSound(this.getOnPos(), MLSounds.POSSESSED_ARMOR_STEP.value(), SoundSource.HOSTILE, 1, 1,false);
                        }
                    }
                }));
        // A transition of 0 ticks starts an attack clip at once, with no blending.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    /*
     * Stores the reference to the current animation
     */
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /*
     * Sets the entity's attributes based on the configuration file
     */
    @Override
    public void setConfigAttributes() {
        // Overwrites base values from Config for six attributes; movement speed, water movement
        // and follow range keep their defaults.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.POSSESSED_ARMOR_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue(Config.POSSESSED_ARMOR_ARMOR.get());
        this.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(Config.POSSESSED_ARMOR_ARMOR_TOUGHNESS.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.POSSESSED_ARMOR_DAMAGE.get());
        this.getAttribute(Attributes.ATTACK_KNOCKBACK).setBaseValue(Config.POSSESSED_ARMOR_ATTACK_KNOCKBACK.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.POSSESSED_ARMOR_KNOCKBACK_RESISTANCE.get());
        // Health is set after MAX_HEALTH because setHealth clamps to the current maximum; a
        // configured maximum above the default would otherwise leave the mob short of full health.
        this.setHealth((float) Config.POSSESSED_ARMOR_HEALTH.get().doubleValue());
    }

    /*
     * Generates a random number between 1 and 2
     * Retrieves the reference to the attack animation based on the number obtained
     */
    private RawAnimation getRandomAttackAnim() {
        // nextInt(2) yields 0 or 1, and adding 1 gives 1 or 2 with equal odds, so ATTACK and
        // ATTACK_ALT are each chosen about half the time.
        int id = this.getRandom().nextInt(2) + 1;
        return id == 1 ? ATTACK_ANIM : ATTACK_ALT_ANIM;
    }

}
