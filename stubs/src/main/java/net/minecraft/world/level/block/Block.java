// Stand-in for Minecraft's Block: its states, placement, use and shape; only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.f_49792_ = builder.build();
        this.defaultState = f_49792_.any();
    }

    /** A box in pixels (0 to 16), as a shape in block units. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_49796_(x1, y1, z1, x2, y2, z2);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        m_7926_(builder);
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return m_49965_();
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    protected final void registerDefaultState(BlockState state) {
        m_49959_(state);
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public final BlockState defaultBlockState() {
        return m_49966_();
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return defaultBlockState();
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return m_5573_(context);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The fluid in the block: none, unless the block is a liquid. */
    public FluidState m_5888_(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    public FluidState getFluidState(BlockState state) {
        return m_5888_(state);
    }

    /** The stand-in does not update shapes from neighbours: the state stays as it is. */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    protected com.mojang.serialization.MapCodec<? extends Block> codec() {
        return simpleCodec(Block::new);
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public RenderShape getRenderShape(BlockState state) {
        return m_7514_(state);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5940_(state, level, pos, context);
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        m_6402_(level, pos, state, placer, stack);
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    }

    public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        m_5707_(level, pos, state, player);
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        m_214162_(state, level, pos, random);
    }

    /** How slippery the block is to walk on: the plain 0.6 for every block here, as no job walks a mob on ice or slime. */
    public float getFriction() {
        return 0.6F;
    }

    /** The item form of this block, set when its block item is made. */
    @Override
    public Item m_5456_() {
        // This is null until setItem is called, where Minecraft gives the air item for a block
        // that has no item.
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
