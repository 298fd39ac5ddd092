/*
 * Registers a single creative tab whose title comes from a translation key and whose icon and
 * contents both come from the teleporter item.
 */
package com.lorvidex.teleportez.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Creative mode tabs: unique "teleportez" tab.
 */
public final class ModCreativeTab {

    /**
     * Like the item register, this must be attached to the mod event bus, or the tab never
     * appears.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "teleportez");

    /** Main mod tab */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TELEPORTEZ_TAB =
        TABS.register("teleportez", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.teleportez"))
            .icon(() -> ModItems.TELEPORTER.get().getDefaultInstance())
            .displayItems((params, output) -> {
                // Only the teleporter is listed; any further item needs its own accept call here
                // to show in the tab.
                output.accept(ModItems.TELEPORTER.get());
            })
            .build()
        );

    /**
     * Private constructor keeps this a static holder.
     */
    private ModCreativeTab() {}
}
