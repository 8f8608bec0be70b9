package com.jalvenor.mythsandlegends.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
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
import net.minecraft.world.level.Level;

/**
 * Hostile dog mob that howls to blind and slow players and grows stronger at night when badly
 * hurt.
 */
public class CadejoEntity extends Monster {
    public CadejoEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.xpReward = 12;
    }



    /**
     * Ticks until the first howl; after each howl it resets to 1000, about 50 seconds.
     */
    private int howlCooldown = 200;

    public static AttributeSupplier.Builder createAttributes(){
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3f)
                .add(Attributes.ATTACK_DAMAGE, 6.0D);
    }

    @Override
    protected void registerGoals(){
        super.registerGoals();
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Speed 1.6 multiplies movement speed; true keeps chasing a target after losing sight of
        // it.
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.6D, true));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1D));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }


    //AI Step: howl at nearby players and give Cadejo a Night Fury at low health during the night
    @Override
    public void aiStep() {
        // Runs on both client and server; only howl() limits its effects to the server.
        super.aiStep();
        if (howlCooldown > 0) {
            howlCooldown--;
        }

        //Basic howl mechanic that inflicts effects on nearby players
        // Check for nearby players within a 10-block radius
        List<Player> players = this.level().getEntitiesOfClass(
                Player.class,
                this.getBoundingBox().inflate(10.0D)
        );

        // If a player is within range, the cooldown has expired and the Cadejo is alive
        if (!players.isEmpty() && howlCooldown <= 0 && !this.isDeadOrDying()) {
            this.howl();
            howlCooldown = 1000;
        }

        // If it's night time, increase speed and damage if health is less than 30%
        if (this.level().isNight() && this.getHealth() < (this.getMaxHealth() * 0.3)) {
            // Increase speed and damage only during night if health < 30%
            activateNightFury();
        } else {
            // Revert speed and damage to default stats if it's not night or if health >= 30%
            deactivateNightFury();
        }
    }

    //Set up particle effects for howl
    @Override
    public void handleEntityEvent(byte pEvent) {
        super.handleEntityEvent(pEvent);

        // Event 1 is the one sent by howl(); ten soul particles drift upward with random sideways
        // spread.
        if(pEvent == 1) {
            for(int i = 0; i < 10; i++) {
                this.level().addParticle(ParticleTypes.SOUL,
                        this.getX(),
                        this.getY() + 0.5D,
                        this.getZ(),
                        Math.random() - 0.5D, Math.random(), Math.random() - 0.5D);
            }
        }
    }

    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        // Refusing damage while dying stops repeated death handling.
        if(this.isDeadOrDying()) return false;
        // Any fire-tagged damage is refused, so fire and lava never hurt the Cadejo.
        if(pSource.is(DamageTypeTags.IS_FIRE)) {return false;}
        if(super.hurt(pSource, pAmount)){return true;}
         return false;
    }

    protected SoundEvent getAmbientSound() {
        // Plays the lower-pitched sound directly and returns null so the default sound does not
        // also play.
        this.playSound(SoundEvents.WOLF_AMBIENT, 1.0F, 0.6f);
        return null;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        // Same pattern as the ambient sound: play at low pitch here and return null.
        this.playSound(SoundEvents.WOLF_HURT, 1.0F, 0.6f);
        return null;
    }

    @Override
    protected SoundEvent getDeathSound(){
        return SoundEvents.WOLF_DEATH;
    }

    /**
     * Sets base values rather than adding modifiers, so repeated calls every tick do not stack.
     */
    private void activateNightFury() {
        // Increase speed and damage
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(12.0D);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5D);  // increased speed
    }

    /**
     * These values differ from createAttributes (6 damage, 0.3 speed), so the first tick after
     * spawn lowers speed and raises damage.
     */
    private void deactivateNightFury() {
        // Revert speed and damage to default stats
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(8.0D);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);
    }

    public void howl() {
        // Server only: the entity event and the broadcast sound reach clients, and effects stay
        // server-authoritative.
        if (!level().isClientSide()) {
            // Trigger sound and particles
            this.level().broadcastEntityEvent(this, (byte) 1);  // particles
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.WOLF_HOWL, SoundSource.HOSTILE, 1.0f, 0.6f);
            List<Player> nearbyPlayers = this.level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(5.0D));
            // Amplifier 0 is level I; reapplying while active just refreshes the duration.
            for (Player player : nearbyPlayers) {
                // Apply blindness (10 seconds)
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 0)); // 200 ticks = 10 seconds
                // Apply slowness (10 seconds) to nearby players
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 0)); // 200 ticks = 10 seconds
            }
        }
    }

}
