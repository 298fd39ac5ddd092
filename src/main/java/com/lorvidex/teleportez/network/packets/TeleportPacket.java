/*
 * Handles a client request to move the player to one of their saved points. handle looks up the
 * point by id, finds its dimension's level on the running server, then places the player at the
 * point's block facing its stored direction. The teleport sound plays before and after the move.
 * An unknown id, no server, or a dimension with no level ends the handler silently.
 */
package com.lorvidex.teleportez.network.packets;

import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;
import com.lorvidex.teleportez.registry.ModAttachments;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Cliente -> servidor: teletransportar al punto indicado.
 */
public record TeleportPacket(UUID id) implements CustomPacketPayload {

    public static final Type<TeleportPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("teleportez", "teleport"));

    public static final StreamCodec<FriendlyByteBuf, TeleportPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> buf.writeUUID(pkt.id),
                    buf -> new TeleportPacket(buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TeleportPacket pkt, IPayloadContext ctx) {
        if (!(ctx.player() instanceof ServerPlayer sp)) return;

        PlayerTeleportData data = sp.getData(ModAttachments.TELEPORT_DATA);
        TeleportPoint point = data.getPoint(pkt.id);
        if (point == null) return;

        MinecraftServer server = sp.level().getServer();
        if (server == null) return;
        ServerLevel target = server.getLevel(point.dimension());
        if (target == null) return;

        BlockPos pos = point.pos();
        // Adding 0.5 to x and z puts the player in the middle of the block; block 10, 64, -3 gives
        // 10.5, 64.0, -2.5.
        double x = pos.getX() + 0.5;
        double y = pos.getY();
        double z = pos.getZ() + 0.5;
        float yaw = point.facing().yaw();

        // The first sound plays at the starting spot and the second, after the move, at the
        // arrival spot; the null first argument means no listener is left out.
        playTeleportSound(sp);
        sp.stopRiding();
        // The empty set marks every coordinate as absolute, and pitch 0 levels the view.
        sp.teleportTo(target, x, y, z, new HashSet<>(), yaw, 0f, false);
        // Clears the fall distance built up before the jump so it is not counted on landing.
        sp.fallDistance = 0.0;
        playTeleportSound(sp);
    }

    private static void playTeleportSound(Player player) {
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}
