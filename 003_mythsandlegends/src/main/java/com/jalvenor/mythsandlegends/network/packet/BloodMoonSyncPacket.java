/*
 * Tells the client whether a blood moon is active, as a single boolean. The handler is queued onto
 * the main thread and overwrites the static flag ClientEvents.isBloodMoonActive, so the most
 * recently received packet decides the flag.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.event.ClientEvents;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record BloodMoonSyncPacket(boolean active) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<BloodMoonSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath("mythsandlegends", "blood_moon_sync")
            );

    /**
     * A plain ByteBuf codec is enough because a boolean needs no registry access; it is encoded as
     * one byte.
     */
    public static final StreamCodec<ByteBuf, BloodMoonSyncPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,
                    BloodMoonSyncPacket::active,
                    BloodMoonSyncPacket::new
            );

    @Override
    public Type<BloodMoonSyncPacket> type() {
        return TYPE;
    }

    public static void handle(BloodMoonSyncPacket packet, IPayloadContext context) {
        // enqueueWork moves the write off the network thread onto the main thread, where client
        // code reads the static flag.
        context.enqueueWork(() -> {
            ClientEvents.isBloodMoonActive = packet.active();
        });
    }
}
