/*
 * Defines a bow-wielding possessed-armor monster that fights at range and is drawn with GeckoLib.
 * The type's default attributes come from createAttributes. On spawn, finalizeSpawn gives the mob
 * a bow, enchants its gear and overwrites most attributes with values from Config. The ranged goal
 * calls performRangedAttack, which builds an arrow from the held bow and fires it aimed above the
 * target. Two animation controllers read entity state each frame: one picks death, walk or idle,
 * and the other plays the looping shot animation while getAnimationId() returns 2.
 */
package com.jalvenor.mythsandlegends.entity.enemy.monster;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.generic.AnimatedRangedAttackGoal;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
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
 * This class defines the behaviour of the Possessed Armor Archer Entity
 * Functionality includes:
 * - Attribute configuration
 * - Ranged attack
 * - Automatic equipment registering
 * - Animations
 * - Custom entity spawn
 */
public class PossessedArmorArcherEntity extends AbstractPossessedArmor implements RangedAttackMob {

    // GeoCache used by the entity to handle the current animation
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    /*
     * Animation references
     */
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");

    /**
     * Walk, idle and the shot animation loop for as long as they are selected, while the death
     * clip below plays only once.
     */
    private final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");

    private final RawAnimation RANGED_ATTACK_ANIM = RawAnimation.begin().thenLoop("RANGED_ATTACK");

    private final RawAnimation DEATH_ANIM = RawAnimation.begin().thenPlay("DEATH");

    public PossessedArmorArcherEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /*
     * Entity texture resources
     */
    @Override
    public ResourceLocation getModelResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "geo/entity/possessed_armor_archer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_archer.png");
    }

    // Texture used when the Entity suffers some damage
    @Override
    public ResourceLocation getTextureLayerResource() {
        return ResourceLocation.fromNamespaceAndPath("mythsandlegends", "textures/entity/possessed_armor/possessed_armor_archer_damaged.png");
    }

    /*
     * Configurable attributes
     */
    public static AttributeSupplier.Builder createAttributes() {
        // These are the type's defaults; setConfigAttributes later overwrites six of them, so
        // movement speed, water movement efficiency and follow range keep these values.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_MOVEMENT)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_DAMAGE)
                .add(Attributes.ATTACK_KNOCKBACK, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_WATER_MOVEMENT)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.POSSESSED_ARMOR_ARCHER_FOLLOW_RANGE);
    }

    /*
     * Registers specific goals for this entity
     */
    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Added after the inherited goals at priority 4; a goal with a lower number takes
        // precedence and can preempt this one when both need the same control flags.
        this.goalSelector.addGoal(4, new AnimatedRangedAttackGoal<>(this, 1.0D, 5, 15.0f));
    }

    /*
     * Equips the entity and applies the configured attributes on spawn
     */
    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        RandomSource randomsource = pLevel.getRandom();
        // Equipment is placed before enchantments so the fresh bow is among the items that can be
        // enchanted, and the config attributes are applied before the inherited finalizeSpawn
        // runs.
        this.populateDefaultEquipmentSlots(randomsource, difficulty);
        this.populateDefaultEquipmentEnchantments(pLevel, randomsource, difficulty);
        this.setConfigAttributes();
        return super.finalizeSpawn(pLevel, difficulty, spawnType, spawnGroupData);
    }

    /*
     * Registers the weapon that the mob will hold on spawn
     */
    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        ItemStack bow = new ItemStack(Items.BOW);
        this.setItemInHand(InteractionHand.MAIN_HAND, bow);
        // A drop chance of 0 means the bow never drops on death; the bow is placed before the
        // inherited equipment logic runs, which may fill further slots.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        super.populateDefaultEquipmentSlots(random, difficulty);
    }

    /*
     * Entity ranged attack behaviour and functionality
     */
    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        // getWeaponHoldingHand picks the main hand when it holds a BowItem and the off hand
        // otherwise, so itemstack is whatever sits in that hand.
        ItemStack itemstack = this.getItemInHand(ProjectileUtil.getWeaponHoldingHand(this,
                item -> item instanceof BowItem));
        ItemStack itemstack1 = this.getProjectile(itemstack);
        AbstractArrow abstractarrow = this.getArrow(itemstack1, velocity, itemstack);
        // customArrow lets the held bow item replace the arrow entity; the instanceof check skips
        // this when the held item is not a projectile weapon.
        if (itemstack.getItem() instanceof ProjectileWeaponItem projectileweaponitem) {
            abstractarrow = projectileweaponitem.customArrow(abstractarrow, itemstack1, itemstack);
        }

        // d0 and d2 are the horizontal offsets to the target, d1 runs from the arrow to one third
        // of the target's height, and d3 is the horizontal distance. For a target 3 blocks east
        // and 4 north, d3 is 5, so 1.0 is added to d1 to arc the shot against gravity.
        double d0 = target.getX() - this.getX();
        double d1 = target.getY(0.3333333333333333D) - abstractarrow.getY();
        double d2 = target.getZ() - this.getZ();
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        // Speed is 1.6. The spread is 14 minus 4 times the difficulty id, giving 14 on peaceful,
        // 10 on easy, 6 on normal and 2 on hard, so shots grow tighter on harder difficulties.
        abstractarrow.shoot(d0, d1 + d3 * 0.20000000298023224D, d2, 1.6F, (float)(14 - this.level().getDifficulty().getId() * 4));
        // The pitch is 1 divided by a value from 0.8 to 1.2, so it ranges from about 0.83 to 1.25
        // for each shot.
        this.playSound(SoundEvents.ARROW_SHOOT, 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
        // The arrow enters the world only here, after shoot has already set its velocity.
        this.level().addFreshEntity(abstractarrow);
    }

    /*
     * Retrieves the arrow ItemStack as a projectile
     */
    private AbstractArrow getArrow(ItemStack arrow, float velocity, @javax.annotation.Nullable ItemStack bow) {
        // Delegates to ProjectileUtil.getMobArrow to build the arrow entity for this mob from the
        // ammo stack, passing the velocity value and the weapon through unchanged.
        return ProjectileUtil.getMobArrow(this, arrow, velocity, bow);
    }

    /*
     * AnimationController predicates
     */
    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // Death is checked first, so a dying mob plays DEATH even while it is still moving.
        if (isDeadOrDying()) {
            return state.setAndContinue(this.DEATH_ANIM);
        } else if (state.isMoving()) {
            return state.setAndContinue(this.WALK_ANIM);
        } else {
            return state.setAndContinue(this.IDLE_ANIM);
        }
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        if (isDeadOrDying()) {
            return PlayState.STOP;
        } else if (this.getAnimationId() == 2 && isAlive()) {
            return state.setAndContinue(this.RANGED_ATTACK_ANIM);
        } else {
            return PlayState.STOP;
        }
    }

    /*
     * Registers the animation handlers
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 5 ticks. The keyframe handler plays the step sound only for keyframes named
        // step and only while the mob is on the ground, so airborne walk frames stay silent;
        // playLocalSound plays on the local client without a distance delay.
        controllers.add(new AnimationController<>(this, "movementController", 5, this::movementPredicate)
                .setSoundKeyframeHandler(state -> {
                    if (state.getKeyframeData().getSound().equals("step")) {
                        if (this.onGround()) {
                            this.level().playLocalSound(this.getOnPos(), MLSounds.POSSESSED_ARMOR_STEP.value(), SoundSource.HOSTILE, 1, 1,false);
                        }
                    }
                }));
        // A transition of 0 ticks switches the shot animation in and out at once instead of
        // blending.
        controllers.add(new AnimationController<>(this, "attackController", 0, this::attackPredicate));
    }

    /*
     * Stores the reference to the current animation
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /*
     * Sets the entity's attributes based on the configuration file
     */
    @Override
    public void setConfigAttributes() {
        // Overwrites base values from Config for six attributes; movement speed, water movement
        // and follow range are left at their createAttributes defaults.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.POSSESSED_ARMOR_ARCHER_HEALTH.get());
        this.getAttribute(Attributes.ARMOR).setBaseValue(Config.POSSESSED_ARMOR_ARCHER_ARMOR.get());
        this.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(Config.POSSESSED_ARMOR_ARCHER_ARMOR_TOUGHNESS.get());
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.POSSESSED_ARMOR_ARCHER_DAMAGE.get());
        this.getAttribute(Attributes.ATTACK_KNOCKBACK).setBaseValue(Config.POSSESSED_ARMOR_ARCHER_ATTACK_KNOCKBACK.get());
        this.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.POSSESSED_ARMOR_ARCHER_KNOCKBACK_RESISTANCE.get());

        // Health is set last because setHealth clamps to the current max health. If it ran before
        // MAX_HEALTH was updated, a configured maximum above the default would leave the mob below
        // full health.
        this.setHealth((float) Config.POSSESSED_ARMOR_ARCHER_HEALTH.getAsDouble());
    }
}
