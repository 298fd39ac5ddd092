/*
 * Lists each payload the mod sends, with its codec and handler, when NeoForge asks for payload
 * handlers; the class cannot be instantiated.
 */
package com.lorvidex.teleportez.network;

import com.lorvidex.teleportez.network.packets.AddPointPacket;
import com.lorvidex.teleportez.network.packets.EditPointPacket;
import com.lorvidex.teleportez.network.packets.OpenMenuRequestPacket;
import com.lorvidex.teleportez.network.packets.OpenScreenPacket;
import com.lorvidex.teleportez.network.packets.RemovePointPacket;
import com.lorvidex.teleportez.network.packets.SyncDataPacket;
import com.lorvidex.teleportez.network.packets.TeleportPacket;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registro de los payloads del mod, en ambos sentidos.
 */
public final class ModNetwork {

    private ModNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // The string is the version this set of seven payloads is registered under.
        PayloadRegistrar registrar = event.registrar("1");

        // Five client-to-server requests: add, edit, remove, teleport, and opening the menu by
        // key.
        registrar.playToServer(AddPointPacket.TYPE, AddPointPacket.STREAM_CODEC, AddPointPacket::handle);
        registrar.playToServer(EditPointPacket.TYPE, EditPointPacket.STREAM_CODEC, EditPointPacket::handle);
        registrar.playToServer(RemovePointPacket.TYPE, RemovePointPacket.STREAM_CODEC, RemovePointPacket::handle);
        registrar.playToServer(TeleportPacket.TYPE, TeleportPacket.STREAM_CODEC, TeleportPacket::handle);
        registrar.playToServer(OpenMenuRequestPacket.TYPE, OpenMenuRequestPacket.STREAM_CODEC, OpenMenuRequestPacket::handle);

        // Two server-to-client messages, both carrying the player's data as NBT: one refreshes it
        // and the other opens the menu.
        registrar.playToClient(SyncDataPacket.TYPE, SyncDataPacket.STREAM_CODEC, SyncDataPacket::handle);
        registrar.playToClient(OpenScreenPacket.TYPE, OpenScreenPacket.STREAM_CODEC, OpenScreenPacket::handle);
    }
}
