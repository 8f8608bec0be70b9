/*
 * Defines a horizontally facing, waterloggable tombstone block that carries a haunted flag. At
 * placement, m_5573_ picks the facing, waterlogging and a random haunted flag, then m_6402_ writes
 * the state back with the flag cleared. While haunted, m_214162_ draws particles and m_5707_
 * spawns a CondemnedEntity with a sound as a player breaks it. The shape comes from four
 * facing-specific unions built once.
 */
package com.jalvenor.mythsandlegends.block.entity;

import com.jalvenor.mythsandlegends.entity.CondemnedEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
import com.jalvenor.mythsandlegends.registry.MLSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TombstoneBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {
    /**
     * Both bases are two sixteenths tall: BASE spans x 1–15 and z 5–11, and BASE2 is the same
     * footprint turned a quarter (x 5–11, z 1–15).
     */
    private static final VoxelShape BASE = Block.m_49796_(1.0, 0.0, 5.0, 15.0, 2.0, 11.0);
    private static final VoxelShape BASE2 = Block.m_49796_(5.0, 0.0, 1.0, 11.0, 2.0, 15.0);

    /**
     * The upright slabs run from y 2 to 15 and are 4 thick, sitting on BASE for NORTH and SOUTH
     * and on BASE2 for EAST and WEST.
     */
    private static final VoxelShape MIDDLE_NORTH = Block.m_49796_(1.0, 2.0, 7.0, 15.0, 15.0, 11.0);
    private static final VoxelShape MIDDLE_SOUTH = Block.m_49796_(1.0, 2.0, 5.0, 15.0, 15.0, 9.0);
    private static final VoxelShape MIDDLE_EAST = Block.m_49796_(5.0, 2.0, 1.0, 9.0, 15.0, 15.0);
    private static final VoxelShape MIDDLE_WEST = Block.m_49796_(7.0, 2.0, 1.0, 11.0, 15.0, 15.0);
    private static final VoxelShape SHAPE_NORTH = Shapes.m_83110_(BASE, MIDDLE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = Shapes.m_83110_(BASE, MIDDLE_SOUTH);
    private static final VoxelShape SHAPE_EAST = Shapes.m_83110_(BASE2, MIDDLE_EAST);
    private static final VoxelShape SHAPE_WEST = Shapes.m_83110_(BASE2, MIDDLE_WEST);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final BooleanProperty IS_HAUNTED = BlockStateProperties.f_222997_;

    /**
     * Every property set here must also be registered in m_7926_, or m_61124_ rejects it.
     */
    public TombstoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(WATERLOGGED, false)
                .m_61124_(IS_HAUNTED, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
        builder.m_61104_(WATERLOGGED);
        builder.m_61104_(IS_HAUNTED);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Reads the fluid already at the target position, so placing into water marks the block
        // waterlogged, but only on an exact match with Fluids.f_76193_.
        FluidState fluidstate = pContext.m_43725_().m_6425_(pContext.m_8083_());
        boolean flag = fluidstate.m_76152_() == Fluids.f_76193_;
        // A float draw in [0, 1) below 0.5, such as 0.31, marks the block haunted, so about half
        // of placements roll true.
        boolean flag2 = pContext.m_43725_().m_213780_().m_188501_() < 0.5f;
        return this.f_49792_.m_61090_().m_61124_(WATERLOGGED, flag).
                m_61124_(f_54117_, pContext.m_8125_().m_122424_()).
                m_61124_(IS_HAUNTED, flag2);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // Reports water while WATERLOGGED is set; otherwise the parent decides.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        VoxelShape shape;
        switch (pState.m_61143_(f_54117_)) {
            case SOUTH -> shape = SHAPE_SOUTH;
            case EAST -> shape = SHAPE_EAST;
            case WEST -> shape = SHAPE_WEST;
            default -> shape = SHAPE_NORTH;
        }
        return shape;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Runs only when level.f_46443_ is false; flag 3 notifies neighbours and sends the change
        // to clients.
        if (!level.f_46443_) {
            // This discards whatever m_5573_ rolled, so a block placed through this call rests
            // unhaunted.
            level.m_7731_(pos, state.m_61124_(IS_HAUNTED, false), 3);
        }
        super.m_6402_(level, pos, state, placer, stack);
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        if (pState.m_61143_(IS_HAUNTED)) {
            tryToSpawnCondemnedSoul(pLevel, pPos);
        }
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(IS_HAUNTED)) {
            // One particle per call, at a random x and z inside the block and a quarter block up,
            // with no velocity; pos (10, 64, -3) with draws 0.3 and 0.8 gives (10.3, 64.25, -2.2).
            level.m_7106_(ParticleTypes.f_123746_,
                    pos.m_123341_() + random.m_188500_(),
                    pos.m_123342_() + 0.25d,
                    pos.m_123343_() + random.m_188500_(),
                    0.d, 0.d, 0.d);
        }
    }

    /**
     * Uses the block's integer corner rather than its centre: pos (10, 64, -3) puts both the
     * entity and the sound at (10.0, 64.0, -3.0).
     */
    private void tryToSpawnCondemnedSoul(Level level, BlockPos pos) {
        CondemnedEntity condemnedEntity = new CondemnedEntity(MLEntities.CONDEMNED.get(), level);
        condemnedEntity.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        level.m_7967_(condemnedEntity);
        level.m_7785_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), MLSounds.JUMP_SCARE.get(), SoundSource.PLAYERS, 1.0f, 1.0f, false);
    }
}
