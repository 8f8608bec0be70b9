// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, hurt and death; only the members this mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.mojang.serialization.Dynamic;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack useItem = ItemStack.EMPTY;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private final Brain<?> brain;

    /** The death counter under both names: the host counts both, and ends at whichever is further on. */
    public int f_20919_;
    public int deathTime;
    /** The swinging flag under both names: the host writes both. */
    public boolean f_20911_;
    public boolean swinging;
    public InteractionHand f_20912_;
    /** Body and head yaw under both names: the host writes both. */
    public float f_20883_;
    public float yBodyRot;
    public float f_20885_;
    public float yHeadRot;
    /** The forward input and the walking speed: a mob's move control sets both, and travel turns them into motion. */
    float zza;
    float speed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        @SuppressWarnings("unchecked")
        AttributeSupplier supplier = DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) type);
        this.attributes = new AttributeMap(supplier);
        this.health = getMaxHealth();
        this.brain = makeBrain(new Dynamic<>(new CompoundTag()));
    }

    // Brain: empty unless the entity provides memories and sensors; the entity ticks it itself.

    protected Brain.Provider<?> brainProvider() {
        return Brain.provider(List.of(), List.of());
    }

    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        return brainProvider().makeBrain(dynamic);
    }

    public Brain<?> getBrain() {
        return brain;
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.builder()
                .add(Attributes.f_22276_)
                .add(Attributes.f_22278_)
                .add(Attributes.f_22279_)
                .add(Attributes.f_22284_)
                .add(Attributes.f_22285_)
                .add(Attributes.f_22288_);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return m_21183_();
    }

    // Attributes and health

    public AttributeMap m_21204_() {
        return attributes;
    }

    public AttributeMap getAttributes() {
        return m_21204_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return getAttributes().getInstance(attribute);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return m_21051_(attribute);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return getAttribute(attribute.value());
    }

    public double m_21133_(Attribute attribute) {
        return getAttributes().getValue(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return m_21133_(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttributeValue(attribute.value());
    }

    public float m_21223_() {
        return health;
    }

    public float getHealth() {
        return m_21223_();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void setHealth(float health) {
        m_21153_(health);
    }

    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public float getMaxHealth() {
        return m_21233_();
    }

    public void m_5634_(float amount) {
        if (getHealth() > 0) {
            setHealth(getHealth() + amount);
        }
    }

    public void heal(float amount) {
        m_5634_(amount);
    }

    public boolean m_21224_() {
        return getHealth() <= 0;
    }

    public boolean isDeadOrDying() {
        return m_21224_();
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && getHealth() > 0;
    }

    public void setYBodyRot(float yaw) {
        this.f_20883_ = this.yBodyRot = yaw;
    }

    public void setYHeadRot(float yaw) {
        this.f_20885_ = this.yHeadRot = yaw;
    }

    public float getYHeadRot() {
        return this.yHeadRot;
    }

    /** The take-off speed of a plain jump. */
    protected float getJumpPower() {
        // Fixed in this stub; Minecraft scales 0.42 by the jump factor of the block underfoot.
        return 0.42F;
    }

    /** Eye to eye, nothing but air between them, in the same level. */
    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != level()) {
            return false;
        }
        Vec3 from = getEyePosition();
        Vec3 to = entity.getEyePosition();
        // Minecraft clips one ray against block collision shapes, so a flower does not block
        // sight. This stub instead samples every quarter block, and any non-air block blocks: eyes
        // 2.1 apart give 9 steps and 8 tested points.
        int steps = (int) Math.ceil(from.distanceTo(to) * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 point = from.add(to.subtract(from).scale((double) i / steps));
            if (!level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir()) {
                return false;
            }
        }
        return true;
    }

    public boolean canStandOnFluid(FluidState fluid) {
        return false;
    }

    public boolean isSensitiveToWater() {
        return false;
    }

    public boolean isAffectedByPotions() {
        return true;
    }

    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    public MobType getMobType() {
        return m_6336_();
    }

    // Ticking

    @Override
    public void m_6075_() {
        super.m_6075_();
        tickEffects();
        if (isDeadOrDying() && !isRemoved()) {
            tickDeath();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!isDeadOrDying()) {
            aiStep();
        }
    }

    /** Runs the entity's own steps (a mob's AI), then travels by its forward input, a little lowered as the host does. */
    public void m_8107_() {
        zza *= 0.98F;
        travel(new Vec3(0, 0, zza));
    }

    public void aiStep() {
        m_8107_();
    }

    /**
     * Moves the entity by its motion, with gravity unless noGravity is set. The input (sideways, up,
     * forward along the yaw) adds to the motion: on the ground by the walking speed, in the air by
     * 0.02. After the move, the ground keeps the friction of the block under the feet times 0.91 of
     * the horizontal motion, the air 0.91.
     */
    public void m_7023_(Vec3 input) {
        // Gravity is added before the move and only off the ground here; Minecraft takes 0.08 from
        // the motion after the move, on the ground too.
        if (!isNoGravity() && !onGround()) {
            setDeltaMovement(getDeltaMovement().add(0, -0.08, 0));
        }
        float friction = level().getBlockState(BlockPos.containing(getX(), getY() - 0.5, getZ())).getBlock().getFriction();
        float kept = onGround() ? friction * 0.91F : 0.91F;
        double push = onGround() ? speed * 0.216 / (friction * friction * friction) : 0.02;
        setDeltaMovement(getDeltaMovement().add((input.lengthSqr() > 1 ? input.normalize() : input).scale(push).yRot(-getYRot() * Mth.DEG_TO_RAD)));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 after = getDeltaMovement();
        // Without gravity the vertical motion keeps 0.91 here, where Minecraft keeps 0.98 either
        // way.
        setDeltaMovement(after.x * kept, after.y * (isNoGravity() ? 0.91 : 0.98), after.z * kept);
    }

    public void travel(Vec3 input) {
        m_7023_(input);
    }

    protected void m_6153_() {
        f_20919_++;
        deathTime++;
        // This stub removes the entity on client and server alike; Minecraft removes it only on
        // the server, after broadcasting the death poof.
        if (Math.max(f_20919_, deathTime) >= 20 && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    protected void tickDeath() {
        m_6153_();
    }

    // Damage and death

    /**
     * Refuses what the entity is invulnerable to (and fire when it is fire-immune), else lowers
     * health by the amount and calls die at zero. The attacker and its victim are remembered on
     * both sides.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || isRemoved() || isDeadOrDying()) {
            return false;
        }
        if (source.is(DamageTypeTags.IS_FIRE) && fireImmune()) {
            return false;
        }
        net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent incoming = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) {
            return false;
        }
        amount = incoming.getAmount();
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
            attacker.setLastHurtMob(this);
        }
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            blockWithShield(source);
            return false;
        }
        // The full amount comes off health. This stub has no armor, Resistance or absorption
        // reduction and no ten-tick invulnerability after a hit, all of which Minecraft applies.
        setHealth(getHealth() - amount);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingDamageEvent.Post(this));
        if (isDeadOrDying()) {
            die(source);
            playSound(getDeathSound(), 1.0F, 1.0F);
        } else {
            playHurtSound(source);
        }
        return true;
    }

    /** While blocking, a hit whose direct source stands in front of this entity is blocked, as the game does. */
    public boolean isDamageSourceBlocked(DamageSource source) {
        Entity from = source.getDirectEntity();
        if (!isBlocking() || from == null || source.is(DamageTypeTags.BYPASSES_SHIELD)) {
            return false;
        }
        Vec3 toSelf = position().subtract(from.position());
        return new Vec3(toSelf.x, 0.0D, toSelf.z).normalize().dot(getLookAngle()) < 0.0D;
    }

    /** A shield raised against an attacker takes the whole hit. */
    protected void blockWithShield(DamageSource source) {
        // The event's result is ignored, so the hit stays blocked; in NeoForge a handler can
        // cancel the block, and Minecraft also wears the shield and knocks the attacker back.
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent(this, source));
    }

    /**
     * Forge's and NeoForge's LivingDeathEvent are posted first (the stand-in carries both forms); a
     * cancelled event keeps the entity from dying.
     */
    public void m_6667_(DamageSource source) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(
                new net.minecraftforge.event.entity.living.LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        // Only the flag and event byte 3 are set; Minecraft's death also drops loot and experience
        // and credits the killer.
        if (!dead && !isRemoved()) {
            dead = true;
            level().broadcastEntityEvent(this, (byte) 3);
        }
    }

    public void die(DamageSource source) {
        m_6667_(source);
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public LivingEntity getLastHurtByMob() {
        return m_21188_();
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public int getLastHurtByMobTimestamp() {
        return m_21213_();
    }

    public void m_6703_(LivingEntity entity) {
        lastHurtByMob = entity;
        lastHurtByMobTimestamp = tickCount;
    }

    public void setLastHurtByMob(LivingEntity entity) {
        m_6703_(entity);
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    public void setLastHurtMob(Entity entity) {
        if (entity instanceof LivingEntity living) {
            lastHurtMob = living;
            lastHurtMobTimestamp = tickCount;
        }
    }

    public boolean m_6779_(LivingEntity target) {
        return target.isAlive() && target != this;
    }

    public boolean canAttack(LivingEntity target) {
        return m_6779_(target);
    }

    /** Pushes away from (x, z) by the strength, less the knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        // No LivingKnockBackEvent is posted, unlike NeoForge, where handlers may change or cancel
        // the push; strength 0.4 with resistance 0.25 becomes 0.3.
        strength *= 1.0 - getAttributeValue(Attributes.f_22278_);
        if (strength > 0) {
            Vec3 motion = getDeltaMovement();
            Vec3 away = new Vec3(x, 0, z).normalize().scale(strength);
            setDeltaMovement(motion.x / 2 - away.x, onGround() ? Math.min(0.4, motion.y / 2 + strength) : motion.y, motion.z / 2 - away.z);
        }
    }

    public void knockback(double strength, double x, double z) {
        m_147240_(strength, x, z);
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return m_7975_(source);
    }

    protected void playHurtSound(DamageSource source) {
        playSound(getHurtSound(source), 1.0F, 1.0F);
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return m_5592_();
    }

    // Effects

    public boolean m_7292_(MobEffectInstance instance) {
        if (!canBeAffected(instance)) {
            return false;
        }
        // A repeat effect replaces the old instance outright; Minecraft merges them, keeping the
        // higher amplifier or longer duration.
        MobEffectInstance old = activeEffects.put(instance.m_19544_(), instance);
        if (old != null) {
            old.m_19544_().removeAttributeModifiers(this, getAttributes(), old.getAmplifier());
        }
        instance.m_19544_().addAttributeModifiers(this, getAttributes(), instance.getAmplifier());
        return true;
    }

    public boolean addEffect(MobEffectInstance instance) {
        return m_7292_(instance);
    }

    /** The handlers of MobEffectEvent.Applicable may refuse the effect. */
    public boolean canBeAffected(MobEffectInstance instance) {
        return net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Applicable(this, instance)).getResult()
                != net.neoforged.neoforge.event.entity.living.MobEffectEvent.Applicable.Result.DO_NOT_APPLY;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public boolean hasEffect(MobEffect effect) {
        return m_21023_(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return hasEffect(effect.value());
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return m_21124_(effect.value());
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance instance = activeEffects.remove(effect);
        if (instance != null) {
            effect.removeAttributeModifiers(this, attributes, instance.getAmplifier());
        }
        return instance != null;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return m_21195_(effect.value());
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return m_21220_();
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            if (!instance.tick(this)) {
                it.remove();
                instance.m_19544_().removeAttributeModifiers(this, attributes, instance.getAmplifier());
            }
        }
    }

    // Equipment and use

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return m_6844_(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        m_8061_(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return m_21120_(hand);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_21008_(hand, stack);
    }

    public ItemStack m_21205_() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getMainHandItem() {
        return m_21205_();
    }

    public ItemStack m_21206_() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public ItemStack getOffhandItem() {
        return m_21206_();
    }

    public void m_6672_(InteractionHand hand) {
        useItem = getItemInHand(hand);
    }

    public void startUsingItem(InteractionHand hand) {
        m_6672_(hand);
    }

    public void m_5810_() {
        useItem = ItemStack.EMPTY;
    }

    public void stopUsingItem() {
        m_5810_();
    }

    /** The use of the item is done: LivingEntityUseItemEvent.Finish is posted with the used stack. */
    public void completeUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        ItemStack used = useItem;
        stopUsingItem();
        // The item's own finishing, as eating, is not run, and no result from the handlers goes
        // back to the hand, unlike Minecraft.
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Finish(this, used));
    }

    public boolean m_6117_() {
        return !useItem.isEmpty();
    }

    public boolean isUsingItem() {
        return m_6117_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public ItemStack getUseItem() {
        return m_21211_();
    }

    public boolean m_21254_() {
        // Blocking starts at once here; Minecraft counts a raised shield only after five ticks of
        // use.
        return isUsingItem() && useItem.getItem() instanceof ShieldItem;
    }

    public boolean isBlocking() {
        return m_21254_();
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        f_20911_ = true;
        swinging = true;
        f_20912_ = hand;
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        m_21011_(hand, updateSelf);
    }

    public void m_6674_(InteractionHand hand) {
        swing(hand, false);
    }

    public void swing(InteractionHand hand) {
        m_6674_(hand);
    }
}
