/*
 * Carries the player's teleport data as one NBT compound, which the codec writes and reads whole,
 * and on receipt passes it to the client-side handler that opens the menu.
 */
package com.lorvidex.teleportez.network.packets;

import com.lorvidex.teleportez.client.ClientPacketHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Servidor -> cliente: abrir el menú con los datos del jugador.
 */
public record OpenScreenPacket(CompoundTag data) implements CustomPacketPayload {

    public static final Type<OpenScreenPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("teleportez", "open_screen"));

    /**
     * The tag is the entire payload, so changing one side of this write and read pair without the
     * other breaks decoding.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenScreenPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> buf.writeNbt(pkt.data),
                    buf -> new OpenScreenPacket(buf.readNbt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The context goes unused; only the tag is passed on.
     */
    public static void handle(OpenScreenPacket pkt, IPayloadContext ctx) {
        ClientPacketHandler.openScreen(pkt.data);
    }
}
