package com.lorvidex.teleportez.compat;

import com.lorvidex.teleportez.registry.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.type.capability.ICurio;

/**
 * Integración con Curios API.
 */
public final class CuriosIntegration {

    private CuriosIntegration() {}

    /**
     * Expone el ítem como un curio.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Each teleporter stack gets its own curio wrapper pointing back to that stack, which lets
        // Curios put it in a slot. Other items are not registered here.
        event.registerItem(
                CuriosCapability.ITEM,
                (stack, context) -> new ICurio() {
                    @Override
                    public ItemStack getStack() {
                        return stack;
                    }
                },
                ModItems.TELEPORTER.get());
    }

    /**
     * @return {@code true} si el jugador dado tiene el teleporter equipado en
     *         alguna ranura de Curios.
     */
    public static boolean isEquipped(Player player) {
        // A player with no Curios inventory counts as not equipped instead of causing an error.
        return CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.isEquipped(ModItems.TELEPORTER.get()))
                .orElse(false);
    }
}
