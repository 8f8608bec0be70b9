/*
 * Sends the client the full set of completed research ids. The codec writes the set as a VarInt
 * size followed by each id, and it decodes them into a new HashSet. The handler passes that set to
 * ClientResearchCache.set on the main thread.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.api.data.ClientResearchCache;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncResearchProgressPacket(
        Set<ResourceLocation> completed
) implements CustomPacketPayload {

    public static final Type<SyncResearchProgressPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("mythsandlegends", "sync_research_progress"));

    /**
     * A plain FriendlyByteBuf is enough because a ResourceLocation needs no registry access; an
     * empty set is encoded as a single size of zero.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncResearchProgressPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.collection(
                            HashSet::new,
                            ResourceLocation.STREAM_CODEC
                    ),
                    SyncResearchProgressPacket::completed,
                    SyncResearchProgressPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncResearchProgressPacket packet, IPayloadContext context) {
        // The decoded collection is a HashSet, so the cache never receives duplicate ids, even if
        // the sender's collection held any.
        context.enqueueWork(() -> ClientResearchCache.set(packet.completed()));
    }
}
