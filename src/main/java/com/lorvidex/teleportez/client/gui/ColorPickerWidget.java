/*
 * Draws an HSV color picker: a square with saturation along x and value along y, beside a vertical
 * hue strip, with the color held as three floats in 0..1. Clicks and drags inside either area
 * rewrite those floats, and getColor converts them back to packed RGB on demand. Both areas are
 * drawn from DynamicTextures created lazily on first render. The hue strip is painted once, while
 * the square is repainted only after the hue moves. Owners must call close to release the
 * textures.
 */
package com.lorvidex.teleportez.client.gui;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class ColorPickerWidget extends AbstractWidget implements AutoCloseable {

    private static final int HUE_STRIP_WIDTH = 14;
    private static final int GAP = 6;

    private final int svBoxSize;

    private float hue;
    private float saturation;
    private float value;

    private DynamicTexture svTexture;
    private Identifier svTextureId;
    /**
     * Hue the square was last painted for; NaN forces the first paint.
     */
    private float texturedHue = Float.NaN;

    private DynamicTexture hueTexture;
    private Identifier hueTextureId;

    private boolean draggingSV = false;
    private boolean draggingHue = false;

    /**
     * Widget width covers the square, the gap and the strip; for example, size 96 gives 96 + 6 +
     * 14 = 116.
     */
    public ColorPickerWidget(int x, int y, int svBoxSize, int initialColor) {
        super(x, y, svBoxSize + GAP + HUE_STRIP_WIDTH, svBoxSize, Component.empty());
        this.svBoxSize = svBoxSize;
        setColor(initialColor);
    }

    public int getColor() {
        return hsvToRgb(hue, saturation, value);
    }

    public void setColor(int rgb) {
        // The mask drops any alpha byte, so 0xFF5555FF is read as 0x5555FF.
        float[] hsv = rgbToHsv(rgb & 0xFFFFFF);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
    }

    @Override
    protected void extractWidgetRenderState(@NotNull GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int svX = getX();
        int svY = getY();
        int hueX = svX + svBoxSize + GAP;
        int hueY = svY;

        ensureTextures();

        GuiTheme.slot(g, svX - 1, svY - 1, svBoxSize + 2, svBoxSize + 2);
        GuiTheme.slot(g, hueX - 1, hueY - 1, HUE_STRIP_WIDTH + 2, svBoxSize + 2);

        g.blit(RenderPipelines.GUI_TEXTURED, svTextureId, svX, svY, 0.0f, 0.0f, svBoxSize, svBoxSize, svBoxSize, svBoxSize);
        g.blit(RenderPipelines.GUI_TEXTURED, hueTextureId, hueX, hueY, 0.0f, 0.0f, HUE_STRIP_WIDTH, svBoxSize, HUE_STRIP_WIDTH, svBoxSize);

        // Saturation grows to the right and value grows upward, hence the 1 - value for y.
        int cx = svX + Math.round(saturation * (svBoxSize - 1));
        int cy = svY + Math.round((1.0f - value) * (svBoxSize - 1));
        drawCrosshair(g, cx, cy);

        int markerY = hueY + Math.round(hue * (svBoxSize - 1));
        // The hue marker is three one-pixel rows, black, white and black, overhanging the strip by
        // 3 pixels on each side so it shows on any hue.
        g.fill(hueX - 3, markerY - 1, hueX + HUE_STRIP_WIDTH + 3, markerY, 0xFF000000);
        g.fill(hueX - 3, markerY, hueX + HUE_STRIP_WIDTH + 3, markerY + 1, 0xFFFFFFFF);
        g.fill(hueX - 3, markerY + 1, hueX + HUE_STRIP_WIDTH + 3, markerY + 2, 0xFF000000);
    }

    /**
     * Four black 3x3 arms with white one-pixel cores, leaving the center pixel unfilled so the
     * chosen color shows through.
     */
    private void drawCrosshair(GuiGraphicsExtractor g, int x, int y) {
        g.fill(x - 4, y - 1, x - 1, y + 2, 0xFF000000);
        g.fill(x + 2, y - 1, x + 5, y + 2, 0xFF000000);
        g.fill(x - 1, y - 4, x + 2, y - 1, 0xFF000000);
        g.fill(x - 1, y + 2, x + 2, y + 5, 0xFF000000);
        g.fill(x - 3, y, x - 1, y + 1, 0xFFFFFFFF);
        g.fill(x + 2, y, x + 4, y + 1, 0xFFFFFFFF);
        g.fill(x, y - 3, x + 1, y - 1, 0xFFFFFFFF);
        g.fill(x, y + 2, x + 1, y + 4, 0xFFFFFFFF);
    }

    private void ensureTextures() {
        if (hueTexture == null) {
            hueTexture = new DynamicTexture("teleportez_hue", HUE_STRIP_WIDTH, svBoxSize, false);
            // The identity-hash suffix gives each picker instance its own texture id, so pickers
            // alive at the same time register separate textures.
            hueTextureId = Identifier.fromNamespaceAndPath("teleportez",
                    "dynamic/hue_" + Integer.toHexString(System.identityHashCode(this)));
            Minecraft.getInstance().getTextureManager().register(hueTextureId, hueTexture);
            NativeImage img = hueTexture.getPixels();
            if (img != null) {
                for (int y = 0; y < svBoxSize; y++) {
                    // Row y maps to hue y/(size-1): the top row is hue 0 and the bottom row hue 1,
                    // matching updateHue and the marker position.
                    int color = hsvToRgb(y / (float) (svBoxSize - 1), 1f, 1f);
                    int abgr = toAbgr(color);
                    for (int x = 0; x < HUE_STRIP_WIDTH; x++) {
                        img.setPixel(x, y, abgr);
                    }
                }
                hueTexture.upload();
            }
        }

        if (svTexture == null) {
            svTexture = new DynamicTexture("teleportez_sv", svBoxSize, svBoxSize, false);
            svTextureId = Identifier.fromNamespaceAndPath("teleportez",
                    "dynamic/sv_" + Integer.toHexString(System.identityHashCode(this)));
            Minecraft.getInstance().getTextureManager().register(svTextureId, svTexture);
        }

        // Repainting walks every pixel of the square, so it is skipped unless the hue has changed
        // by more than 0.0001 since the last paint.
        if (Float.isNaN(texturedHue) || Math.abs(texturedHue - hue) > 0.0001f) {
            updateSvTexture();
            texturedHue = hue;
        }
    }

    private void updateSvTexture() {
        NativeImage img = svTexture.getPixels();
        if (img == null) return;
        for (int y = 0; y < svBoxSize; y++) {
            // The top row is value 1 and the bottom row value 0; columns run from saturation 0 on
            // the left to 1 on the right.
            float v = 1f - (y / (float) (svBoxSize - 1));
            for (int x = 0; x < svBoxSize; x++) {
                float s = x / (float) (svBoxSize - 1);
                int rgb = hsvToRgb(hue, s, v);
                img.setPixel(x, y, toAbgr(rgb));
            }
        }
        svTexture.upload();
    }

    /**
     * Swaps red and blue and forces full alpha for the image's pixel order; for example, 0x123456
     * becomes 0xFF563412.
     */
    private static int toAbgr(int rgb) {
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        return 0xFF000000 | (b << 16) | (g << 8) | r;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        startDrag(event.x(), event.y());
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only a left click inside the square or the strip is consumed; clicks in the gap or with
        // other buttons return false.
        if (event.button() == 0 && isInsidePicker(event.x(), event.y())) {
            startDrag(event.x(), event.y());
            return true;
        }
        return false;
    }

    private boolean isInsidePicker(double mouseX, double mouseY) {
        int svX = getX();
        int svY = getY();
        int hueX = svX + svBoxSize + GAP;
        boolean inSv = mouseX >= svX && mouseX < svX + svBoxSize
                && mouseY >= svY && mouseY < svY + svBoxSize;
        boolean inHue = mouseX >= hueX && mouseX < hueX + HUE_STRIP_WIDTH
                && mouseY >= svY && mouseY < svY + svBoxSize;
        return inSv || inHue;
    }

    private void startDrag(double mouseX, double mouseY) {
        int svX = getX();
        int svY = getY();
        int hueX = svX + svBoxSize + GAP;

        // A press picks one drag target. Its flag keeps updating that target even after the cursor
        // leaves the area, and clamp01 pins the values to the edges.
        if (mouseX >= svX && mouseX < svX + svBoxSize
                && mouseY >= svY && mouseY < svY + svBoxSize) {
            draggingSV = true;
            updateSV(mouseX, mouseY);
        } else if (mouseX >= hueX && mouseX < hueX + HUE_STRIP_WIDTH
                && mouseY >= svY && mouseY < svY + svBoxSize) {
            draggingHue = true;
            updateHue(mouseY);
        }
    }

    @Override
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {
        if (draggingSV) updateSV(event.x(), event.y());
        if (draggingHue) updateHue(event.y());
    }

    @Override
    public void onRelease(MouseButtonEvent event) {
        draggingSV = false;
        draggingHue = false;
    }

    private void updateSV(double mouseX, double mouseY) {
        // With size 96, a cursor 95 pixels right and 0 down gives saturation 95/95 = 1 and value 1
        // - 0 = 1.
        saturation = clamp01((float) (mouseX - getX()) / (svBoxSize - 1));
        value = clamp01(1f - (float) (mouseY - getY()) / (svBoxSize - 1));
    }

    private void updateHue(double mouseY) {
        hue = clamp01((float) (mouseY - getY()) / (svBoxSize - 1));
    }

    private static float clamp01(float v) {
        if (v < 0f) return 0f;
        if (v > 1f) return 1f;
        return v;
    }

    /**
     * Six-segment HSV conversion: hh picks the hue segment, c is the chroma, x is the rising or
     * falling channel, and m lifts every channel up to the value. For h 0.5, s 1 and v 1, the code
     * gives c 1, hh 3 and x 1; segment 3 then gives 0x00FFFF. With h 1, the last branch is taken
     * with x 0, which gives red.
     */
    private static int hsvToRgb(float h, float s, float v) {
        float c = v * s;
        float hh = h * 6f;
        float x = c * (1f - Math.abs((hh % 2f) - 1f));
        float m = v - c;
        float r, g, b;
        if (hh < 1f) { r = c; g = x; b = 0; }
        else if (hh < 2f) { r = x; g = c; b = 0; }
        else if (hh < 3f) { r = 0; g = c; b = x; }
        else if (hh < 4f) { r = 0; g = x; b = c; }
        else if (hh < 5f) { r = x; g = 0; b = c; }
        else { r = c; g = 0; b = x; }
        int ri = Math.round((r + m) * 255f);
        int gi = Math.round((g + m) * 255f);
        int bi = Math.round((b + m) * 255f);
        return (ri << 16) | (gi << 8) | bi;
    }

    /**
     * Inverse of hsvToRgb, with hue scaled to 0..1. For 0x5555FF, max is blue at 1, d is 0.667, s
     * is 0.667 and h is (r - g)/d + 4 = 4, which divided by 6 gives 0.667. A gray input has d 0
     * and gets hue 0.
     */
    private static float[] rgbToHsv(int rgb) {
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float b = (rgb & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float d = max - min;
        float s = max == 0 ? 0 : d / max;
        float v = max;
        float h;
        if (d == 0) h = 0;
        else if (max == r) h = ((g - b) / d) % 6f;
        else if (max == g) h = (b - r) / d + 2f;
        else h = (r - g) / d + 4f;
        h /= 6f;
        // The red branch goes negative when blue exceeds green; for example, -0.083 becomes 0.917.
        if (h < 0) h += 1f;
        return new float[]{h, s, v};
    }

    @Override
    protected void updateWidgetNarration(@NotNull NarrationElementOutput narration) {
    }

    @Override
    public void close() {
        // Each field is nulled once handled, so a second close does nothing and a later render
        // would build fresh textures.
        if (svTextureId != null) {
            Minecraft.getInstance().getTextureManager().release(svTextureId);
            svTextureId = null;
        }
        if (svTexture != null) {
            svTexture.close();
            svTexture = null;
        }
        if (hueTextureId != null) {
            Minecraft.getInstance().getTextureManager().release(hueTextureId);
            hueTextureId = null;
        }
        if (hueTexture != null) {
            hueTexture.close();
            hueTexture = null;
        }
    }
}
