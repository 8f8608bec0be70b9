/*
 * Drives a GeckoLib-animated boss whose fights are run by a Brain from BlackCharroAi rather than
 * goals. The server tick first checks for a phase change, which plays a 50-tick staged transition
 * with particles, sounds and visual-only lightning, then ticks the brain and updates the red,
 * screen-darkening boss bar. Damage is ignored during spawn or transition ticks, raised by 40% in
 * phase 3, and hands the attacker to the brain as ATTACK_TARGET. Synced animation ids and
 * transition ticks pick the animations each client plays. Death runs a 120-tick effect sequence
 * before removal. The arena centre and last phase persist in NBT.
 */
package com.jalvenor.mythsandlegends.entity.enemy.boss;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;
import com.jalvenor.mythsandlegends.Config;
import com.jalvenor.mythsandlegends.api.boss.BlackCharroAttackType;
import com.jalvenor.mythsandlegends.api.util.MLParticleGeneratorHelper;
import com.jalvenor.mythsandlegends.api.util.MLSendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.client.config.DefaultMobAttributes;
import com.jalvenor.mythsandlegends.entity.ai.brain.BlackCharroAi;
import com.jalvenor.mythsandlegends.entity.effects.CursedLightningEntity;
import com.jalvenor.mythsandlegends.entity.effects.EffectScreenShake;
import com.jalvenor.mythsandlegends.entity.enemy.MLBossEntity;
import com.jalvenor.mythsandlegends.network.packet.BossMusicPacket;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLMemories;
import com.jalvenor.mythsandlegends.registry.MLSensors;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlackCharroEntity extends MLBossEntity {

    /**
     * Per-instance GeckoLib cache returned by getAnimatableInstanceCache; the controllers
     * registered in registerControllers hold their state here.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Looping animations (idle, walk) keep playing while their predicate returns them; the
     * thenPlay clips below run once each time their predicate selects them.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("WALK");
    private static final RawAnimation SPAWN_ANIM = RawAnimation.begin().thenPlay("SPAWN");
    private static final RawAnimation DEATH_ANIMATION = RawAnimation.begin().thenPlay("DEATH");
    private static final RawAnimation TRANSITION_ANIM = RawAnimation.begin().thenPlay("PHASE_TRANSITION");
    private static final RawAnimation VERTICAL_ATTACK_ANIM = RawAnimation.begin().thenPlay("ATTACK");
    private static final RawAnimation ATTACK_COMBO = RawAnimation.begin().thenPlay("ATTACK_COMBO");
    private static final RawAnimation STAB_ATTACK_ANIM = RawAnimation.begin().thenPlay("STAB_ATTACK");
    private static final RawAnimation AMBUSH_ATTACK_ANIM = RawAnimation.begin().thenPlay("AMBUSH_ATTACK");
    private static final RawAnimation LUNGE_ATTACK_ANIM = RawAnimation.begin().thenPlay("LUNGE_ATTACK");
    private static final RawAnimation SUMMON_ANIM = RawAnimation.begin().thenPlay("SUMMON");
    private static final RawAnimation START_JUMP_ANIM = RawAnimation.begin().thenPlay("START_JUMP");
    private static final RawAnimation JUMP_ANIM = RawAnimation.begin().thenPlay("JUMP");
    private static final RawAnimation TELEPORT_ANIM = RawAnimation.begin().thenPlay("TELEPORT");

    /**
     * Client-only ring of the last three positions, shifted once per client tick by
     * updateAfterImages, with index 2 the newest.
     */
    private final Vec3[] afterImagePositions = new Vec3[3];
    /**
     * Total length of a phase transition. checkPhaseTransition counts it down, so elapsed runs
     * 0..49 and is split into 20 buildup ticks, 10 unleash ticks and 20 settle ticks.
     */
    private static final int PHASE_TRANSITION_TICKS = 50;
    private static final int TRANSITION_BUILDUP_TICKS = 20; // Ticks antes del estallido visual
    /**
     * Unleash covers elapsed 20..29, and the remaining 20 ticks up to 50 are the settle stage.
     */
    private static final int TRANSITION_UNLEASH_TICKS = 10;
    /**
     * Ticks until the next taunt. handleMessageCooldown counts it down, and setConfigAttributes
     * replaces this default with the configured value when the boss spawns.
     */
    private int combatMessageCooldown = DefaultMobAttributes.BLACK_CHARRO_MESSAGE_COOLDOWN;
    /**
     * Phase last fully transitioned into. It starts at 1, so any other value from getBossPhase
     * starts a transition.
     */
    private int lastPhase = 1;

    // ANIMATION IDS
    public static final int TRANSITION = 4;
    /**
     * Values stored with setAnimationId and read by attackPredicate and spawnPredicate. Id 0 is
     * the reset value written when a transition ends, and no controller plays anything for it.
     */
    public static final int VERTICAL_ATTACK = 5;
    public static final int HORIZONTAL_ATTACK = 6;
    public static final int STAB_ATTACK = 7;
    public static final int LUNGE_ATTACK = 8;
    public static final int CURSED_LIGHTNING = 9;
    public static final int SUMMON_ATTACK = 10;
    public static final int START_JUMP = 11;
    public static final int JUMP = 12;
    public static final int AMBUSH_ATTACK = 13;

    // ===== SYNCED DATA =====
    private static final EntityDataAccessor<Optional<BlockPos>> DATA_ARENA_CENTER_POS =
            SynchedEntityData.defineId(BlackCharroEntity.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);

    // ===== BRAIN TYPES =====
    protected static final ImmutableList<? extends SensorType<? extends Sensor<? super BlackCharroEntity>>> SENSOR_TYPES =
            ImmutableList.of(
                    SensorType.NEAREST_LIVING_ENTITIES,
                    SensorType.NEAREST_PLAYERS,
                    SensorType.HURT_BY,
                    MLSensors.BLACK_CHARRO_ATTACK_SENSOR.get()
            );

    /**
     * Memory slots the brain is built with in brainProvider. The custom entries hold the current
     * attack choice and one cooldown per attack kind for the BlackCharroAi behaviours.
     */
    protected static final ImmutableList<? extends MemoryModuleType<?>> MEMORY_TYPES =
            ImmutableList.of(
                    // Vanilla
                    MemoryModuleType.NEAREST_LIVING_ENTITIES,
                    MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES,
                    MemoryModuleType.NEAREST_VISIBLE_PLAYER,
                    MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER,
                    MemoryModuleType.LOOK_TARGET,
                    MemoryModuleType.WALK_TARGET,
                    MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE,
                    MemoryModuleType.PATH,
                    MemoryModuleType.ATTACK_TARGET,
                    MemoryModuleType.ATTACK_COOLING_DOWN,
                    MemoryModuleType.HURT_BY,
                    MemoryModuleType.HURT_BY_ENTITY,
                    // Custom
                    MLMemories.CURRENT_ATTACK.get(),
                    MLMemories.VERTICAL_COOLDOWN.get(),
                    MLMemories.HORIZONTAL_COOLDOWN.get(),
                    MLMemories.STAB_COOLDOWN.get(),
                    MLMemories.LUNGE_COOLDOWN.get(),
                    MLMemories.LAST_MELEE_ATTACK.get(),
                    MLMemories.SUMMON_COOLDOWN.get(),
                    MLMemories.AMBUSH_COOLDOWN.get(),
                    MLMemories.SHADOW_HORSE_COOLDOWN.get()
            );

    // ===== CONSTRUCTOR =====
    public BlackCharroEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        // Persistence is required so the boss is never despawned by distance or idle time. The 150
        // xpReward is granted on death.
        super(pEntityType, pLevel);
        this.xpReward = 150;
        this.setPersistenceRequired();
    }

    /**
     * One bar per boss, shown to players in startSeenByPlayer and hidden in stopSeenByPlayer.
     * customServerAiStep refreshes its fill every server tick.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            this.getDisplayName(),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    ).setDarkenScreen(true);

    // ===== ENTITY DATA SYNCING =====
    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // Starts empty. finalizeSpawn fills it with the spawn block if nothing has set it, and
        // readAdditionalSaveData restores it on load.
        pBuilder.define(DATA_ARENA_CENTER_POS, Optional.empty());
    }

    // ===== SAVE/LOAD DATA =====
    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        // Only written when present, so a boss without an arena centre saves no ArenaCenter tag
        // and loads back with the empty default.
        this.entityData.get(DATA_ARENA_CENTER_POS).ifPresent(pos ->
                pCompound.put("ArenaCenter", NbtUtils.writeBlockPos(pos))
        );
        pCompound.putInt("LastPhase", lastPhase);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        if (pCompound.contains("ArenaCenter")) {
            // readBlockPos yields an empty Optional when the tag can't be read, in which case the
            // arena centre stays unset.
            NbtUtils.readBlockPos(pCompound, "ArenaCenter")
                    .ifPresent(this::setArenaCenterPos);
        }
        if (pCompound.contains("LastPhase")) {
            // When the tag exists, lastPhase is set from getBossPhase() instead of the stored int.
            // The first checkPhaseTransition after loading compares against the phase reported at
            // load time.
            this.lastPhase = getBossPhase();
        }
    }

    // ===== ATTRIBUTES =====
    public static AttributeSupplier.Builder createAttributes() {
        // Defaults used when the entity type's attributes are registered. setConfigAttributes
        // later overwrites health, armour, damage and knockback resistance from Config, while
        // movement speed and follow range keep these values.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, DefaultMobAttributes.BLACK_CHARRO_HEALTH)
                .add(Attributes.ARMOR, DefaultMobAttributes.BLACK_CHARRO_ARMOR)
                .add(Attributes.ATTACK_DAMAGE, DefaultMobAttributes.BLACK_CHARRO_DAMAGE)
                .add(Attributes.MOVEMENT_SPEED, DefaultMobAttributes.BLACK_CHARRO_MOVEMENT)
                .add(Attributes.KNOCKBACK_RESISTANCE, DefaultMobAttributes.BLACK_CHARRO_KNOCKBACK_RESISTANCE)
                .add(Attributes.FOLLOW_RANGE, DefaultMobAttributes.BLACK_CHARRO_FOLLOW_RANGE);
    }

    // ===== GOALS =====
    @Override
    protected void registerGoals() {
    }

    // ===== BRAIN =====
    @Override
    protected Brain.Provider<?> brainProvider() {
        // Builds a Brain that knows only the listed memories and sensors. makeBrain then hands
        // that empty brain to BlackCharroAi to install activities.
        return Brain.provider(MEMORY_TYPES, SENSOR_TYPES);
    }

    @Override
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        // The Dynamic carries saved brain data, so loaded memories come back before BlackCharroAi
        // adds its behaviours.
        return BlackCharroAi.makeBrain(this, this.brainProvider().makeBrain(dynamic));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Brain<BlackCharroEntity> getBrain() {
        // Narrows the base Brain<?> so BlackCharroAi and this class can use typed memory access
        // without casting at each call.
        return (Brain<BlackCharroEntity>) super.getBrain();
    }

    // ===== BOSS EVENT =====
    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        // Keeps the boss bar title in step with a rename, since the bar copied the display name
        // only once at construction.
        this.bossEvent.setName(this.getDisplayName());
    }

    @Override
    public void startSeenByPlayer(ServerPlayer pServerPlayer) {
        super.startSeenByPlayer(pServerPlayer);
        // Ties bar visibility to entity tracking, so only players whose clients track the boss see
        // the bar.
        this.bossEvent.addPlayer(pServerPlayer);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer pServerPlayer) {
        super.stopSeenByPlayer(pServerPlayer);
        this.bossEvent.removePlayer(pServerPlayer);
    }

    // ===== AI TICK =====
    @Override
    public void tick() {
        // Runs on both sides. The message cooldown therefore also counts down on the client, while
        // after-images are kept only on the client because rendering reads them.
        super.tick();
        handleMessageCooldown();

        if (level().isClientSide) {
            updateAfterImages();
        }
    }

    @Override
    protected void customServerAiStep() {
        // Runs before the brain tick, so a transition started this tick already has its ticks set
        // and its movement stopped when behaviours run.
        checkPhaseTransition();
        level().getProfiler().push("blackCharroBrain");
        this.getBrain().tick((ServerLevel) this.level(), this);
        BlackCharroAi.updateActivity(this);
        level().getProfiler().pop();

        // Fill is the health ratio, e.g. 150 of 300 health gives 0.5.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        super.customServerAiStep();
    }

    @Override
    protected void tickDeath() {
        // Replaces the default death handling with a 120-tick sequence. On the client
        // spawnDeathEffects returns at once, so only the counter advances there.
        deathTime++;
        spawnDeathEffects();

        // Remover entidad después de 6 segundos (120 ticks)
        if (deathTime == 120 && !this.level().isClientSide()) {
            // Event 60 is the vanilla death poof. It and the shockwave are broadcast before the
            // removal, while clients still track the boss.
            this.level().broadcastEntityEvent(this, (byte) 60);

            // Generar el shockwave visual
            this.level().broadcastEntityEvent(this, (byte) 70);
            // Removal happens only on the server at exactly tick 120. Both entity events above are
            // sent before it.
            this.remove(RemovalReason.KILLED);

            // Sends the music-stop packet to nearby players once the boss is gone.
            setPlayCombatMusic(false);
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Client side of event 70: a scale-8 impact burst at the boss's block. It is sent once at
        // death and on every unleash tick of a transition.
        if (id == 70) {
            // Escala el shockwave según tu preferencia
            MLParticleGeneratorHelper.generateImpactParticles(level(), blockPosition(), 8.0F);
        }
        // Still passes every id, including 70 and 60, to the base handler.
        super.handleEntityEvent(id);
    }
    // HIT
    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        // Returning false discards the whole hit during the spawn animation or a phase transition,
        // so no damage, knockback or target change happens then.
        if (this.isInvulnerable() || this.getPhaseTransitionTicks() > 0 || this.getSpawnTicks() > 0) {
            return false;
        } else {
            // Multiplicador de daño en Fase 3
            float finalDamage = this.getBossPhase() == 3
                    ? pAmount * 1.4f
                    : pAmount;

            // The phase 3 scaling above is applied before armour, e.g. a 10-point hit becomes 14.
            boolean hurt = super.hurt(pSource, finalDamage);
            // Only a landed hit from a living source retargets the boss, so sources without an
            // entity leave the brain's target alone.
            if (hurt && pSource.getEntity() instanceof LivingEntity attacker ) {
                // Non-player attackers always count. Players count only outside creative and
                // spectator modes, so those players are never set as target by a hit.
                boolean valid = !(attacker instanceof Player p) || (!p.isCreative() && !p.isSpectator());
                if (valid) this.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, attacker);
            }
            return hurt;
        }
    }

    // DEATH
    @Override
    public void die(DamageSource damageSource) {
        // Runs only on the server, so the final blow sends one message, and only when a player
        // dealt it.
        if (!level().isClientSide) {
            // Enviar mensaje al que da el golpe final
            Entity entity = damageSource.getEntity();
            if (entity instanceof Player player) {
                MLSendMessageToPlayerHelper.sendRandomMessage(
                        "gets_defeated",
                        player,
                        5
                );
            }
        }
        super.die(damageSource);
    }

    // ===== SPAWNING =====
    @Override
    public @Nullable SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData) {
        // A position already set, for example by whatever placed the boss, is kept. Otherwise the
        // spawn block becomes the arena centre.
        if (this.getArenaCenterPos() == null) {
            this.setArenaCenterPos(this.blockPosition());
        }
        // Applied before super.finalizeSpawn, so the boss starts with the configured stats and
        // full configured health.
        setConfigAttributes();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    // ===== HELPERS =====
    public LivingEntity getTarget(BlackCharroEntity charro) {
        // Reads the given entity's brain rather than this one's, and returns null when no
        // ATTACK_TARGET memory is set.
        return charro.getBrain()
                .getMemory(MemoryModuleType.ATTACK_TARGET)
                .orElse(null);
    }

    public boolean currentAttackIs(BlackCharroEntity charro, BlackCharroAttackType type) {
        // False both when no attack is stored and when a different attack type is stored.
        return charro.getBrain()
                .getMemory(MLMemories.CURRENT_ATTACK.get())
                .map(t -> t == type)
                .orElse(false);
    }

    // ===== SOUNDS =====
    @Override
    protected void playAttackSound() {
        this.playSound(MLSounds.BLACK_CHARRO_ATTACK.value());
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return MLSounds.BLACK_CHARRO_HURT.value();
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // No hago sonido si estoy apareciendo
        return getSpawnTicks() == 0 ? MLSounds.BLACK_CHARRO_AMBIENT.value() : null;
    }
    @Override
    protected SoundEvent getDeathSound() {
        return MLSounds.BLACK_CHARRO_DEATH.value();
    }

    /**
     * Public hooks for the brain behaviours. They play the rage and ritual sounds at the boss's
     * position.
     */
    public void playPhaseSound() {
        this.playSound(MLSounds.BLACK_CHARRO_RAGE.value());
    }

    public void playSummoningSound() {
        this.playSound(MLSounds.BLACK_CHARRO_RITUAL.value());
    }

    /**
     * Copies four attributes from Config and then sets health to the configured maximum, so the
     * boss starts at full health even when the config value differs from the registered default.
     */
    @Override
    public void setConfigAttributes() {
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(Config.BLACK_CHARRO_HEALTH.getAsDouble());
        getAttribute(Attributes.ARMOR).setBaseValue(Config.BLACK_CHARRO_ARMOR.getAsDouble());
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(Config.BLACK_CHARRO_DAMAGE.getAsDouble());
        getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(Config.BLACK_CHARRO_KNOCKBACK_RESISTANCE.getAsDouble());
        combatMessageCooldown = Config.BLACK_CHARRO_MESSAGE_COOLDOWN.getAsInt();
        setHealth((float) Config.BLACK_CHARRO_HEALTH.getAsDouble());
    }

    // MOUNT
    @Override
    protected void positionRider(Entity passenger, MoveFunction callback) {
        // Replaces the base rider placement entirely. Offset (-0.3, 0.8, 1.5) is turned by the
        // boss's yaw: at yaw 0 the rider sits at x-0.3, y+0.8, z+1.5; at yaw 90 the rotation gives
        // x-1.5, y+0.8, z-0.3.
        if (this.hasPassenger(passenger)) {
            // Offset en coordenadas locales
            Vec3 offset = new Vec3(-0.3, 0.8, 1.5);

            // Rotar según yaw del jefe
            Vec3 rotated = offset.yRot(-this.getYRot() * ((float) Math.PI / 180F));

            // Aplicar posición final del jinete
            callback.accept(
                    passenger,
                    this.getX() + rotated.x,
                    this.getY() + rotated.y,
                    this.getZ() + rotated.z
            );
        }
    }

    // ===== COMBAT MESSAGE =====
    public void handleMessageCooldown() {
        // Counts down while the value is 0 or more, then idles at -1. A cooldown of N therefore
        // first allows a taunt on tick N+2, and after that it checks every tick until a living
        // boss has a player as target.
        if (combatMessageCooldown >= 0) {
            combatMessageCooldown--;
        } else if (!isDeadOrDying() && this.getTarget(this) instanceof Player player) {
                // The ambient sound is played with the taunt, and getAmbientSound stays silent
                // while spawn ticks are above 0.
                playAmbientSound();
                MLSendMessageToPlayerHelper.sendRandomMessage(
                        "combat_message",
                        player,
                        5
                );
                // Reset from Config rather than from the field, so a config change takes effect
                // after the next taunt.
                combatMessageCooldown = Config.BLACK_CHARRO_MESSAGE_COOLDOWN.getAsInt();
        }
    }

    /**
     * A phase differing from lastPhase starts a transition only when none is running. The boss
     * finishes the running transition before another can start.
     */
    private void checkPhaseTransition() {
        int currentPhase = getBossPhase();

        // 1. Detectar inicio de transición
        if (currentPhase != lastPhase && getPhaseTransitionTicks() == 0) {
            // Runs on the first tick only, because transition ticks become non-zero here.
            setPhaseTransitionTicks(PHASE_TRANSITION_TICKS);
            onTransitionStart();
        }

        // 2. Tick de la transición
        if (getPhaseTransitionTicks() > 0) {
            // Counts from 0 on the starting tick up to 49 on the last, because the countdown runs
            // after the effects are chosen.
            int elapsed = PHASE_TRANSITION_TICKS - getPhaseTransitionTicks();

            tickPhaseTransitionEffects(elapsed);
            setPhaseTransitionTicks(getPhaseTransitionTicks() - 1);

            // 3. Finalizar transición
            if (getPhaseTransitionTicks() == 0) {
                // Only now is the new phase recorded, so during the transition currentPhase still
                // differs from lastPhase and the zero-tick check above keeps the transition from
                // restarting.
                lastPhase = currentPhase;
                // Clears the TRANSITION id so spawnPredicate stops the transition clip and
                // attackPredicate has nothing to play until the brain sets a new id.
                setAnimationId(0);
            }
        }
    }

    /**
     * Single burst at the first unleash tick: rage sound, a screen shake around the boss and five
     * explosion emitters spread 3 by 2 by 3 blocks above it.
     */
    private void triggerPhaseTransition() {
        playPhaseSound();
        // Screen shake visual feedback
        EffectScreenShake.ScreenShake(level(), position(), 20f, .15F, 20, 10);

        // Particles are sent from the server only. A client-side call still plays the sound and
        // shake call but skips this block.
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.EXPLOSION_EMITTER,
                    getX(), getY() + 2, getZ(),
                    5, 3.0, 2.0, 3.0, 0.0);

        }
    }
    /**
     * Runs once on the transition's first tick. It sets the TRANSITION id that spawnPredicate
     * checks, and stops the current path so the boss does not resume walking it.
     */
    private void onTransitionStart() {

        // 1. Arrancar la animación de transición
        setAnimationId(BlackCharroEntity.TRANSITION);
        // 2. Detener todo movimiento y acción
        getNavigation().stop();
        // Velocity is also zeroed each tick in tickPhaseTransitionEffects, because a single reset
        // would not stop knockback or later pushes.
        setDeltaMovement(Vec3.ZERO);

        // 3. Sonido dramático de inicio
        playSound(MLSounds.BLACK_CHARRO_AMBIENT.value(), 0.4f, 0.5f);
    }

    /**
     * Routes each elapsed tick to one stage. Elapsed 0..19 goes to buildup with elapsed as its
     * local tick, 20..29 goes to unleash with local tick elapsed-20 (0..9), and 30..49 goes to
     * settle.
     */
    private void tickPhaseTransitionEffects(int elapsed) {
        // Client calls return here, so velocity is zeroed on the server only.
        if (!(level() instanceof ServerLevel serverLevel)) return;

        // Mantener inmóvil durante toda la transición
        setDeltaMovement(Vec3.ZERO);

        // === FASE A: BUILDUP (ticks 0–19) ===
        if (elapsed < TRANSITION_BUILDUP_TICKS) {
            // Buildup gets the raw elapsed value, which is already 0..19.
            tickTransitionBuildup(serverLevel, elapsed);

            // === FASE B: ESTALLIDO (ticks 20–29) ===
        } else if (elapsed < TRANSITION_BUILDUP_TICKS + TRANSITION_UNLEASH_TICKS) {
            // Subtracting 20 gives unleash a local tick of 0 on its first tick, which is when
            // triggerPhaseTransition fires.
            tickTransitionUnleash(serverLevel, elapsed - TRANSITION_BUILDUP_TICKS);

            // === FASE C: ASENTAMIENTO (ticks 30–49) ===
        } else {
            // Settle needs no tick index because it emits the same smoke every tick.
            tickTransitionSettle(serverLevel);
        }
    }

    /**
     * Flames spawn on a ring around the boss's mid-height and fly inward. The count grows and the
     * ring shrinks as the buildup goes on.
     */
    private void tickTransitionBuildup(ServerLevel level, int localTick) {
        RandomSource random = level.random;
        double cx = getX();
        double cy = getY() + getBbHeight() * 0.5;
        double cz = getZ();

        // Partículas de Soul Fire convergiendo hacia el centro
        // Aumentan en densidad conforme avanza el buildup
        int intensity = 1 + (localTick / 3);
        // Integer division gives 1 flame at tick 0, 4 at tick 9 and 7 at tick 19.
        for (int i = 0; i < intensity; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            // Shrinks linearly from 2.5 at tick 0 to 2.5 - 0.95 * 1.5 = 1.075 at tick 19.
            double radius = 2.5 - (localTick / (double) TRANSITION_BUILDUP_TICKS) * 1.5;
            double px = cx + Math.cos(angle) * radius;
            double pz = cz + Math.sin(angle) * radius;
            // Vertical offset spans -0.6 to +1.4 around mid-height, so most flames start above the
            // centre.
            double py = cy + (random.nextDouble() - 0.3) * 2.0;

            // Velocidad dirigida hacia el centro
            Vec3 toCenter = new Vec3(cx, cy, cz)
                    .subtract(px, py, pz)
                    .normalize()
                    .scale(0.2);

            // With a count of 0 the client treats the three offset values as a motion vector
            // scaled by the last argument, so each flame moves along toCenter instead of being
            // scattered.
            level.sendParticles(
                    ParticleTypes.SOUL_FIRE_FLAME,
                    px, py, pz,
                    0, toCenter.x, toCenter.y, toCenter.z, 0.02
            );
        }

        // Sonido de tensión creciente (warden heartbeat en loop-style)
        if (localTick % 5 == 0) {
            // Heartbeats play on local ticks 0, 5, 10 and 15. At tick 15 progress is 0.75, which
            // gives volume 0.725 and pitch 0.75.
            float progress = localTick / (float) TRANSITION_BUILDUP_TICKS;
            level.playSound(
                    null,
                    blockPosition(),
                    SoundEvents.WARDEN_HEARTBEAT,
                    SoundSource.HOSTILE,
                    0.5f + progress * 0.3f,   // volumen sube
                    0.6f + progress * 0.2f    // pitch sube ligeramente
            );
        }
    }

    /**
     * Each of the 10 unleash ticks emits soul particles around the body and broadcasts event 70,
     * so clients draw the impact burst ten times. The explosion comes on tick 0 and lightning on
     * ticks 2 and 6.
     */
    private void tickTransitionUnleash(ServerLevel level, int localTick) {
        // Momento del estallido (frame único al inicio de unleash)
        if (localTick == 0) {
            // Gated on local tick 0, so the explosion, shake and rage sound happen exactly once
            // per transition.
            triggerPhaseTransition();
        }

        double cx = getX();
        double cy = getY() + getBbHeight() * 0.5;
        double cz = getZ();

        // Partículas de alma alrededor del jefe
        level.sendParticles(
                ParticleTypes.SOUL,
                cx, cy, cz,
                6, getBbWidth(), getBbHeight() * 0.5, getBbWidth(), 0.1
        );

        // Rayo cursed en el tick 2 y 6 del estallido (retumbar visual)
        if (localTick == 2 || localTick == 6) {
            // Two visual bolts per transition, four ticks apart.
            spawnTransitionLightning(level);
        }
        // Mandamos la señal para renderizar las partículas en CLIENTE
        this.level().broadcastEntityEvent(this, (byte) 70);
    }

    /**
     * One spread smoke particle per tick over the last 20 transition ticks, placed lower than the
     * other stages at 30% of body height.
     */
    private void tickTransitionSettle(ServerLevel level) {
        double cx = getX();
        double cy = getY() + getBbHeight() * 0.3;
        double cz = getZ();

        // Humo suave asentándose
        level.sendParticles(
                ParticleTypes.LARGE_SMOKE,
                cx, cy, cz,
                1, getBbWidth() * 0.4, 0.2, getBbWidth() * 0.4, 0.01
        );
    }

    /**
     * Places a visual-only bolt 1.5 to 2.5 blocks from the boss at a random angle, at foot height.
     * It is shared by the transition and the death sequence.
     */
    private void spawnTransitionLightning(ServerLevel level) {
        RandomSource random = level.random;
        double angle = random.nextDouble() * Math.PI * 2;
        double radius = 1.5 + random.nextDouble() * 1.0;
        CursedLightningEntity bolt = MLEntities.CURSED_LIGHTNING.get().create(level);
        // create may return null for this type, in which case no bolt is added.
        if (bolt != null) {
            bolt.moveTo(
                    getX() + Math.cos(angle) * radius,
                    getY(),
                    getZ() + Math.sin(angle) * radius
            );
            // The visual-only flag is set before the bolt is added to the level.
            bolt.setVisualOnly(true);
            level.addFreshEntity(bolt);
        }
    }

    /**
     * Called every death tick with the counter already incremented. The counter values 1..120 give
     * 60 soul bursts, 40 flame puffs and 12 bolts, the last at tick 120 just before removal.
     */
    private void spawnDeathEffects() {
        if (!(level() instanceof ServerLevel serverLevel)) return;

        double x = getX();
        double y = getY() + getBbHeight() * 0.5;
        double z = getZ();

        // The soul burst runs on even death ticks only.
        if (deathTime % 2 == 0) {
            MLParticleGeneratorHelper.soulBurst(this);
        }

        // Three flames spread across the body every third tick.
        if (deathTime % 3 == 0) {
            serverLevel.sendParticles(
                    ParticleTypes.SOUL_FIRE_FLAME,
                    x, y, z,
                    3,
                    getBbWidth() * 0.4, getBbHeight() * 0.5, getBbWidth() * 0.4,
                    0.02
            );
        }

        // Visual bolts land on ticks 10, 20 and so on up to 120.
        if (deathTime % 10 == 0) {
            spawnTransitionLightning(serverLevel);
        }
    }
    // ===== ARENA POSITION =====
    public void setArenaCenterPos(BlockPos pos) {
        // ofNullable lets a null argument clear the synced arena centre instead of throwing.
        this.entityData.set(DATA_ARENA_CENTER_POS, Optional.ofNullable(pos));
    }

    @Nullable
    public BlockPos getArenaCenterPos() {
        // Null when no centre has been set. finalizeSpawn relies on this to choose the spawn
        // block.
        return this.entityData.get(DATA_ARENA_CENTER_POS).orElse(null);
    }

    // ===== BOSS MUSIC =====
    @Override
    public void setPlayCombatMusic(boolean value) {
        // Does nothing on the client or when boss music is disabled in Config.
        if (!(level() instanceof ServerLevel serverLevel)) return;
        if (!Config.ENABLE_BOSS_MUSIC.getAsBoolean()) return;

        for (ServerPlayer player : serverLevel.players()) {
            // Compares squared distances, so 64 * 64 = 4096 means players within 64 blocks.
            // Players who are farther away at the call get no start or stop packet.
            if (player.distanceToSqr(this) <= 64 * 64) {
                PacketDistributor.sendToPlayer(
                        player,
                        new BossMusicPacket(
                                value,
                                MLSounds.DUEL_OF_THE_SPECTRAL_OUTLAW.value().getLocation()
                        )
                );
            }
        }
    }

    /**
     * No stun sound and a stun chance of 0 mean this boss never gets stunned in MLBossEntity
     * terms.
     */
    @Override
    public SoundEvent getStunSound() {
        return null;
    }

    @Override
    public double getStunChance() {
        return 0;
    }

    @Override
    public boolean shouldPlayCombatMusic() {
        return true;
    }

    /**
     * Reports the same 50 ticks that checkPhaseTransition counts down.
     */
    @Override
    public int getPhaseDuration() {
        return PHASE_TRANSITION_TICKS;
    }

    // ===== ANIMATIONS =====
    @Override
    public PlayState movementPredicate(AnimationState<?> state) {
        // Stopping on death leaves the spawn controller free to play the death clip.
        if (this.isDeadOrDying()) {
            return PlayState.STOP;
        }
        // A transition takes priority over walking, so the boss shows the transition clip even if
        // it is still sliding.
        if (this.getPhaseTransitionTicks() > 0) {
            return state.setAndContinue(TRANSITION_ANIM);
        }
        return state.isMoving()
                ? state.setAndContinue(WALK_ANIM)
                : state.setAndContinue(IDLE_ANIM);
    }

    @Override
    public PlayState attackPredicate(AnimationState<?> state) {
        // The attack controller stays silent during death and transitions so its clips don't
        // overlap the transition or death animations.
        if(this.isDeadOrDying() || this.getPhaseTransitionTicks() > 0) {
            return PlayState.STOP;
        }
        // START_JUMP plays whether or not the boss is on the ground.
        if (getAnimationId() == START_JUMP) {
            return state.setAndContinue(START_JUMP_ANIM);
        }

        // JUMP plays only while airborne. Once the boss lands, the id falls to the switch, which
        // has no JUMP case, and the controller stops.
        if (getAnimationId() == JUMP && !this.onGround()) {
            return state.setAndContinue(JUMP_ANIM);
        }

        // Any id not listed, including 0, TRANSITION, CURSED_LIGHTNING and a landed JUMP, stops
        // this controller.
        return switch (getAnimationId()) {
            case VERTICAL_ATTACK -> state.setAndContinue(VERTICAL_ATTACK_ANIM);
            case HORIZONTAL_ATTACK -> state.setAndContinue(ATTACK_COMBO);
            case STAB_ATTACK -> state.setAndContinue(STAB_ATTACK_ANIM);
            case LUNGE_ATTACK -> state.setAndContinue(LUNGE_ATTACK_ANIM);
            case SUMMON_ATTACK -> state.setAndContinue(SUMMON_ANIM);
            case AMBUSH_ATTACK -> state.setAndContinue(AMBUSH_ATTACK_ANIM);
            default -> PlayState.STOP;
        };
    }

    /**
     * Priority order is spawn, then death, then transition. The transition clip needs both the
     * TRANSITION id and remaining ticks, so resetting the id at the end stops it even on a stale
     * tick count.
     */
    PlayState spawnPredicate(AnimationState<?> state) {
        if (getSpawnTicks() > 0) {
            return state.setAndContinue(SPAWN_ANIM);
        }
        else if (this.isDeadOrDying()) {
            // The death clip plays for the whole 120-tick death sequence, since isDeadOrDying
            // stays true until removal.
            return state.setAndContinue(DEATH_ANIMATION);
        }
        // The movement controller also plays this clip during transitions, so both controllers
        // drive it at once.
        if (getAnimationId() == TRANSITION && getPhaseTransitionTicks() > 0) {
            return state.setAndContinue(TRANSITION_ANIM);
        }

        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Spawn, movement and attack controllers are polled every frame with their predicates, and
        // only the movement one blends over 5 ticks. The teleport controller's predicate always
        // stops, so it plays only when "teleport" is triggered by name.
        controllers.add(new AnimationController<>(
                this, "spawnController", 0, this::spawnPredicate));
        controllers.add(new AnimationController<>(
                this, "movementController", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(
                this, "attackController", 0, this::attackPredicate));
        //Teleport controller
        controllers.add(new AnimationController<>(this, "teleportController",
                state -> PlayState.STOP)
                .triggerableAnim("teleport", TELEPORT_ANIM));
    }

    /**
     * Returns the per-instance cache created with the entity.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    /**
     * Oldest entry drops off first. For the first two client ticks the older slots are still null.
     */
    private void updateAfterImages() {
        afterImagePositions[0] = afterImagePositions[1];
        afterImagePositions[1] = afterImagePositions[2];
        // The newest slot is written last, after the older ones have shifted down.
        afterImagePositions[2] = this.position();
    }

    /**
     * Returns the live array, not a copy, so callers see later shifts and should not write into
     * it.
     */
    public Vec3[] getAfterImagePositions() {
        return afterImagePositions;
    }
}
