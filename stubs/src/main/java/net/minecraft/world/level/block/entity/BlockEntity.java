// Stand-in for Minecraft's BlockEntity: data kept at one block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level f_58857_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() {
        return type;
    }

    public BlockEntityType<?> getType() {
        return m_58903_();
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockPos getBlockPos() {
        return m_58899_();
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public BlockState getBlockState() {
        return m_58900_();
    }

    public Level m_58904_() {
        return f_58857_;
    }

    public Level getLevel() {
        return m_58904_();
    }

    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    public void setLevel(Level level) {
        m_142339_(level);
    }

    /**
     * Does nothing in this stub; Minecraft's marks the chunk as changed and updates comparator
     * output next to the block.
     */
    public void m_6596_() {
    }

    public void setChanged() {
        m_6596_();
    }

    /** The data a client's copy is sent; the stand-in sends none, so nothing is written by default. */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return new CompoundTag();
    }

    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return null;
    }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    }
}
