/*
 * Handles a client request to delete one of the player's saved points by id. The id is the only
 * payload field. handle removes every point with that id from the player's attachment. Only when
 * something was removed does it send the updated list back in a SyncDataPacket.
 */
package com.lorvidex.teleportez.network.packets;

import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.registry.ModAttachments;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Cliente -> servidor: eliminar un punto por id.
 */
public record RemovePointPacket(UUID id) implements CustomPacketPayload {

    public static final Type<RemovePointPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("teleportez", "remove_point"));

    public static final StreamCodec<FriendlyByteBuf, RemovePointPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> buf.writeUUID(pkt.id),
                    buf -> new RemovePointPacket(buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RemovePointPacket pkt, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer sp)) return;

        PlayerTeleportData data = sp.getData(ModAttachments.TELEPORT_DATA);
        // An unknown or already deleted id removes nothing, so the client gets no sync packet in
        // that case.
        if (data.removePoint(pkt.id)) {
            PacketDistributor.sendToPlayer(sp, new SyncDataPacket(data.toNbt()));
        }
    }
}
