/*
 * Mod entry point: the constructor binds the mod's item, creative tab and attachment registers to
 * the mod event bus and adds listeners for payload registration and the Curios capability.
 */
package com.lorvidex.teleportez;

import com.lorvidex.teleportez.compat.CuriosIntegration;
import com.lorvidex.teleportez.network.ModNetwork;
import com.lorvidex.teleportez.registry.ModAttachments;
import com.lorvidex.teleportez.registry.ModCreativeTab;
import com.lorvidex.teleportez.registry.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Entrada del mod: registra ítems, pestaña, attachments, payloads y la capability de Curios.
 */
@Mod("teleportez")
public final class Teleportez {

    public Teleportez(IEventBus modEventBus) {
        // Binding the registers to the bus is what lets their entries be created when the bus
        // fires registration.
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTab.TABS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);

        modEventBus.addListener(ModNetwork::register);
        modEventBus.addListener(CuriosIntegration::registerCapabilities);
    }
}
