// Stand-in for Minecraft's EntityDataSerializers: the kinds of synched values this mod defines.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

/**
 * Each serializer here is an empty marker that cannot write, read or copy a value, unlike
 * Minecraft's, which carry the value's network codec.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Byte> BYTE = f_135027_;
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Float> FLOAT = f_135029_;
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<String> STRING = f_135030_;
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> BOOLEAN = f_135035_;
    public static final EntityDataSerializer<net.minecraft.world.level.block.state.BlockState> BLOCK_STATE = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Optional<net.minecraft.core.BlockPos>> OPTIONAL_BLOCK_POS = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<net.minecraft.core.BlockPos> BLOCK_POS = new EntityDataSerializer<>() {
    };
}
