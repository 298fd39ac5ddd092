/*
 * Handles a client request to save the player's current spot as a named, colored teleport point.
 * The payload holds only name and color. handle runs on the server, drops the request once 256
 * points exist, cleans the name, and builds the point from the player's block position, dimension
 * and rounded facing. It then stores the point in the player's attachment and sends the whole list
 * back in a SyncDataPacket.
 */
package com.lorvidex.teleportez.network.packets;

import com.lorvidex.teleportez.data.CardinalDirection;
import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;
import com.lorvidex.teleportez.registry.ModAttachments;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Cliente -> servidor: añadir un punto desde la posición actual, con el nombre y
 * color indicados (el servidor rellena pos/dimensión/dirección).
 */
public record AddPointPacket(String name, int color) implements CustomPacketPayload {

    /**
     * Used both as the wire limit in STREAM_CODEC and as the cut-off in sanitize, so the two
     * limits stay equal.
     */
    private static final int MAX_NAME_LENGTH = 32;
    private static final int MAX_POINTS = 256;

    public static final Type<AddPointPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("teleportez", "add_point"));

    public static final StreamCodec<FriendlyByteBuf, AddPointPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        buf.writeUtf(pkt.name, MAX_NAME_LENGTH);
                        buf.writeInt(pkt.color);
                    },
                    buf -> new AddPointPacket(buf.readUtf(MAX_NAME_LENGTH), buf.readInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AddPointPacket pkt, IPayloadContext ctx) {
        // Anything but a server-side player ends the handler with no change.
        if (!(ctx.player() instanceof ServerPlayer sp)) return;

        PlayerTeleportData data = sp.getData(ModAttachments.TELEPORT_DATA);
        if (data.getPoints().size() >= MAX_POINTS) return; // lista llena: se ignora

        // Dato de un cliente no confiable: nunca confiar en el nombre enviado por el jugador.
        String safeName = sanitize(pkt.name);

        BlockPos pos = sp.blockPosition();
        // Rounds the yaw to one of four sides; for example, a yaw of -100 normalizes to 260
        // degrees, which falls in EAST.
        CardinalDirection facing = CardinalDirection.fromYaw(sp.getYRot());
        // The color is masked to its low 24 bits, so 0xFF123456 is stored as 0x123456 and -1 as
        // 0xFFFFFF.
        TeleportPoint point = new TeleportPoint(UUID.randomUUID(), safeName,
                pkt.color & 0xFFFFFF, pos, sp.level().dimension(), facing);

        data.addPoint(point);

        PacketDistributor.sendToPlayer(sp, new SyncDataPacket(data.toNbt()));
    }

    /**
     * Null or blank names become "Point"; others lose surrounding whitespace and are cut to 32
     * characters, so "  Home  " becomes "Home".
     */
    private static String sanitize(String name) {
        if (name == null) return "Point";
        String trimmed = name.trim();
        if (trimmed.isEmpty()) return "Point";
        return trimmed.length() > MAX_NAME_LENGTH ? trimmed.substring(0, MAX_NAME_LENGTH) : trimmed;
    }
}
