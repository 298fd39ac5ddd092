package com.lorvidex.teleportez.client.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Flat-design palette + drawing helpers for Teleportez GUIs. Centralizes
 * all colors so screens stay visually consistent — change here, affects every
 * panel, row and button.
 *
 * <p>Style: dark slate panels, cyan accent, subtle bevel via 1px top-light /
 * bottom-dark borders. Buttons are flat fills that brighten on hover.
 */
public final class GuiTheme {
    /**
     * Holds constants and static helpers only; never instantiated.
     */
    private GuiTheme() {}

    // --- Colors (ARGB) ---
    public static final int PANEL_BG          = 0xFF24272E;
    /**
     * All colors carry alpha 0xFF, so fills are fully opaque.
     */
    public static final int PANEL_BG_ALT      = 0xFF1B1D22;  // rows
    public static final int BEVEL_LIGHT       = 0xFF4B505A;
    public static final int BEVEL_DARK        = 0xFF0B0C0F;
    public static final int SLOT_BG           = 0xFF111317;
    public static final int SLOT_BG_HOVER     = 0xFF181B21;

    public static final int TITLE_BG          = 0xFF16181D;
    public static final int ACCENT            = 0xFF4FC3F7;  // cyan/blue
    public static final int ACCENT_DIM        = 0xFF2E8AB8;
    public static final int DANGER            = 0xFFE57373;  // red
    public static final int WARNING           = 0xFFFFB74D;  // amber

    public static final int TEXT              = 0xFFE2E6EC;
    public static final int TEXT_DIM          = 0xFF98A1AE;
    public static final int TEXT_FAINT        = 0xFF626A78;

    public static final int SUCCESS           = 0xFF81C784;  // green
    /** Draw the standard panel chrome: dark fill + 1px bevel border. */
    public static void panel(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        // Outer shadow (subtle)
        g.fill(x - 1, y - 1, x + w + 1, y + h + 1, BEVEL_DARK);
        // Body
        g.fill(x, y, x + w, y + h, PANEL_BG);
        // Top/left highlight
        g.fill(x, y, x + w, y + 1, BEVEL_LIGHT);
        // Fill order matters: the body covers the outer shadow, the highlights come next, and the
        // bottom/right shadow starts at +1 so the top-left corner pixel stays light. Total drawn
        // area is (w + 2) × (h + 2).
        g.fill(x, y, x + 1, y + h, BEVEL_LIGHT);
        // Bottom/right shadow
        g.fill(x + w - 1, y + 1, x + w, y + h, BEVEL_DARK);
        g.fill(x + 1, y + h - 1, x + w, y + h, BEVEL_DARK);
    }

    /** List row background; outlined with the accent color when selected. */
    public static void row(GuiGraphicsExtractor g, int x, int y, int w, int h, boolean hover, boolean selected) {
        // Hover and selected share one background; only the outline tells them apart.
        int bg = (hover || selected) ? SLOT_BG_HOVER : PANEL_BG_ALT;
        g.fill(x, y, x + w, y + h, bg);
        // Both branches draw over the row's own edge pixels, so the row never grows past w × h.
        if (selected) {
            // Accent outline
            g.fill(x, y, x + w, y + 1, ACCENT);
            g.fill(x, y + h - 1, x + w, y + h, ACCENT);
            g.fill(x, y, x + 1, y + h, ACCENT);
            g.fill(x + w - 1, y, x + w, y + h, ACCENT);
        } else {
            g.fill(x, y, x + w, y + 1, BEVEL_DARK);
            g.fill(x, y + h - 1, x + w, y + h, BEVEL_DARK);
        }
    }

    /** Standard input well / slot (search box, name field, etc.). */
    public static void slot(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        // Bevel is inverted relative to panel (dark top-left, light bottom-right), so the well
        // reads as recessed.
        g.fill(x, y, x + w, y + h, SLOT_BG);
        // Inner top/left shadow
        g.fill(x, y, x + w, y + 1, BEVEL_DARK);
        g.fill(x, y, x + 1, y + h, BEVEL_DARK);
        // Inner bottom/right highlight
        g.fill(x + w - 1, y + 1, x + w, y + h, BEVEL_LIGHT);
        g.fill(x + 1, y + h - 1, x + w, y + h, BEVEL_LIGHT);
    }

    /** Dark title bar with an accent underline across the top of the panel. */
    public static void titleBar(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        g.fill(x, y, x + w, y + h, TITLE_BG);
        // The underline is the bar's last pixel row, inside h rather than below it.
        g.fill(x, y + h - 1, x + w, y + h, ACCENT);
    }

    public enum ButtonStyle { PRIMARY, NEUTRAL, DANGER, WARNING, SUCCESS }

    /**
     * Draw a button background. Primary = cyan, Neutral = grey, Danger = red,
     * Warning = amber, Success = green.
     */
    public static void button(GuiGraphicsExtractor g, int x, int y, int w, int h, boolean hover, ButtonStyle style) {
        // Switch expression without default: adding a ButtonStyle constant will not compile until
        // it gets a case here.
        int base = switch (style) {
            case PRIMARY -> hover ? ACCENT : ACCENT_DIM;
            case NEUTRAL -> hover ? 0xFF3B4048 : 0xFF2A2D33;
            case DANGER  -> hover ? DANGER : 0xFFA34D4D;
            case WARNING -> hover ? WARNING : 0xFFAB7536;
            case SUCCESS -> hover ? SUCCESS : 0xFF5A8B5C;
        };
        // Body
        g.fill(x, y, x + w, y + h, base);
        // Bevel
        g.fill(x, y, x + w, y + 1, BEVEL_LIGHT);
        g.fill(x, y, x + 1, y + h, BEVEL_LIGHT);
        // Shadow edges start at +1 so the light top-left corner is kept.
        g.fill(x + w - 1, y + 1, x + w, y + h, BEVEL_DARK);
        g.fill(x + 1, y + h - 1, x + w, y + h, BEVEL_DARK);
    }
}
