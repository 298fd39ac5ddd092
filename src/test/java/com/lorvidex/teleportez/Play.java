/*
 * Test driver built around the single client instance. The constructor loads the mods, closes any
 * screen and logs a fresh player into a new server. render() records what the open screen draws,
 * and shown() and textures() reduce that recording to text values and texture ids. click, key and
 * type send input to the open screen, while data() and point() reach the player's server-side
 * data.
 */
package com.lorvidex.teleportez;

import com.lorvidex.teleportez.data.CardinalDirection;
import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;
import com.lorvidex.teleportez.registry.ModAttachments;
import com.lorvidex.teleportez.registry.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

/** The player's part on the stand-in host, with the mod loaded by the loader: one server, one logged-in player. */
final class Play {
    /**
     * One client instance is shared, so the constructor clears any screen a previous Play left
     * open.
     */
    static final Minecraft MC = Minecraft.getInstance();

    final MinecraftServer server;
    /**
     * Not final: tests replace it after a respawn or relogin.
     */
    ServerPlayer player;

    Play() {
        ModLoader.loadMods();
        MC.setScreen(null);
        server = new MinecraftServer();
        player = server.getPlayerList().login(UUID.randomUUID());
        ticks();
    }

    PlayerTeleportData data() {
        return player.getData(ModAttachments.TELEPORT_DATA);
    }

    /** A point already stored on the server (colour 0x3366CC at 5, 70, -7 facing east). */
    TeleportPoint point(String name, ResourceKey<Level> dimension) {
        // Added straight to the stored data with no sync, so an open menu does not show it until
        // the data is sent again.
        TeleportPoint point = new TeleportPoint(UUID.randomUUID(), name, 0x3366CC, new BlockPos(5, 70, -7), dimension, CardinalDirection.EAST);
        data().addPoint(point);
        return point;
    }

    void openWithItem() {
        ItemStack stack = new ItemStack(ModItems.TELEPORTER.get());
        // Puts a fresh teleporter in the main hand, replacing whatever was there, before using it.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.getItemInHand(InteractionHand.MAIN_HAND).use(player.level(), player, InteractionHand.MAIN_HAND);
        ticks();
    }

    void ticks() {
        for (int i = 0; i < 3; i++) MC.tick();
    }

    GuiGraphicsExtractor render() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        // Needs an open screen; with none, this throws NullPointerException.
        MC.screen.extractRenderState(g, -1, -1, 0f);
        return g;
    }

    List<String> shown() {
        return render().texts.stream().map(GuiGraphicsExtractor.Drawn::value).toList();
    }

    List<String> textures() {
        return render().blits.stream().map(GuiGraphicsExtractor.Drawn::value).toList();
    }

    /** Clicks on the text or texture shown with that value. */
    void click(String shownValue) {
        GuiGraphicsExtractor g = render();
        // Texts are searched before textures, so a text wins when both share the value.
        GuiGraphicsExtractor.Drawn at = java.util.stream.Stream.concat(g.texts.stream(), g.blits.stream())
                .filter(d -> d.value().equals(shownValue)).findFirst().orElseThrow(() -> new AssertionError("not shown: " + shownValue));
        click(at.x() + 2, at.y() + 2);
    }

    void click(double x, double y) {
        MouseButtonEvent event = new MouseButtonEvent(x, y, 0);
        MC.screen.mouseClicked(event, false);
        // Skipped when the press closed the screen.
        if (MC.screen != null) MC.screen.mouseReleased(event);
    }

    void key(int key) {
        MC.screen.keyPressed(new KeyEvent(key, 0, 0));
    }

    void type(String text) {
        text.codePoints().forEach(c -> MC.screen.charTyped(new CharacterEvent(c, 0)));
    }

    void clearField() {
        // 48 presses, more than the 32 characters a stored name can have.
        for (int i = 0; i < 48; i++) key(GLFW.GLFW_KEY_BACKSPACE);
    }
}
