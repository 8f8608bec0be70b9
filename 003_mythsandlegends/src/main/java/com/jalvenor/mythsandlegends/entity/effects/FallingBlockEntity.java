package com.jalvenor.mythsandlegends.entity.effects;

import com.jalvenor.mythsandlegends.registry.MLEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block thrown up by the Warborn Aegis's meteor slam (WarbornAegisEntity.createShockwave). It
 * only looks like the block it was made from: it rises by the push it is given, falls back, and is
 * removed after `duration` ticks. The world's block stays where it was.
 */
public class FallingBlockEntity extends Entity {
    private static final EntityDataAccessor<BlockState> DATA_BLOCK_STATE = SynchedEntityData.defineId(FallingBlockEntity.class, EntityDataSerializers.BLOCK_STATE);
    private static final EntityDataAccessor<BlockPos> DATA_START_POS = SynchedEntityData.defineId(FallingBlockEntity.class, EntityDataSerializers.BLOCK_POS);

    private int duration;

    public FallingBlockEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public FallingBlockEntity(Level level, double x, double y, double z, BlockState state, int duration) {
        this(MLEntities.FALLING_BLOCK.get(), level);
        this.duration = duration;
        this.setPos(x, y, z);
        this.entityData.set(DATA_BLOCK_STATE, state);
        // Taken after setPos, so it is the block containing the spawn point.
        this.entityData.set(DATA_START_POS, this.blockPosition());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Placeholders until the full constructor sets the real values.
        builder.define(DATA_BLOCK_STATE, Blocks.STONE.defaultBlockState());
        builder.define(DATA_START_POS, BlockPos.ZERO);
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.isNoGravity()) {
            // Gravity of 0.04 per tick with no drag. Example: an upward push of 0.4 peaks after 10
            // ticks.
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.04D, 0.0D));
        }
        // SELF movement collides with blocks, so it lands rather than sinking through.
        this.move(MoverType.SELF, this.getDeltaMovement());
        // Removed after duration ticks whether or not it has landed.
        if (this.tickCount >= this.duration) {
            this.discard();
        }
    }

    public BlockState getBlockState() {
        return this.entityData.get(DATA_BLOCK_STATE);
    }

    /** Where the block was thrown up from; the renderer seeds the block's model variant with it. */
    public BlockPos getStartPos() {
        return this.entityData.get(DATA_START_POS);
    }

    /** A thrown-up block lasts a second or two, so nothing of it is saved; a reloaded one goes at once. */
    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
    }
}
