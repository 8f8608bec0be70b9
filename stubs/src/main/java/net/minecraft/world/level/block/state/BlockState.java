// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.FluidState;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block m_60734_() {
        return block;
    }

    public Block getBlock() {
        return m_60734_();
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean is(Block other) {
        return m_60713_(other);
    }

    /** The stand-in's solid blocks are full cubes, so each of their faces is sturdy. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return isSolid();
    }

    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) {
        return m_60783_(level, pos, face);
    }

    /** A full cube for a solid block, else nothing. */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return isSolid() ? Shapes.block() : Shapes.empty();
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return m_60812_(level, pos);
    }

    /** The block's destroy time; -1 for an unbreakable one. */
    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.properties().getDestroyTime();
    }

    /** The seed of the block's model variants at the position. */
    public long m_60726_(BlockPos pos) {
        // Here the seed is just the position's hash code; Minecraft mixes the coordinates with its
        // own seed function.
        return pos.hashCode();
    }

    public boolean m_60795_() {
        // Only Blocks.AIR counts here; Minecraft also treats cave air and void air as air.
        return block == Blocks.AIR;
    }

    public boolean isAir() {
        return m_60795_();
    }

    /** Any block but air and liquids. */
    public boolean m_280296_() {
        // Minecraft judges solidity from the block's shape instead, so torches and flowers are not
        // solid there.
        return !isAir() && getFluidState().isEmpty();
    }

    public boolean isSolid() {
        return m_280296_();
    }

    /** The stand-in's solid blocks are full opaque cubes. */
    public boolean isSolidRender(BlockGetter level, BlockPos pos) {
        return isSolid();
    }

    public boolean liquid() {
        return !getFluidState().isEmpty();
    }

    /** Air and liquids give way to a placed block. */
    public boolean canBeReplaced() {
        // Minecraft reads a replaceable flag from the block's properties instead, so plants such
        // as grass give way there too.
        return isAir() || liquid();
    }

    /** The block registry answers, from the tag's data file. */
    public boolean m_204336_(TagKey<Block> tag) {
        return net.minecraft.core.registries.BuiltInRegistries.BLOCK.isInTag(tag, block);
    }

    public boolean is(TagKey<Block> tag) {
        return m_204336_(tag);
    }

    public FluidState m_60819_() {
        return block.getFluidState(this);
    }

    public FluidState getFluidState() {
        return m_60819_();
    }

    public int getLightEmission(BlockGetter level, BlockPos pos) {
        return block.properties().getLightEmission(this);
    }

    public RenderShape m_60799_() {
        return block.getRenderShape(this);
    }

    public RenderShape getRenderShape() {
        return m_60799_();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return (T) value;
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        return m_61143_(property);
    }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> boolean hasProperty(Property<T> property) {
        return m_61138_(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        // The value is not checked against the property's possible values; Minecraft throws for
        // one it does not allow.
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        return m_61124_(property, value);
    }

    /** A player uses this block: the block's use decides. */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return m_60664_(level, player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public net.minecraft.world.MenuProvider getMenuProvider(Level level, BlockPos pos) {
        return block.getMenuProvider(this, level, pos);
    }

    @Override
    public boolean equals(Object o) {
        // Equal by block and values here; Minecraft keeps one instance per state, so identity
        // suffices there.
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return "BlockState{" + block + values + "}";
    }
}
