// Stand-in for Minecraft's NbtUtils: only the members this mod calls.
package net.minecraft.nbt;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    /** The block's id under "Name"; the stand-in keeps no block properties. */
    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        return tag;
    }

    /** The default state of the block named under "Name"; air for a missing or unknown name. */
    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        if (!tag.contains("Name")) {
            return Blocks.AIR.defaultBlockState();
        }
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, new ResourceLocation(tag.getString("Name")));
        return blocks.get(key).map(holder -> holder.value().defaultBlockState()).orElse(Blocks.AIR.defaultBlockState());
    }

    /** The position as X, Y and Z; readBlockPos reads it back. */
    public static Tag writeBlockPos(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("X", pos.getX());
        tag.putInt("Y", pos.getY());
        tag.putInt("Z", pos.getZ());
        return tag;
    }

    /** The position written under the key, or empty when there is none. */
    public static Optional<BlockPos> readBlockPos(CompoundTag tag, String key) {
        if (!tag.contains(key)) {
            return Optional.empty();
        }
        CompoundTag pos = tag.getCompound(key);
        return Optional.of(new BlockPos(pos.getInt("X"), pos.getInt("Y"), pos.getInt("Z")));
    }

    /** The id as a tag that loadUUID reads back. */
    public static Tag createUUID(UUID uuid) {
        // A compound holding the id, where Minecraft gives an int array of four; only loadUUID
        // here reads it back.
        CompoundTag tag = new CompoundTag();
        tag.putUUID("UUID", uuid);
        return tag;
    }

    public static UUID loadUUID(Tag tag) {
        return ((CompoundTag) tag).getUUID("UUID");
    }
}
