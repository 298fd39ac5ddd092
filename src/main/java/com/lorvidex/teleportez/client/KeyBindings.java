/*
 * Registers a client-only key mapping, bound to H by default under the mod's own category, and
 * turns each of its presses into an open-menu request sent to the server; nothing here opens a
 * screen on the client side.
 */
package com.lorvidex.teleportez.client;

import com.lorvidex.teleportez.network.packets.OpenMenuRequestPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

@EventBusSubscriber(modid = "teleportez", value = Dist.CLIENT)
public final class KeyBindings {
    public static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath("teleportez", "general"));

    /**
     * The IN_GAME conflict context makes the key fire only while no screen is open, so typing H
     * into a text box does not trigger it.
     */
    public static final KeyMapping OPEN_MENU = new KeyMapping(
            "key.teleportez.open_menu",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_H,
            CATEGORY);

    private KeyBindings() {}

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The category is registered together with the mapping that refers to it.
        event.registerCategory(CATEGORY);
        event.register(OPEN_MENU);
    }

    /** Cada pulsación pide al servidor abrir el menú (solo lo abre con el teleporter equipado en Curios). */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The loop drains every click queued since the last tick, so two quick presses within one
        // tick send two requests.
        while (OPEN_MENU.consumeClick()) {
            ClientPacketDistributor.sendToServer(new OpenMenuRequestPacket());
        }
    }
}
