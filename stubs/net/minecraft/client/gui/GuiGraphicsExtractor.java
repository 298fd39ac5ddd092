// Stand-in for Minecraft's GuiGraphicsExtractor, here because no registry serves Minecraft (nor a renderer):
// it keeps what a screen draws, each text as it is shown and each texture blitted, at its place on the screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public record Drawn(String value, int x, int y) {
    }

    public final List<Drawn> texts = new ArrayList<>();
    public final List<Drawn> blits = new ArrayList<>();
    public final List<Integer> fillColors = new ArrayList<>();
    public Component tooltip;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(8);
    private int[] scissor;

    /** The string without its § formatting codes. */
    static String shown(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    /** Keeps what is drawn at (x, y) unless the scissor cuts it away. */
    private void keep(List<Drawn> into, String value, int x, int y) {
        Vector2f p = pose.transformPosition(new Vector2f(x, y));
        if (scissor == null || (p.x >= scissor[0] && p.x < scissor[2] && p.y >= scissor[1] && p.y < scissor[3])) {
            into.add(new Drawn(value, Math.round(p.x), Math.round(p.y)));
        }
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        keep(texts, shown(text), x, y);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, false);
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        // Only the color is kept here; the game's call draws the rectangle.
        fillColors.add(color);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        keep(blits, texture.toString(), x, y);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        keep(blits, texture.toString(), x, y);
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        // One scissor, not a stack: a nested enable replaces the outer area, and disable clears it
        // all.
        scissor = new int[]{x0, y0, x1, y1};
    }

    public void disableScissor() {
        scissor = null;
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        tooltip = text;
    }
}
