/*
 * Notifies the client that research was unlocked, with a count and an optional research id. The
 * codec writes the count as a VarInt and the id through an optional wrapper, so a null id is sent
 * as absent and rebuilt as null. The handler forwards both values to ResearchUnlockedPacketHandler
 * on the main thread.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.client.gui.hud.ResearchUnlockedPacketHandler;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ResearchUnlockedPacket(
        int unlockedCount,
        @Nullable ResourceLocation researchId
) implements CustomPacketPayload {

    public static final Type<ResearchUnlockedPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "research_unlocked")
    );

    /**
     * Optional exists only on the wire; the record keeps a nullable field, so senders pass null
     * rather than an Optional.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ResearchUnlockedPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    ResearchUnlockedPacket::unlockedCount,
                    ByteBufCodecs.optional(ResourceLocation.STREAM_CODEC),
                    packet -> Optional.ofNullable(packet.researchId()),
                    (count, id) -> new ResearchUnlockedPacket(count, id.orElse(null))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ResearchUnlockedPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> ResearchUnlockedPacketHandler.handle(
                packet.unlockedCount(),
                packet.researchId()
        ));
    }
}
