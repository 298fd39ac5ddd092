/*
 * Handles a client request to rename and recolor one of the player's saved points, found by its
 * id. handle changes the found point in place, using the same name cleanup and 24-bit color mask
 * as point creation. It then sends the full list back in a SyncDataPacket.
 */
package com.lorvidex.teleportez.network.packets;

import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;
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
 * Cliente -> servidor: renombrar y recolorear un punto existente (por id).
 */
public record EditPointPacket(UUID id, String name, int color) implements CustomPacketPayload {

    private static final int MAX_NAME_LENGTH = 32;

    public static final Type<EditPointPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("teleportez", "edit_point"));

    /**
     * Field order on the wire is id, name, color, and the decoder reads them back in that same
     * order.
     */
    public static final StreamCodec<FriendlyByteBuf, EditPointPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeUUID(pkt.id);
                        buf.writeUtf(pkt.name, MAX_NAME_LENGTH);
                        buf.writeInt(pkt.color);
                    },
                    buf -> new EditPointPacket(buf.readUUID(), buf.readUtf(MAX_NAME_LENGTH), buf.readInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(EditPointPacket pkt, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer sp)) return;

        PlayerTeleportData data = sp.getData(ModAttachments.TELEPORT_DATA);
        TeleportPoint point = data.getPoint(pkt.id);
        if (point == null) return; // id que ya no existe o manipulado: se ignora

        // The point returned by getPoint is the one held in the attachment's list, so these
        // setters change the stored data and no re-add is needed before syncing.
        point.setName(sanitize(pkt.name));
        point.setColor(pkt.color & 0xFFFFFF);

        PacketDistributor.sendToPlayer(sp, new SyncDataPacket(data.toNbt()));
    }

    /**
     * Same cleanup as in AddPointPacket: null or blank gives "Point", otherwise the name is
     * trimmed and cut to 32 characters.
     */
    private static String sanitize(String name) {
        if (name == null) return "Point";
        String trimmed = name.trim();
        if (trimmed.isEmpty()) return "Point";
        return trimmed.length() > MAX_NAME_LENGTH ? trimmed.substring(0, MAX_NAME_LENGTH) : trimmed;
    }
}
