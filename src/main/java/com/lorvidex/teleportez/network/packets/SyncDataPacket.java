/*
 * Same wire shape as OpenScreenPacket, a single NBT compound of the player's teleport data, but on
 * receipt it goes to the client handler's data sync instead of opening a screen.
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
 * Servidor -> cliente: los datos del jugador tras un cambio; refresca el menú si está abierto.
 */
public record SyncDataPacket(CompoundTag data) implements CustomPacketPayload {

    public static final Type<SyncDataPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("teleportez", "sync_data"));

    /**
     * The compound is the entire payload, written and read back with the buffer's NBT methods.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncDataPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> buf.writeNbt(pkt.data),
                    buf -> new SyncDataPacket(buf.readNbt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The context goes unused; the handler receives only the tag.
     */
    public static void handle(SyncDataPacket pkt, IPayloadContext ctx) {
        ClientPacketHandler.syncData(pkt.data);
    }
}
