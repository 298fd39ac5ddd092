// Stand-in for Minecraft's Font, here because no registry serves Minecraft: 6 px a character, 9 px a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return GuiGraphicsExtractor.shown(text).length() * 6;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
