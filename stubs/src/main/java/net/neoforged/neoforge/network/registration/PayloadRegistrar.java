// Stand-in for NeoForge's PayloadRegistrar: only the members this mod calls.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Keeps the payloads registered to be played to the client, with their codecs and handlers. Both
 * sides are in one process, so a sent payload is written with its codec, read back and handed to
 * its handler here.
 */
public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new HashMap<>();

    /** The server player of the one client's connection: the player who joined last. */
    private static net.minecraft.server.level.ServerPlayer connected;

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version);
    }

    /** A type can be registered once; a second registration fails, as on the host. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_CLIENT.putIfAbsent(type, new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
        return this;
    }

    /** A type can be registered once; a second registration fails, as on the host. */
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (TO_SERVER.putIfAbsent(type, new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
        return this;
    }

    /** A player joins through the client's connection: the client plays as it from now on. */
    public static void connect(net.minecraft.server.level.ServerPlayer player) {
        connected = player;
    }

    /** Whether the client plays as this server player. */
    public static boolean isConnected(net.minecraft.server.level.ServerPlayer player) {
        return connected == player;
    }

    /** Hands the payload to the client's handler, through its codec; a payload not registered can't be sent. */
    public static void sendToClient(CustomPacketPayload payload) {
        Registration<?> registration = TO_CLIENT.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be played to the client");
        }
        registration.deliver(payload, PacketFlow.CLIENTBOUND);
    }

    /** Hands the payload to the server's handler, through its codec; the sender is the server player the client plays as. */
    public static void sendToServer(CustomPacketPayload payload) {
        Registration<?> registration = TO_SERVER.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be played to the server");
        }
        registration.deliver(payload, PacketFlow.SERVERBOUND);
    }

    private record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, PacketFlow flow) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), new Context(flow));
        }
    }

    private record Context(PacketFlow flow) implements IPayloadContext {
        /** On the client its own player; on the server the player of the connection the payload came on. */
        @Override
        public net.minecraft.world.entity.player.Player player() {
            return flow == PacketFlow.SERVERBOUND ? connected : net.minecraft.client.Minecraft.getInstance().player;
        }

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
