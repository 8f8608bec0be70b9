/*
 * Runs a server-side summoning ritual that, once started, steps through CHARGING, ERUPTING and
 * MANIFESTING on a fixed tick count each, then removes the altar and spawns a Black Charro boss.
 * startSummoning arms the state, and the static tick advances ticksInPhase once per server tick
 * and dispatches to the per-phase method, which emits particles and sounds and moves to the next
 * phase when its length is reached. Only ticksInPhase reaches clients, through the update tag. The
 * animation predicate reads it to choose between the idle and summoning animations.
 */
package com.jalvenor.mythsandlegends.block.entity;

import com.jalvenor.mythsandlegends.api.util.MLSendMessageToPlayerHelper;
import com.jalvenor.mythsandlegends.entity.effects.CursedLightningEntity;
import com.jalvenor.mythsandlegends.entity.enemy.boss.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Altar of the Dead — once started, runs a phased ritual and summons Black Charro.
 */
public class AltarOfTheDeadBlockEntity extends BlockEntity implements GeoBlockEntity {

    /**
     * Ritual states in order. tick returns immediately in NONE and DONE, so only the three middle
     * states do any work.
     */
    public enum SummonPhase {NONE, CHARGING, ERUPTING, MANIFESTING, DONE}

    /**
     * GeckoLib animation state for this block. IDLE loops, while SUMMONING plays through once.
     */
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("IDLE");
    private final RawAnimation SUMMON_ANIM = RawAnimation.begin().thenPlay("SUMMONING");

    /**
     * Phase lengths in server ticks. 50 + 45 + 45 = 140 ticks, about seven seconds at 20 ticks per
     * second.
     */
    private static final int CHARGING_TICKS = 50;
    private static final int ERUPTING_TICKS = 45;
    private static final int MANIFESTING_TICKS = 45;

    /**
     * phase and summoningPlayerId are only set through startSummoning and are not in the update
     * tag, so clients know only ticksInPhase.
     */
    private SummonPhase phase = SummonPhase.NONE;
    private int ticksInPhase = 0;
    private UUID summoningPlayerId;
    /**
     * Supplies the Y coordinate for the boss spawn. X and Z come from the altar's own position.
     */
    private BlockPos spawnGroundPos;

    public AltarOfTheDeadBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get(), pPos, pBlockState);
    }

    /** Starts the summoning ritual for the given player. */
    public void startSummoning(Player player, BlockPos groundPos) {
        // Calling this again mid-ritual restarts from CHARGING with the counter at 0.
        this.phase = SummonPhase.CHARGING;
        this.ticksInPhase = 0;
        this.summoningPlayerId = player.getUUID();
        // Stored as an immutable copy so a reused mutable position from the caller cannot shift
        // the spawn height later.
        this.spawnGroundPos = groundPos.immutable();
        this.setChanged();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AltarOfTheDeadBlockEntity be) {
        // The ritual only advances on the server. A client copy's ticksInPhase changes only when
        // an update packet arrives.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (be.phase == SummonPhase.NONE || be.phase == SummonPhase.DONE) {
            return;
        }

        // Incremented before dispatch, so every phase method first sees 1 and sees at most its
        // phase length.
        be.ticksInPhase++;
        if (be.phase == SummonPhase.CHARGING && be.ticksInPhase == 1) {
            // On the first charging tick, clients receive TicksInPhase = 1, which switches the
            // predicate to the summoning animation.
            serverLevel.sendBlockUpdated(pos, state, state, Block.UPDATE_CLIENTS);
        }

        switch (be.phase) {
            case CHARGING -> be.tickCharging(serverLevel, pos);
            case ERUPTING -> be.tickErupting(serverLevel, pos);
            case MANIFESTING -> be.tickManifesting(serverLevel, pos);
            default -> {
            }
        }
    }

    // ── Phase: CHARGING ── soul-fire motes converge and gather over the altar ──
    private void tickCharging(ServerLevel level, BlockPos pos) {
        RandomSource random = level.random;
        // Half a block above the bottom centre of the altar block.
        Vec3 center = Vec3.atBottomCenterOf(pos).add(0, 0.5, 0);

        // Soul-fire motes converging toward the altar
        for (int i = 0; i < 3; i++) {
            // Random point on a ring 2.5 to 4.0 blocks out, and up to 2 blocks above the centre.
            double angle = random.nextDouble() * Math.PI * 2.0;
            double radius = 2.5 + random.nextDouble() * 1.5;
            double px = center.x + Math.cos(angle) * radius;
            double pz = center.z + Math.sin(angle) * radius;
            double py = center.y + random.nextDouble() * 2.0;
            // Unit vector toward the centre, scaled to 0.15.
            Vec3 toCenter = center.subtract(px, py, pz).normalize().scale(0.15);
            // A count of 0 makes the three offset arguments act as a motion direction scaled by
            // the speed 0.02, so each mote drifts inward instead of scattering.
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, px, py, pz, 0,
                    toCenter.x, toCenter.y, toCenter.z, 0.02);
        }

        // Rising portal-charge hum
        if (ticksInPhase % 20 == 0) {
            // The pitch rises with progress. At tick 20 it is 0.6 + 0.4 × 0.4 = 0.76, and at tick
            // 40 it is 0.92. The phase ends at 50, so the hum plays only twice.
            float pitch = 0.6f + (ticksInPhase / (float) CHARGING_TICKS) * 0.4f;
            level.playSound(null, pos, SoundEvents.PORTAL_TRIGGER, SoundSource.BLOCKS, 0.6f, pitch);
        }

        // Ash motes near the base late in the phase
        if (ticksInPhase > CHARGING_TICKS * 0.7) {
            level.sendParticles(ParticleTypes.ASH, center.x, pos.getY() + 0.1, center.z,
                    2, 0.4, 0.05, 0.4, 0);
        }

        // The counter is reset to 0 so the next phase's first tick again reads 1.
        if (ticksInPhase >= CHARGING_TICKS) {
            phase = SummonPhase.ERUPTING;
            ticksInPhase = 0;
            setChanged();
        }
    }

    // ── Phase: ERUPTING ── soul pillar rises, cursed bolts strike the ground ──
    private void tickErupting(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atBottomCenterOf(pos).add(0, 0.5, 0);
        RandomSource random = level.random;

        // Cursed bolts strike the circle (visual only)
        if (ticksInPhase == 8 || ticksInPhase == 18 || ticksInPhase == 28) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            double radius = 2.0 + random.nextDouble() * 1.0;
            spawnCursedBolt(level, center.x + Math.cos(angle) * radius,
                    center.z + Math.sin(angle) * radius);
            level.playSound(null, pos, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.BLOCKS,
                    1.0f, 0.8f + random.nextFloat() * 0.3f);
        }

        // Soul column rising through the altar
        int count = 2 + (ticksInPhase / 8);
        level.sendParticles(ParticleTypes.SOUL, center.x, center.y, center.z, count, 0.6, 0.6, 0.6, 0.05);
        level.sendParticles(ParticleTypes.LARGE_SMOKE, center.x, center.y, center.z, 1, 0.3, 0.1, 0.3, 0.01);

        // The heartbeat plays at ticks 10, 20, 30 and 40.
        if (ticksInPhase % 10 == 0) {
            level.playSound(null, pos, SoundEvents.WARDEN_HEARTBEAT, SoundSource.BLOCKS, 1.0f, 0.7f);
        }

        if (ticksInPhase >= ERUPTING_TICKS) {
            phase = SummonPhase.MANIFESTING;
            ticksInPhase = 0;
            setChanged();
        }
    }

    // ── Phase: MANIFESTING ── Black Charro manifests; altar breaks away ──
    private void tickManifesting(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atBottomCenterOf(pos).add(0, 0.5, 0);
        RandomSource random = level.random;

        // Convergence burst building
        level.sendParticles(ParticleTypes.LARGE_SMOKE,
                center.x + (random.nextDouble() - 0.5) * 2.0,
                center.y + random.nextDouble(),
                center.z + (random.nextDouble() - 0.5) * 2.0,
                1, 0, 0.05, 0, 0.01);

        if (ticksInPhase >= MANIFESTING_TICKS) {
            // DONE is set before the block is destroyed so any further tick returns early.
            // destroyBlock with false drops no item.
            phase = SummonPhase.DONE;
            level.destroyBlock(pos, false);
            beginManifestation(level, pos);
        }
    }

    /** Final summon — block is gone, boss spawns. */
    private void beginManifestation(ServerLevel level, BlockPos pos) {
        // worldPosition and spawnGroundPos are still read after the block is removed. This object
        // keeps them.
        Vec3 center = Vec3.atBottomCenterOf(pos).add(0, 0.5, 0);

        // Burst of light
        spawnCursedBolt(level, center.x, center.z);
        level.playSound(null, pos, MLSounds.BLACK_CHARRO_RITUAL.value(), SoundSource.HOSTILE, 1.5f, 0.7f);
        level.sendParticles(ParticleTypes.EXPLOSION, center.x, center.y, center.z, 1, 0, 0, 0, 0);
        level.sendParticles(ParticleTypes.SOUL, center.x, center.y, center.z, 40, 0.8, 1.2, 0.8, 0.15);

        // Spawn the boss on the ground at the altar's position
        BlackCharroEntity blackCharro = new BlackCharroEntity(MLEntities.BLACK_CHARRO.get(), level);
        // The boss stands at the centre of the altar's column at the ground height given to
        // startSummoning, and its arena centre is set to the same point.
        blackCharro.setPos(this.worldPosition.getX() + 0.5, spawnGroundPos.getY(), this.worldPosition.getZ() + 0.5);
        Vec3 arenaCenterPos = new Vec3(this.worldPosition.getX() + 0.5, spawnGroundPos.getY(), this.worldPosition.getZ() + 0.5);
        blackCharro.setArenaCenterPos(BlockPos.containing(arenaCenterPos));
        blackCharro.setSpawnTicks(45);

        // Face the summoner
        Player player = summoningPlayerId != null ? level.getPlayerByUUID(summoningPlayerId) : null;
        if (player != null) {
            // Setting the boss's yaw to the summoner's yaw plus 180 turns it toward a player who
            // is looking at it. Copying the yaw to yRotO avoids a turn animation from the previous
            // rotation.
            blackCharro.setYRot(player.getYRot() + 180.0f);
            blackCharro.yRotO = blackCharro.getYRot();
            MLSendMessageToPlayerHelper.sendMessage(Component.translatable("text.mythsandlegends.black_charro_awakening"), player);
        }

        // The boss is added only after position, arena, timer and rotation are set.
        level.addFreshEntity(blackCharro);
    }

    private void spawnCursedBolt(ServerLevel level, double x, double z) {
        CursedLightningEntity bolt = MLEntities.CURSED_LIGHTNING.get().create(level);
        if (bolt != null) {
            // Each bolt is placed at the altar's own Y level, whatever the ground height.
            bolt.moveTo(x, this.worldPosition.getY(), z);
            bolt.setVisualOnly(true);
            level.addFreshEntity(bolt);
        }
    }

    PlayState predicate(AnimationState<?> state) {
        // Any positive counter plays the summoning animation. This relies on the value synced
        // through the update tag.
        if (this.ticksInPhase > 0) {
            return state.setAndContinue(SUMMON_ANIM);
        }
        return state.setAndContinue(IDLE_ANIM);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar pControllers) {
        pControllers.add(new AnimationController<>(this, this::predicate));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // This is the only ritual state placed in the packet that getUpdatePacket builds.
        tag.putInt("TicksInPhase", this.ticksInPhase);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key reads as 0, which leaves the predicate on the idle animation.
        this.ticksInPhase = tag.getInt("TicksInPhase");
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }
}
