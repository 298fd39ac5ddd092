/*
 * Pushes each player's teleport data to their own client when they log in, respawn or change
 * dimension. All three handlers go through one helper, which serializes the player's attachment to
 * NBT and sends it in a sync packet.
 */
package com.lorvidex.teleportez.events;

import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.network.packets.SyncDataPacket;
import com.lorvidex.teleportez.registry.ModAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "teleportez")
public final class ForgeBusEvents {
    private ForgeBusEvents() {}

    /* ─────────── sync after various lifecycle events ─────────── */
    @SubscribeEvent public static void onPlayerLoggedIn (PlayerEvent.PlayerLoggedInEvent       e) { syncToClient(e.getEntity()); }
    @SubscribeEvent public static void onPlayerRespawn  (PlayerEvent.PlayerRespawnEvent        e) { syncToClient(e.getEntity()); }
    @SubscribeEvent public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent e) { syncToClient(e.getEntity()); }

    /* ─────────── helper ─────────── */
    private static void syncToClient(Player player) {
        // Packets can only be addressed to a ServerPlayer, so any other Player instance returns
        // without sending anything.
        if (!(player instanceof ServerPlayer sp)) return;

        PlayerTeleportData data = sp.getData(ModAttachments.TELEPORT_DATA);
        // Each call sends the full data as NBT rather than only what changed.
        PacketDistributor.sendToPlayer(sp, new SyncDataPacket(data.toNbt()));
    }
}
