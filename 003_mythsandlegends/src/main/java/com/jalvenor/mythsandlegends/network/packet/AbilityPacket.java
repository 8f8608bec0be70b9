/*
 * Server-to-client packet carrying one ability meter: the ability's id and its current and maximum
 * values. The codec writes the id, then two fixed four-byte ints, in record order. The handler
 * runs on the main thread and gives a new AbilityMeter to AbilityHudData.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.client.gui.hud.AbilityHudData;
import com.jalvenor.mythsandlegends.client.gui.hud.AbilityMeter;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record AbilityPacket(
        ResourceLocation ability,
        int current,
        int max
) implements CustomPacketPayload {

    /**
     * The wire id is frost_sync whatever the ability; the ability itself travels in the payload.
     */
    public static final Type<AbilityPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "frost_sync"));

    /**
     * The getter order in composite must match the constructor's parameter order (ability,
     * current, max), or decoding mixes up the fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AbilityPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ResourceLocation.STREAM_CODEC,
                    AbilityPacket::ability,
                    ByteBufCodecs.INT,
                    AbilityPacket::current,
                    ByteBufCodecs.INT,
                    AbilityPacket::max,
                    AbilityPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AbilityPacket packet, IPayloadContext context) {
        context.enqueueWork(() ->
                AbilityHudData.update(new AbilityMeter(packet.ability(), packet.current(), packet.max()))
        );
    }
}
