// Stand-in for Minecraft's Mob: goals, target, move and look controls; only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    public final GoalSelector goalSelector;
    public final GoalSelector f_21346_;
    public final GoalSelector targetSelector;
    protected MoveControl f_21342_;
    protected LookControl f_21365_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    private LivingEntity target;
    private final float[] dropChances = new float[EquipmentSlot.values().length];

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = this.goalSelector = new GoalSelector();
        this.f_21346_ = this.targetSelector = new GoalSelector();
        this.f_21342_ = new MoveControl(this);
        this.f_21365_ = new LookControl(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.isClientSide()) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().add(Attributes.f_22277_, 16.0).add(Attributes.f_22282_);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return m_21552_();
    }

    protected void m_8099_() {
    }

    protected void registerGoals() {
        m_8099_();
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    protected PathNavigation createNavigation(Level level) {
        return m_6037_(level);
    }

    @Override
    protected void m_8097_() {
    }

    public int getExperienceReward() {
        return f_21364_;
    }

    // Target

    public LivingEntity m_5448_() {
        return target;
    }

    public LivingEntity getTarget() {
        return m_5448_();
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public void setTarget(LivingEntity target) {
        m_6710_(target);
    }

    // Controls

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public MoveControl getMoveControl() {
        return m_21566_();
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public LookControl getLookControl() {
        return m_21563_();
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public PathNavigation getNavigation() {
        return m_21573_();
    }

    /** Turns the body toward the entity at once. */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.getX() - getX();
        double dz = entity.getZ() - getZ();
        setYRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F);
        f_20883_ = getYRot();
    }

    public void lookAt(Entity entity, float maxYaw, float maxPitch) {
        m_21391_(entity, maxYaw, maxPitch);
    }

    // AI

    @Override
    public void m_8107_() {
        if (!level().isClientSide()) {
            m_6140_();
        }
        super.m_8107_();
    }

    /** Targets, goals, navigation, the mob's own step, then the move and look controls. */
    protected void m_6140_() {
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
        m_8024_();
        f_21342_.tick();
        f_21365_.tick();
    }

    protected void m_8024_() {
    }

    protected void customServerAiStep() {
        m_8024_();
    }

    /** Hits the target for the attack damage and pushes it by the attack knockback. */
    public boolean m_7327_(Entity target) {
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        boolean hurt = target.hurt(damageSources().m_269333_(this), damage);
        if (hurt && target instanceof LivingEntity living) {
            double knockback = getAttributes().hasAttribute(Attributes.f_22282_) ? getAttributeValue(Attributes.f_22282_) : 0;
            if (knockback > 0) {
                float yaw = getYRot() * Mth.DEG_TO_RAD;
                living.knockback(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
            }
        }
        return hurt;
    }

    public boolean doHurtTarget(Entity target) {
        return m_7327_(target);
    }

    // Sounds

    protected SoundEvent m_7515_() {
        return null;
    }

    protected SoundEvent getAmbientSound() {
        return m_7515_();
    }

    public void m_8032_() {
        m_5496_(m_7515_(), 1.0F, 1.0F);
    }

    public void playAmbientSound() {
        m_8032_();
    }

    // Spawning

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        return m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    protected void m_213946_(RandomSource random, DifficultyInstance difficulty) {
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances[slot.ordinal()] = chance;
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        m_21409_(slot, chance);
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return m_6785_(distanceToClosestPlayer);
    }

    /** A mob may spawn where the block below it is not air. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return !level.getBlockState(pos.below()).isAir();
    }

    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return m_217057_(type, level, reason, pos, random);
    }

    public void swingMainHand() {
        swing(InteractionHand.MAIN_HAND);
    }
}
