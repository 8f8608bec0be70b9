/*
 * Makes a placed altar into a summoning point. Right-clicking it at night with the soulbinder
 * amulet in hand, on the server side, plays a sound, spawns a lightning bolt and messages the
 * player. It then spawns a Black Charro centred on the altar's position and starts its spawn
 * animation. Other combinations either send a failure message or return success with nothing else
 * done. The block stores a FACING direction, leaves drawing to the linked
 * AltarOfTheDeadBlockEntity, and emits particles across its footprint.
 */
package com.jalvenor.mythsandlegends.block;

import com.jalvenor.mythsandlegends.api.util.SendMessageToPlayer;
import com.jalvenor.mythsandlegends.block.entity.AltarOfTheDeadBlockEntity;
import com.jalvenor.mythsandlegends.entity.BlackCharroEntity;
import com.jalvenor.mythsandlegends.registry.MLEntities;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AltarOfTheDeadBlock extends BaseEntityBlock {

    /**
     * The three pieces stack upward: a base 14 wide and 2 high, a 10-wide column from 2 to 8, and
     * a 16-wide top from 8 to 10, each centred in x and z.
     */
    private static final VoxelShape BASE = Block.m_49796_(1, 0, 1, 15, 2, 15);
    private static final VoxelShape MIDDLE = Block.m_49796_(3, 2, 3, 13, 8, 13);
    private static final VoxelShape TOP = Block.m_49796_(0, 8, 0, 16, 10, 16);
    /**
     * Every piece is centred in x and z, so the one combined SHAPE fits every FACING value without
     * a per-direction variant.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(BASE, MIDDLE, TOP);
    public static final EnumProperty<Direction> FACING = BlockStateProperties.f_61374_;

    public AltarOfTheDeadBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // NORTH becomes the default FACING, which only works because m_7926_ registers FACING for
        // this block's states.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The placed state takes its FACING from the placement context, so orientation depends on
        // how the player placed the altar.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    /**
     * The outcomes by case are as follows. Day with the amulet and night without it fail with a
     * message on both client and server. Day without the amulet fails with a message on the server
     * only and returns SUCCESS on the client. Night with the amulet summons on the server and
     * returns plain SUCCESS on the client.
     */
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        ItemStack stack = pPlayer.m_21120_(pHand);
        boolean isNight = pLevel.m_46462_();
        boolean hasAmulet = stack.m_150930_(MLItems.SOULBINDER_AMULET.get());
        boolean isServer = !pLevel.f_46443_;
        // The summoning only works at night while holding the amulet
        if (!isNight && hasAmulet || isNight && !hasAmulet || (!isNight && !hasAmulet && isServer)) {
            SendMessageToPlayer.sendMessage(Component.m_237115_("text.mythsandlegends.black_charro_fail"), pPlayer);
            return InteractionResult.FAIL;
        } else if (isNight && hasAmulet && isServer) {
            pPlayer.m_21011_(pHand, true);
            // The change to the held stack is skipped whenever pPlayer.m_7500_() is true.
            if (!pPlayer.m_7500_()) {
                stack.m_41774_(1);
            }
            pLevel.m_5594_(null, pPos, SoundEvents.f_11868_, SoundSource.BLOCKS, 1, 0.75F);
            // The lightning bolt is positioned from pPos and given m_20874_(true) before it is
            // added, and it is spawned before the Black Charro.
            LightningBolt entityToSpawn = new LightningBolt(EntityType.f_20465_, pLevel);
            entityToSpawn.m_20219_(Vec3.m_82539_(pPos));
            entityToSpawn.m_20874_(true);
            pLevel.m_7967_(entityToSpawn);
            SendMessageToPlayer.sendMessage(Component.m_237115_("text.mythsandlegends.black_charro_awakening"), pPlayer);
            pLevel.m_46961_(pPos, false);
            BlackCharroEntity blackCharro = new BlackCharroEntity(MLEntities.BLACK_CHARRO.get(), pLevel);
            // Adding 0.5 to x and z centres the mob on the block column; an altar at (10, 64, -3)
            // spawns it at (10.5, 64, -2.5).
            blackCharro.m_6034_(pPos.m_123341_() + 0.5, pPos.m_123342_(), pPos.m_123343_() + 0.5);
            pLevel.m_7967_(blackCharro);
            // The effect lasts 40 ticks, two seconds at 20 ticks per second, with amplifier 3; the
            // two false flags make it non-ambient and hide its particles.
            blackCharro.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3, false, false));
            // GeckoLib looks the controller up by name, so "controller" and "spawn" must match the
            // names in the entity's animation setup.
            blackCharro.triggerAnim("controller", "spawn");
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.SUCCESS;
        }
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new AltarOfTheDeadBlockEntity(pPos, pState);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Without this registration, the calls that set FACING in the constructor, on placement
        // and in rotate would have no property to set.
        pBuilder.m_61104_(FACING);
    }

    public BlockState rotate(BlockState state, LevelAccessor level, BlockPos pos, Rotation direction) {
        // The new FACING comes from applying the given rotation to the current one.
        return state.m_61124_(FACING, direction.m_55954_(state.m_61143_(FACING)));
    }

    public RenderShape m_7514_(BlockState pState) {
        // ENTITYBLOCK_ANIMATED hands drawing to the block entity's renderer instead of a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The same SHAPE is returned for every state and context, so FACING never changes the
        // outline.
        return SHAPE;
    }

    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        // Each call adds one particle at a random x and z offset from pRandom inside the block's
        // footprint, fixed half a block up, with zero velocity.
        pLevel.m_7106_(ParticleTypes.f_123809_, (double)pPos.m_123341_() + pRandom.m_188500_(), (double)pPos.m_123342_() + 0.5, (double)pPos.m_123343_() + pRandom.m_188500_(), 0.0, 0.0, 0.0);
    }
}
