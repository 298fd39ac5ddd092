/*
 * Provides a button that keeps vanilla click and narration handling but paints itself with the
 * theme palette. It draws a GuiTheme.button background, then centers an optional icon and its
 * label together as one block. The text color depends on whether the button is active and on its
 * style.
 */
package com.lorvidex.teleportez.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/**
 * Styled button that paints with the {@link GuiTheme} palette + defers
 * click handling to a vanilla {@link Button}. Supports an
 * optional leading icon (texture) + label.
 */
public class StyledButton extends Button {
    private final GuiTheme.ButtonStyle style;
    /**
     * When null, the icon and its 6 px gap are left out of the layout and iconSize is ignored.
     */
    @Nullable private final Identifier icon;
    private final int iconSize;

    public StyledButton(int x, int y, int w, int h,
                        Component label, Button.OnPress onPress,
                        GuiTheme.ButtonStyle style) {
        this(x, y, w, h, label, onPress, style, null, 0);
    }

    public StyledButton(int x, int y, int w, int h,
                        Component label, Button.OnPress onPress,
                        GuiTheme.ButtonStyle style,
                        @Nullable Identifier icon, int iconSize) {
        super(x, y, w, h, label, onPress, Button.DEFAULT_NARRATION);
        this.style = style;
        this.icon = icon;
        this.iconSize = iconSize;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // Keyboard focus counts as hover, so a focused button also gets the brighter fill.
        boolean hover = isHoveredOrFocused();
        GuiTheme.button(g, getX(), getY(), getWidth(), getHeight(), hover, style);

        Font font = Minecraft.getInstance().font;
        // Inactive buttons use gray text. NEUTRAL uses light text that turns white on hover, and
        // the colored styles use near-black text over their bright fills.
        int color = active
                ? (style == GuiTheme.ButtonStyle.NEUTRAL
                    ? (hover ? 0xFFFFFFFF : GuiTheme.TEXT)
                    : 0xFF101418)
                : 0xFF666666;

        // Compute total content width and center it.
        Component msg = getMessage();
        int textW = font.width(msg);
        int gap = icon != null ? 6 : 0;
        // For example, a 16 px icon, a 6 px gap and 40 px of text give contentW 62. In a 100 px
        // button that puts startX at x + 19 and the text at x + 41.
        int contentW = (icon != null ? iconSize : 0) + gap + textW;
        int startX = getX() + (getWidth() - contentW) / 2;
        int textX = startX + (icon != null ? iconSize + gap : 0);
        // Centers a 9 px text line vertically and shifts it one pixel lower.
        int lineY = getY() + (getHeight() - 9) / 2 + 1;

        if (icon != null) {
            // The icon is centered vertically on its own, independent of the text line.
            int iy = getY() + (getHeight() - iconSize) / 2;
            // Icon is drawn untinted
            Icons.draw(g, icon, startX, iy, iconSize);
        }

        // The label is drawn without a shadow.
        g.text(font, msg, textX, lineY, color, false);
    }
}
