/*
 * Carries no fields; its handler answers with the player's data in the same OpenScreenPacket that
 * the teleporter item sends.
 */
package com.lorvidex.teleportez.network.packets;

import com.lorvidex.teleportez.compat.CuriosIntegration;
import com.lorvidex.teleportez.registry.ModAttachments;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Cliente -> servidor: la tecla de abrir el menú; se abre solo con el teleporter equipado en Curios.
 */
public record OpenMenuRequestPacket() implements CustomPacketPayload {

    public static final Type<OpenMenuRequestPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("teleportez", "open_menu_request"));

    /**
     * Nothing is written and decoding returns a fresh instance; records with no components are all
     * equal, which the codec test relies on.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenMenuRequestPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {},
                    buf -> new OpenMenuRequestPacket()
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(OpenMenuRequestPacket pkt, IPayloadContext ctx) {
        // Requests from anything but a server player, or from a player without the teleporter in a
        // Curios slot, are dropped with no reply.
        if (!(ctx.player() instanceof ServerPlayer sp) || !CuriosIntegration.isEquipped(sp)) return;

        PacketDistributor.sendToPlayer(sp, new OpenScreenPacket(sp.getData(ModAttachments.TELEPORT_DATA).toNbt()));
    }
}
