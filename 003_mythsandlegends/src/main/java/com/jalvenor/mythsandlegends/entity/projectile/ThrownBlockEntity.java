package com.jalvenor.mythsandlegends.entity.projectile;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A block thrown by the Omecuaime's right head (RightHeadBehavior). The block is only what it
 * looks like; the damage is set by the thrower. It hurts the first entity it strikes and breaks on
 * any hit. Its thrower's allies (other Omecuaimes) are passed through.
 */
public class ThrownBlockEntity extends ThrowableProjectile {
    /**
     * Synced so the client can draw the block that was thrown.
     */
    private static final EntityDataAccessor<BlockState> DATA_BLOCK_STATE = SynchedEntityData.defineId(ThrownBlockEntity.class, EntityDataSerializers.BLOCK_STATE);

    /**
     * Not synced and 0 until setDamage is called. A block thrown without setDamage hits for 0.
     */
    private float damage;

    public ThrownBlockEntity(EntityType<? extends ThrownBlockEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public ThrownBlockEntity(EntityType<? extends ThrownBlockEntity> pEntityType, Level pLevel, LivingEntity pShooter) {
        super(pEntityType, pLevel);
        this.setOwner(pShooter);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        // Shows as stone until the thrower calls setBlockState.
        pBuilder.define(DATA_BLOCK_STATE, Blocks.STONE.defaultBlockState());
    }

    public void setBlockState(BlockState blockState) {
        this.entityData.set(DATA_BLOCK_STATE, blockState);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected boolean canHitEntity(Entity pTarget) {
        Entity owner = this.getOwner();
        // Same rule as MLProjectileEntity: with no owner nothing is skipped, otherwise the owner's
        // allies are passed through.
        return super.canHitEntity(pTarget) && (owner == null || !owner.isAlliedTo(pTarget));
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult) {
        super.onHitEntity(pResult);
        if (!this.level().isClientSide()) {
            // A missing or non-living owner gives a damage source with no attacker.
            pResult.getEntity().hurt(this.damageSources().mobProjectile(this, this.getOwner() instanceof LivingEntity owner ? owner : null), this.damage);
        }
    }

    @Override
    protected void onHit(HitResult pResult) {
        // super first, so the entity hit has been hurt before the block is discarded.
        super.onHit(pResult);
        // Breaks on the server after any hit, block or entity.
        if (!this.level().isClientSide()) {
            this.discard();
        }
    }
}
