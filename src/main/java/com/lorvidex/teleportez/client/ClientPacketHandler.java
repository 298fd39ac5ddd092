/*
 * Turns NBT compounds into fresh PlayerTeleportData objects for the client GUI. openScreen always
 * opens a new TeleportScreen on the data, while syncData only hands it to a TeleportScreen that is
 * already showing and otherwise drops it.
 */
package com.lorvidex.teleportez.client;

import com.lorvidex.teleportez.client.gui.TeleportScreen;
import com.lorvidex.teleportez.data.PlayerTeleportData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;

public final class ClientPacketHandler {
    private ClientPacketHandler() {}

    public static void openScreen(CompoundTag data) {
        PlayerTeleportData ptd = new PlayerTeleportData();
        ptd.loadNbt(data);
        Minecraft.getInstance().setScreen(new TeleportScreen(ptd));
    }

    public static void syncData(CompoundTag data) {
        PlayerTeleportData ptd = new PlayerTeleportData();
        ptd.loadNbt(data);
        Screen current = Minecraft.getInstance().screen;
        if (current instanceof TeleportScreen ts) {
            ts.refresh(ptd);
        }
    }
}
