// Stand-in for Minecraft's PlayerList, here because no registry serves Minecraft: login, logout and
// respawn of the integrated server's one local player, with its saved attachments kept per UUID.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class PlayerList {
    private final MinecraftServer server;
    private final Map<UUID, CompoundTag> saved = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Attachments come from an in-memory map per UUID rather than a save file, so they last only
     * as long as this PlayerList.
     */
    public ServerPlayer login(UUID uuid) {
        ServerPlayer player = new ServerPlayer(server.overworld(), uuid);
        read(player, saved.getOrDefault(uuid, new CompoundTag()));
        return join(player, new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void logout(ServerPlayer player) {
        saved.put(player.getUUID(), write(player, false));
        if (Minecraft.getInstance().player != null && Minecraft.getInstance().player.serverPlayer == player) {
            Minecraft.getInstance().player = null;
        }
    }

    /** After death: a new player in the overworld, with the attachments that are copied on death. */
    public ServerPlayer respawn(ServerPlayer dead) {
        // The new player always starts in the overworld at the origin, unlike Minecraft, which
        // uses the player's respawn point.
        ServerPlayer player = new ServerPlayer(server.overworld(), dead.getUUID());
        read(player, write(dead, true));
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player));
        return join(player, new PlayerEvent.PlayerRespawnEvent(player));
    }

    private ServerPlayer join(ServerPlayer player, Event event) {
        Minecraft.getInstance().player = new LocalPlayer(player);
        NeoForge.EVENT_BUS.post(event);
        return player;
    }

    private static CompoundTag write(ServerPlayer player, boolean onlyCopiedOnDeath) {
        CompoundTag tag = new CompoundTag();
        Registry.entries(NeoForgeRegistries.ATTACHMENT_TYPES).forEach((id, type) -> {
            Object value = player.attachments.get(type);
            if (value instanceof ValueIOSerializable data && (!onlyCopiedOnDeath || type.copyOnDeath())) {
                CompoundTag out = new CompoundTag();
                data.serialize(new ValueOutput(out));
                tag.put(id.toString(), out);
            }
        });
        return tag;
    }

    private static void read(ServerPlayer player, CompoundTag tag) {
        Registry.entries(NeoForgeRegistries.ATTACHMENT_TYPES).forEach((id, type) -> {
            if (tag.get(id.toString()) instanceof CompoundTag in) {
                ValueIOSerializable data = (ValueIOSerializable) type.create();
                data.deserialize(new ValueInput(in));
                player.attachments.put(type, data);
            }
        });
    }
}
