/*
 * Defines a monster whose AI and GeckoLib animation share two synced flags: running and
 * has-stolen. The goals registered in m_8099_ drive its behaviour. The anonymous panic goal sets
 * the running flag when it starts and clears it when it stops. movementPredicate reads both flags
 * to choose RUN, RUN_TARGET, WALK, IDLE or DEATH. Both flags are written to and read back from a
 * CompoundTag. Spawning applies Config health through setConfigAttributes, and m_6667_ hands the
 * held stack to m_19983_ before its parent runs.
 */
package com.jalvenor.mythsandlegends.entity;

import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.goal.alp.StealItemAndFleeFromPlayerGoal;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AlpEntity extends MLEntity {

    /**
     * Per-instance GeckoLib cache, created together with this entity and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Every clip here is a looping RawAnimation, DEATH included, so whichever one
     * movementPredicate picks keeps repeating until another is chosen.
     */
    private final RawAnimation IDLE = RawAnimation.begin().thenLoop("IDLE" );
    private final RawAnimation WALK = RawAnimation.begin().thenLoop("WALK" );
    private final RawAnimation RUN_TARGET = RawAnimation.begin().thenLoop("RUN_TARGET");
    private final RawAnimation RUN = RawAnimation.begin().thenLoop("RUN");
    private final RawAnimation DEATH = RawAnimation.begin().thenLoop("DEATH");

    /**
     * Both flags live in SynchedEntityData, so the animation predicate sees the value the AI sets.
     * Each is registered against AlpEntity.class and given false in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> DATA_RUNNING = SynchedEntityData.m_135353_(AlpEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_HAS_STOLEN = SynchedEntityData.m_135353_(AlpEntity.class, EntityDataSerializers.f_135035_);

    public AlpEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 4;
    }

    /**
     * Default attribute set built on Monster.m_33035_. The f_22276_ value is only a starting base,
     * because setConfigAttributes overwrites it from Config.ALP_HEALTH at spawn. f_22281_ uses a
     * fixed 2.0 rather than a DefaultMobAttributes constant.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, DefaultMobAttributes.ALP_HEALTH)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22279_, DefaultMobAttributes.ALP_MOVEMENT_SPEED)
                .m_22268_(Attributes.f_22277_, DefaultMobAttributes.ALP_FOLLOW_RANGE);
    }

    @Override
    protected void m_8099_() {
        // Goals are added with ascending numbers: the sun goals (1, 2) and the steal goal (3) come
        // before panic (4), and strolling and looking come last.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RestrictSunGoal(this));
        this.f_21345_.m_25352_(2, new FleeSunGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new StealItemAndFleeFromPlayerGoal(this));
        // Apart from loading, this panic goal is the one place in this class that sets the running
        // flag. Its first override sets the flag before the parent runs, and its second clears it,
        // so the run clips follow this goal's lifetime.
        this.f_21345_.m_25352_(4, new PanicGoal(this, 1.5D){

            @Override
            public void m_8056_() {
                setRunning(true);
                super.m_8056_();
            }

            @Override
            public void m_8041_() {
                setRunning(false);
                super.m_8041_();
            }
        });
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, LivingEntity.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags start false, so a fresh Alp shows IDLE or WALK until something sets running.
        this.f_19804_.m_135372_(DATA_RUNNING, false);
        this.f_19804_.m_135372_(DATA_HAS_STOLEN, false);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // IsRunning is applied only when the key exists and otherwise leaves the current value.
        // HasStolen is read without that check.
        if (pCompound.m_128441_("IsRunning")) {
            this.setRunning(pCompound.m_128471_("IsRunning"));
        }
        this.setHasStolen(pCompound.m_128471_("HasStolen"));
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("IsRunning", this.isRunning());
        pCompound.m_128379_("HasStolen", this.hasStolen());
    }

    @Override
    public void m_8107_() {
        // When m_21527_ holds, m_20254_(2) is called before the parent update, so it applies
        // within the same call.
        boolean flag = this.m_21527_();
        if(flag) {
            this.m_20254_(2);
        }
        super.m_8107_();
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Config values are applied before the parent spawn logic, so health is already configured
        // when the parent runs.
        this.setConfigAttributes();
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public void m_6667_(DamageSource pCause) {
        // The stack from m_21205_ goes to m_19983_ only when f_46443_ is false and m_41619_ is
        // false for the stack. The parent m_6667_ runs in every case afterwards.
        ItemStack itemStack = this.m_21205_();
        if (!this.m_9236_().f_46443_ && !itemStack.m_41619_()) {
            this.m_19983_(itemStack);
        }
        super.m_6667_(pCause);
    }

    // Step sounds are played from the walk animation's sound keyframes instead.
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    public void setRunning(boolean pIsRunning) {
        // The setter and getter are the only access to DATA_RUNNING besides its default in
        // m_8097_.
        this.f_19804_.m_135381_(DATA_RUNNING, pIsRunning);
    }

    @Override
    public boolean isRunning() {
        return this.f_19804_.m_135370_(DATA_RUNNING);
    }

    public void setHasStolen(boolean pHasStolen) {
        this.f_19804_.m_135381_(DATA_HAS_STOLEN, pHasStolen);
    }

    public boolean hasStolen() {
        return this.f_19804_.m_135370_(DATA_HAS_STOLEN);
    }

    @Override
    PlayState movementPredicate(AnimationState<?> state) {
        if(this.m_21224_()) {
            return state.setAndContinue(DEATH);
        }
        if(this.isRunning() && this.hasStolen()) {
            return state.setAndContinue(RUN);
        }
        if (this.isRunning()) {
            return state.setAndContinue(RUN_TARGET);
        }
       return state.isMoving() ? state.setAndContinue(WALK) : state.setAndContinue(IDLE);
    }

    @Override
    PlayState attackPredicate(AnimationState<?> state) {
        // Always STOP, so this predicate never selects an attack clip.
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 5-tick transition, driven by movementPredicate. Its sound
        // handler plays ALP_STEP at m_20097_ on the HOSTILE source, at volume and pitch 1.0. It
        // does so only for keyframes named "step", and only while m_20096_ holds.
        controllers.add(new AnimationController<>(this, "controller", 5, this::movementPredicate)
                .setSoundKeyframeHandler(state -> {
            if (state.getKeyframeData().getSound().equals("step") && this.m_20096_()) {
                this.m_9236_().m_245747_(this.m_20097_(), MLSounds.ALP_STEP.get(), SoundSource.HOSTILE, 1.0F, 1.0F, false);
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    void setConfigAttributes() {
        // Sets the f_22276_ base value from Config.ALP_HEALTH, then passes the same number to
        // m_21153_ as a float. For example, a configured 12.0 gives a base of 12.0 and
        // m_21153_(12.0f).
        this.m_21051_(Attributes.f_22276_).m_22100_(Config.ALP_HEALTH.get());
        this.m_21153_((float) Config.ALP_HEALTH.get().doubleValue());
    }
}
