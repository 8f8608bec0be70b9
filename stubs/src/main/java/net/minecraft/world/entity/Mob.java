// Stand-in for Minecraft's Mob: goals, target, move and look controls; only the members this mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    public final GoalSelector goalSelector;
    public final GoalSelector f_21346_;
    public final GoalSelector targetSelector;
    /*
     * The controls, the navigation and the experience reward under both names. The host sets both
     * names to one value; a subclass replaces one of them, and the host reads the one that no longer
     * holds what the host set.
     */
    protected MoveControl f_21342_;
    protected MoveControl moveControl;
    protected LookControl f_21365_;
    protected LookControl lookControl;
    protected PathNavigation f_21344_;
    protected PathNavigation navigation;
    protected int f_21364_;
    protected int xpReward;
    private MoveControl hostMoveControl;
    private LookControl hostLookControl;
    private PathNavigation hostNavigation;
    private int hostXpReward;
    private LivingEntity target;
    private boolean aggressive;
    private boolean noAi;
    private final float[] dropChances = new float[EquipmentSlot.values().length];
    private final Map<PathType, Float> pathfindingMalus = new EnumMap<>(PathType.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = this.goalSelector = new GoalSelector();
        this.f_21346_ = this.targetSelector = new GoalSelector();
        this.f_21342_ = this.moveControl = this.hostMoveControl = new MoveControl(this);
        this.f_21365_ = this.lookControl = this.hostLookControl = new LookControl(this);
        this.f_21344_ = this.navigation = this.hostNavigation = createNavigation(level);
        if (level != null && !level.isClientSide()) {
            registerGoals();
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

    /** Sets the reward under both names. */
    protected void setHostXpReward(int reward) {
        this.f_21364_ = this.xpReward = this.hostXpReward = reward;
    }

    public int getExperienceReward() {
        return xpReward != hostXpReward ? xpReward : f_21364_;
    }

    // Target

    public LivingEntity m_5448_() {
        return target;
    }

    public LivingEntity getTarget() {
        return m_5448_();
    }

    /** The handlers of LivingChangeTargetEvent may pick another target. */
    public void m_6710_(LivingEntity target) {
        this.target = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent(this, target)).getNewAboutToBeSetTarget();
    }

    public void setTarget(LivingEntity target) {
        m_6710_(target);
    }

    // Controls

    public MoveControl m_21566_() {
        return f_21342_ != hostMoveControl ? f_21342_ : moveControl;
    }

    public MoveControl getMoveControl() {
        return m_21566_();
    }

    public LookControl m_21563_() {
        return f_21365_ != hostLookControl ? f_21365_ : lookControl;
    }

    public LookControl getLookControl() {
        return m_21563_();
    }

    public PathNavigation m_21573_() {
        return f_21344_ != hostNavigation ? f_21344_ : navigation;
    }

    public PathNavigation getNavigation() {
        return m_21573_();
    }

    /** The path cost of a kind of ground; the stand-in keeps what is set and finds no paths by it. */
    public void setPathfindingMalus(PathType type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    /** What was set, or 0 for a kind never set. */
    public float getPathfindingMalus(PathType type) {
        return pathfindingMalus.getOrDefault(type, 0.0F);
    }

    public boolean isPathFinding() {
        return !getNavigation().isDone();
    }

    public int getMaxHeadXRot() {
        return 40;
    }

    /** A mob without AI runs none of its goals, navigation or controls. */
    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    /** The move control's speed, which a mob also takes as its forward input. */
    public void setSpeed(float speed) {
        this.speed = this.zza = speed;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean isAggressive() {
        return aggressive;
    }

    /** Turns the body toward the entity at once. */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.getX() - getX();
        double dz = entity.getZ() - getZ();
        // Both limits are ignored and the pitch is left alone, unlike Minecraft, which turns yaw
        // and pitch by at most the given steps.
        setYRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F);
        setYBodyRot(getYRot());
    }

    public void lookAt(Entity entity, float maxYaw, float maxPitch) {
        m_21391_(entity, maxYaw, maxPitch);
    }

    // AI

    @Override
    public void m_8107_() {
        if (!level().isClientSide() && !noAi) {
            serverAiStep();
        }
        super.m_8107_();
    }

    /** Targets, goals, navigation, the mob's own step, then the move and look controls. */
    protected void m_6140_() {
        // Goals are selected every tick here, unlike Minecraft, which runs full selection only
        // every other tick; there is also no sensing or jump control step.
        targetSelector.tick();
        goalSelector.tick();
        getNavigation().tick();
        customServerAiStep();
        getMoveControl().tick();
        getLookControl().tick();
    }

    protected void serverAiStep() {
        m_6140_();
    }

    protected void m_8024_() {
    }

    protected void customServerAiStep() {
        m_8024_();
    }

    /** In daylight, under open sky, and not with its eyes in water. */
    public boolean m_21527_() {
        // No brightness, random chance or rain check here, so this holds every tick in daylight;
        // Minecraft also needs bright light, rolls a chance and spares a mob in rain.
        return level().isDay() && !isUnderWater()
                && level().canSeeSky(BlockPos.containing(getX(), getEyeY(), getZ()));
    }

    public boolean isSunBurnTick() {
        return m_21527_();
    }

    /**
     * Hits the target for the attack damage and pushes it by the attack knockback; a landed hit
     * plays the attack sound.
     */
    public boolean m_7327_(Entity target) {
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        boolean hurt = target.hurt(damageSources().mobAttack(this), damage);
        if (hurt) {
            if (target instanceof LivingEntity living) {
                double knockback = getAttributes().hasAttribute(Attributes.f_22282_) ? getAttributeValue(Attributes.f_22282_) : 0;
                if (knockback > 0) {
                    float yaw = getYRot() * Mth.DEG_TO_RAD;
                    living.knockback(knockback * 0.5, Math.sin(yaw), -Math.cos(yaw));
                }
            }
            setLastHurtMob(target);
            playAttackSound();
        }
        return hurt;
    }

    public boolean doHurtTarget(Entity target) {
        return m_7327_(target);
    }

    // Interaction

    /** A player's use of the mob goes to the mob's own interaction. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return mobInteract(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    /** The stand-in has no leads. */
    public boolean mayBeLeashed() {
        return false;
    }

    // Sounds

    protected SoundEvent m_7515_() {
        return null;
    }

    protected SoundEvent getAmbientSound() {
        return m_7515_();
    }

    public void m_8032_() {
        // Plays at volume and pitch 1 even when the sound is null, where Minecraft skips a null
        // sound and uses the mob's own volume and voice pitch.
        playSound(getAmbientSound(), 1.0F, 1.0F);
    }

    public void playAmbientSound() {
        m_8032_();
    }

    protected void playAttackSound() {
    }

    // Spawning

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        return spawnData;
    }

    /** The older form, with the entity tag. */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        return m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    /**
     * The newer form, which the host calls: an override of it runs first, and its super call reaches
     * an override of the older form.
     */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData) {
        return m_6518_(level, difficulty, reason, spawnData, null);
    }

    /** How many of this mob may spawn together. */
    public int getMaxSpawnClusterSize() {
        return 4;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        m_213945_(random, difficulty);
    }

    protected void m_213946_(RandomSource random, DifficultyInstance difficulty) {
    }

    /** The newer form takes the level as well. */
    protected void populateDefaultEquipmentEnchantments(ServerLevelAccessor level, RandomSource random, DifficultyInstance difficulty) {
        m_213946_(random, difficulty);
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances[slot.ordinal()] = chance;
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        m_21409_(slot, chance);
    }

    /** Kept as set; the stand-in's levels despawn no mob. */
    private boolean persistenceRequired;

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return m_6785_(distanceToClosestPlayer);
    }

    /** A mob may spawn where the block below it is not air. */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Any block but air will do, where Minecraft asks the block below whether the type may
        // spawn on it and lets spawners skip that check.
        return !level.getBlockState(pos.below()).isAir();
    }

    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return m_217057_(type, level, reason, pos, random);
    }

    public void swingMainHand() {
        swing(InteractionHand.MAIN_HAND);
    }
}
