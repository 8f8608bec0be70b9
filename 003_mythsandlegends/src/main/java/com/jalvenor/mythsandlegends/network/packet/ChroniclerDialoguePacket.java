/*
 * Asks the client to show a chronicler dialogue line for a given entity. The packet carries the
 * entity's network id and a translation key, encoded by hand as a VarInt and then a UTF string.
 * The handler passes both to ChroniclerDialogueClientState on the main thread.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.client.gui.ChroniclerDialogueClientState;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChroniclerDialoguePacket(int entityId, String translationKey) implements CustomPacketPayload {
    public static final Type<ChroniclerDialoguePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("mythsandlegends", "chronicler_dialogue"));

    /**
     * The reader must read the fields in the same order the writer writes them; readUtf with no
     * argument enforces the buffer's default maximum string length.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChroniclerDialoguePacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // A VarInt keeps small entity ids short; for example, id 100 is under 128
                        // and fits in one byte.
                        buf.writeVarInt(packet.entityId());
                        buf.writeUtf(packet.translationKey());
                    },
                    buf -> new ChroniclerDialoguePacket(buf.readVarInt(), buf.readUtf())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ChroniclerDialoguePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            ChroniclerDialogueClientState.show(packet.entityId(), packet.translationKey());
        });
    }
}
