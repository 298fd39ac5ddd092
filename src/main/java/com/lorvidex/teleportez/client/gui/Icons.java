package com.lorvidex.teleportez.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Ref for all custom GUI icon textures. Icons can be drawn as-is or tinted
 * with a solid color at draw time.
 *
 * <p>PNGs are stored at 512x512 in {@code assets/teleportez/textures/gui/}
 * and rendered down to whatever size the caller picks.
 */
public final class Icons {
    private Icons() {}

    /** Square texture size of every icon, so we don't have to look it up at blit time. */
    private static final int TEX_SIZE = 512;

    private static Identifier path(String file) {
        // All icons resolve under the "teleportez" namespace in textures/gui/.
        return Identifier.fromNamespaceAndPath("teleportez", "textures/gui/" + file);
    }

    public static final Identifier TP       = path("login.png");
    public static final Identifier EDIT     = path("edit-button.png");
    public static final Identifier DELETE   = path("trash-bin.png");
    public static final Identifier SEARCH   = path("search.png");
    public static final Identifier BOOKMARK = path("bookmark-variant.png");

    /**
     * Draw an icon stretched to {@code size} × {@code size}, untinted.
     */
    public static void draw(GuiGraphicsExtractor g, Identifier tex, int x, int y, int size) {
        // Region and texture size are both TEX_SIZE, so the whole image is scaled into size ×
        // size. A white tint leaves it unchanged.
        g.blit(RenderPipelines.GUI_TEXTURED, tex, x, y, 0f, 0f,
                size, size, TEX_SIZE, TEX_SIZE, TEX_SIZE, TEX_SIZE,
                0xFFFFFFFF);
    }

    /**
     * Draw an icon with color tint — multiplies the glyph by the given RGB
     * (alpha forced to opaque). Use when you need the icon to take a theme color.
     */
    public static void draw(GuiGraphicsExtractor g, Identifier tex, int x, int y, int size, int tintRgb) {
        // Input alpha is discarded, e.g. 0x80FF0000 becomes 0xFFFF0000.
        int c = 0xFF000000 | (tintRgb & 0x00FFFFFF);
        g.blit(RenderPipelines.GUI_TEXTURED, tex, x, y, 0f, 0f,
                size, size, TEX_SIZE, TEX_SIZE, TEX_SIZE, TEX_SIZE,
                c);
    }
}
