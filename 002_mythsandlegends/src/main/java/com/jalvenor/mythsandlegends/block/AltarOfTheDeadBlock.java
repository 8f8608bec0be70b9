/*
 * Defines a horizontally facing, waterloggable altar block whose use starts a summoning ritual run
 * by its block entity. On the server, use fails with a message unless it is night and the
 * soulbinder amulet is in either hand. When both hold, one amulet is consumed, a sound plays and
 * the block entity's startSummoning runs. A server-only ticker hands ticks to
 * AltarOfTheDeadBlockEntity.tick. Placement, fluid and neighbor methods keep FACING and
 * WATERLOGGED in step with any water at the spot.
 */
package com.jalvenor.mythsandlegends.block;

import com.jalvenor.mythsandlegends.api.util.SendMessageToPlayer;
import com.jalvenor.mythsandlegends.block.entity.AltarOfTheDeadBlockEntity;
import com.jalvenor.mythsandlegends.registry.MLBlockEntities;
import com.jalvenor.mythsandlegends.registry.MLItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AltarOfTheDeadBlock extends BaseEntityBlock{

    /**
     * Three stacked parts on the 0 to 16 scale of one block: a 14-wide base from height 0 to 2, a
     * 10-wide pillar from 2 to 8, and a full-width top from 8 to 10, so the altar is 10/16 tall.
     */
    private static final VoxelShape BASE = Block.m_49796_(1.0, 0.0, 1.0, 15.0, 2.0, 15.0);
    private static final VoxelShape MIDDLE = Block.m_49796_(3.0, 2.0, 3.0, 13.0, 8.0, 13.0);
    private static final VoxelShape TOP = Block.m_49796_(0.0, 8.0, 0.0, 16.0, 10.0, 16.0);

    /**
     * The three parts are joined once here and shared by every state. Each part is centered, so no
     * facing needs its own variant.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(BASE, new VoxelShape[]{MIDDLE,TOP});
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public AltarOfTheDeadBlock(Properties pProperties){
        super(pProperties);
        // The default state faces north and is dry; placement overwrites both values.
        m_49959_((BlockState)((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH)).m_61124_(WATERLOGGED, Boolean.valueOf(false)));
    }

    /**
     * The checks run in order: day, then amulet. At day the player gets only the day message, even
     * without an amulet. On the client both checks and the ritual are skipped, and the method just
     * returns SUCCESS.
     */
    @Override
        public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand,BlockHitResult pHit) {
        ItemStack stack = pPlayer.m_21120_(pHand);
        boolean isNight = pLevel.m_46462_();
        // The amulet counts from either hand. The consuming branch below uses the same
        // main-then-off order.
        boolean hasAmulet = stack.m_150930_((Item)MLItems.SOULBINDER_AMULET.get()) || pPlayer.m_21206_().m_150930_((Item)MLItems.SOULBINDER_AMULET.get());
        boolean isServer = !pLevel.f_46443_;
        
        if (!isNight && isServer) {
            SendMessageToPlayer.sendMessage(Component.m_237115_("text.mythsandlegends.black_charro_day_fail"), pPlayer);
            return InteractionResult.FAIL;
        }else if(!hasAmulet && isServer) {
            SendMessageToPlayer.sendMessage(Component.m_237115_("text.mythsandlegends.black_charro_fail"), pPlayer);
            return InteractionResult.FAIL;
        }

       // On the server this is reached only after both failure branches were passed. On the client
       // it is false, so nothing is consumed there.
       if(isNight && hasAmulet && isServer){
            pPlayer.m_21011_(pHand, true);
            // Exactly one amulet is taken. The main hand has priority when both hands hold one.
            if (stack.m_150930_((Item)MLItems.SOULBINDER_AMULET.get())) {
                stack.m_41774_(1);
            }else if (pPlayer.m_21206_().m_150930_((Item)MLItems.SOULBINDER_AMULET.get())) {
                pPlayer.m_21206_().m_41774_(1);
            }
            pLevel.m_5594_((Player)null, pPos, SoundEvents.f_11868_, SoundSource.BLOCKS, 1.0F, 0.75F);

            // The ritual at the altar's block entity strikes, removes the altar and summons the boss.
            if (pLevel.m_7702_(pPos) instanceof AltarOfTheDeadBlockEntity altar) {
                // This is skipped when the block entity at this position is not an altar entity.
                altar.startSummoning(pPlayer, pPos);
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Each altar gets its own block entity. This is the object that startSummoning and the ticker
     * act on.
     */
    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new AltarOfTheDeadBlockEntity(pPos, pState);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pType) {
        // There is no ticker on the client. On the server, tick is returned only when the
        // requested type is the registered altar entity type.
        return pLevel.f_46443_ ? null : m_152132_(pType, MLBlockEntities.ALTAR_OF_THE_DEAD_ENTITY.get(), AltarOfTheDeadBlockEntity::tick);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Reads the fluid already at the target spot, so placing the altar into water starts it
        // waterlogged.
        FluidState fluidState = pContext.m_43725_().m_6425_(pContext.m_8083_());
        boolean isWater = fluidState.m_76152_() == Fluids.f_76193_;
        return (BlockState)((BlockState)this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_())).m_61124_(WATERLOGGED, isWater);
    }

    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports a water fluid state. Any other state defers to the parent.
        return (Boolean)pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel,BlockPos pPos, BlockPos pNeighborPos) {
        if ((Boolean)pState.m_61143_(WATERLOGGED)) {
            // While waterlogged, every neighbor change schedules a water tick after water's own
            // delay, so nearby water keeps updating around the altar.
            pLevel.m_186469_(pPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }
        return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pPos, pNeighborPos);
    }

    protected void m_7926_(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered here. The constructor's default state and every value
        // set on them depend on this.
        pBuilder.m_61104_(new Property[]{FACING, WATERLOGGED});
    }

    public BlockState rotate(BlockState state, LevelAccessor level, BlockPos pos, Rotation direction) {
        // Only FACING is mapped through the rotation; WATERLOGGED is carried over unchanged.
        return (BlockState)state.m_61124_(FACING, direction.m_55954_((Direction)state.m_61143_(FACING)));
    }

    public RenderShape m_7514_(BlockState pState) {
        // With this render shape the block has no baked model, so its look must come from a block
        // entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The same shape is returned for every state and context, since rotation does not change
        // it.
        return SHAPE;
    }

    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        // Places one particle at a random x and z inside the block, at a fixed height of half a
        // block, with zero velocity.
        pLevel.m_7106_(ParticleTypes.f_123809_, pPos.m_123341_() + pRandom.m_188500_(), pPos.m_123342_()+ 0.5,pPos.m_123343_() + pRandom.m_188500_(), 0.0D, 0.0D, 0.0D);
    }
    
}
