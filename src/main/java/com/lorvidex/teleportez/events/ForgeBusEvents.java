package com.lorvidex.teleportez.events;

import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.PlayerTeleportDataProvider;
import com.lorvidex.teleportez.network.ModNetwork;
import com.lorvidex.teleportez.network.packets.SyncDataPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "teleportez")
public final class ForgeBusEvents {
    private ForgeBusEvents() {}

    /** Key under which the teleport data capability is attached to players. */
    public static final ResourceLocation CAP_ID =
            new ResourceLocation("teleportez", "teleport_data");

    /* ─────────── attach capability ─────────── */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player &&
                !event.getCapabilities().containsKey(CAP_ID)) {
            event.addCapability(CAP_ID, new PlayerTeleportDataProvider());
        }
    }

    /* ─────────── PlayerEvent.Clone: copy data to the new player entity ─────────── */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player updated  = event.getEntity();

        original.reviveCaps();

        original.getCapability(PlayerTeleportDataProvider.CAPABILITY)
                .ifPresent(oldCap -> {
                    PlayerTeleportData oldData = (PlayerTeleportData) oldCap;
                    updated.getCapability(PlayerTeleportDataProvider.CAPABILITY)
                            .ifPresent(newCap -> ((PlayerTeleportData) newCap).copyFrom(oldData));
                });

        original.invalidateCaps();
    }

    /* ─────────── sync after various lifecycle events ─────────── */
    @SubscribeEvent public static void onPlayerLoggedIn (PlayerEvent.PlayerLoggedInEvent       e) { syncToClient(e.getEntity()); }
    @SubscribeEvent public static void onPlayerRespawn  (PlayerEvent.PlayerRespawnEvent        e) { syncToClient(e.getEntity()); }
    @SubscribeEvent public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent e) { syncToClient(e.getEntity()); }

    /* ─────────── helper ─────────── */
    private static void syncToClient(Player player) {
        if (!(player instanceof ServerPlayer sp)) return;

        sp.getCapability(PlayerTeleportDataProvider.CAPABILITY)
                .ifPresent(cap -> {
                    PlayerTeleportData data = (PlayerTeleportData) cap;
                    ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> sp),
                            new SyncDataPacket(data.serializeNBT()));
                });
    }
}
