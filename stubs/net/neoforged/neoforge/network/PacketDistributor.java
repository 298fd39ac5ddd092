// Stand-in for NeoForge's PacketDistributor, here because no registry serves NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /** Integrated server: the one client is this process's {@link Minecraft}, playing one player. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        LocalPlayer client = Minecraft.getInstance().player;
        // Any other player gets nothing here, unlike NeoForge.
        if (client != null && client.serverPlayer == player) PayloadRegistrar.send(payload, false, client);
    }
}
