/*
 * Starts or stops boss music on the client. The packet holds a play flag and a sound id. When play
 * is true, the handler looks the id up in the sound event registry and starts
 * BossMusicSoundInstance with it. When play is false, it fades the current music out and ignores
 * the id. Handling is queued to the main thread and acts only on clientbound flow.
 */
package com.jalvenor.mythsandlegends.network.packet;

import com.jalvenor.mythsandlegends.client.sound.BossMusicSoundInstance;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record BossMusicPacket(
        boolean play,
        ResourceLocation sound
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<BossMusicPacket> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath("mythsandlegends", "boss_music")
            );

    /**
     * The sound id is always written, even for stop packets, so a stop packet must still be built
     * with a non-null id.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BossMusicPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL,
                    BossMusicPacket::play,
                    ResourceLocation.STREAM_CODEC,
                    BossMusicPacket::sound,
                    BossMusicPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(BossMusicPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Guards against running for a serverbound packet; MLNetwork registers this packet
            // only as play-to-client.
            if (context.flow().isClientbound()) {
                if (packet.play()) {
                    // An id that is not in the sound registry yields null, so nothing plays and no
                    // error is raised.
                    SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(packet.sound());
                    if (sound != null) {
                        BossMusicSoundInstance.start(sound);
                    }
                } else {
                    BossMusicSoundInstance.fadeOut();
                }
            }
        });
    }
}
