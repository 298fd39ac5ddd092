// Stand-in for NeoForge's PayloadRegistrar, here because no registry serves NeoForge.
// It also plays the connection between the integrated server and the client: a sent payload is
// encoded with its registered codec and queued; the next host tick decodes it and calls its handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private record Registration<T>(boolean toServer, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> REGISTERED = new HashMap<>();
    private static final Queue<Runnable> PENDING = new ArrayDeque<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        REGISTERED.put(type, new Registration<>(true, codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        REGISTERED.put(type, new Registration<>(false, codec, handler));
        return this;
    }

    /** Encodes the payload now; the receiver gets it at the next {@link #deliver()}. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload, boolean toServer, Player receiver) {
        Registration<T> reg = (Registration<T>) REGISTERED.get(payload.type());
        if (reg == null || reg.toServer() != toServer) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id() + (toServer ? " to server" : " to client"));
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        reg.codec().encode(buf, payload);
        PENDING.add(() -> reg.handler().handle(reg.codec().decode(buf), () -> receiver));
    }

    /** Delivers what was queued before this call; what the handlers send waits for the next one. */
    public static void deliver() {
        for (int n = PENDING.size(); n > 0; n--) PENDING.remove().run();
    }

    public static void clearPending() {
        PENDING.clear();
    }
}
