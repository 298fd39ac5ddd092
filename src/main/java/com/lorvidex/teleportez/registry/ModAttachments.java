/*
 * Registers one serializable attachment type that gives each holder a PlayerTeleportData, created
 * empty through its no-arg constructor and carried over to the new player entity on death.
 */
package com.lorvidex.teleportez.registry;

import com.lorvidex.teleportez.data.PlayerTeleportData;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data Attachments registry (NeoForge).
 */
public final class ModAttachments {

    /**
     * Entries queued here exist only after this register is attached to the mod event bus;
     * resolving TELEPORT_DATA before registration runs fails.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "teleportez");

    /**
     * Per-player teleport data.
     * copyOnDeath() keeps the data across player death.
     */
    public static final Supplier<AttachmentType<PlayerTeleportData>> TELEPORT_DATA = ATTACHMENT_TYPES.register(
        "teleport_data",
        () -> AttachmentType.serializable(PlayerTeleportData::new)
            .copyOnDeath()
            .build()
    );

    /**
     * Private constructor keeps this a static holder.
     */
    private ModAttachments() {}
}
