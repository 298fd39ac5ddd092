// Stand-in for NeoForge's ClientPacketDistributor, here because no registry serves NeoForge.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Delivers the payload in-process to the server player, not over a connection.
 */
public final class ClientPacketDistributor {
    private ClientPacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.send(payload, true, Minecraft.getInstance().player.serverPlayer);
    }
}
