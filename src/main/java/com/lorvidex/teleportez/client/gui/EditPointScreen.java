/*
 * Lets the player rename and recolor one teleport point, then sends the edit to the server and
 * returns to the parent screen. The constructor copies the point's id, name, color, position and
 * shortened dimension name. init places the widgets inside a centered panel. extractBackground
 * repeats the same layout arithmetic each frame to draw the panel, labels, color preview and
 * position readout around those widgets. The color picker is read both when drawing the preview
 * and when saving. Save runs from its button or from Enter, while Cancel and onClose go back
 * without sending anything.
 */
package com.lorvidex.teleportez.client.gui;

import com.lorvidex.teleportez.data.TeleportPoint;
import com.lorvidex.teleportez.network.packets.EditPointPacket;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * Screen for editing a TeleportPoint's name + color.
 */
public class EditPointScreen extends Screen {
    /**
     * Panel size in GUI pixels. init and extractBackground both derive positions from these
     * values, so the drawn slots and the widgets stay aligned when they change.
     */
    private static final int PANEL_W = 320;
    private static final int PANEL_H = 230;
    private static final int TITLE_H = 22;
    private static final int PAD = 12;

    private static final int SV_BOX_SIZE = 96;

    private final TeleportScreen parent;
    private final UUID pointId;
    private final String initialName;
    private final int initialColor;
    private final BlockPos pointPos;
    private final String pointDim;

    private int panelX, panelY;

    private EditBox nameField;
    private ColorPickerWidget colorPicker;

    public EditPointScreen(TeleportScreen parent, TeleportPoint point) {
        super(Component.translatable("teleportez.screen.edit_title"));
        this.parent = parent;
        this.pointId = point.id();
        this.initialName = point.name();
        this.initialColor = point.color();
        this.pointPos = point.pos();
        this.pointDim = TeleportScreen.shortDim(point.dimension().identifier().toString());
    }

    @Override
    protected void init() {
        // Centers the panel. For example, a 480x270 scaled window gives panelX 80 and panelY 20.
        panelX = (this.width - PANEL_W) / 2;
        panelY = (this.height - PANEL_H) / 2;

        int innerX = panelX + PAD;
        int innerW = PANEL_W - 2 * PAD;
        // Evaluates to panelY + 44. extractBackground recomputes this value so the slot it draws
        // at y frames this field.
        int y = panelY + TITLE_H + PAD + 10;

        // Name input — borderless, sits inside a styled slot
        nameField = new EditBox(font, innerX + 4, y + 7, innerW - 8, 9,
                Component.translatable("teleportez.screen.name"));
        // The field is inset 4 px into the 22 px slot drawn at y, with its text 7 px down, and it
        // has no border of its own because the slot supplies one.
        nameField.setBordered(false);
        nameField.setMaxLength(32);
        nameField.setTextColor(GuiTheme.TEXT);
        nameField.setValue(initialName);
        addRenderableWidget(nameField);
        setInitialFocus(nameField);

        // Skips the 22 px name slot plus 22 px for the color label, so the picker starts at panelY
        // + 88.
        y += 22 + 22;

        // Color picker; its label is drawn in extractBackground
        colorPicker = new ColorPickerWidget(innerX + 4, y, SV_BOX_SIZE, 0xFF000000 | initialColor);
        // Alpha is forced to opaque on the stored color before it reaches the picker.
        addRenderableWidget(colorPicker);

        // Buttons row
        int btnW = 100, btnH = 20;
        // Buttons sit PAD above the panel bottom. Each is 100 px wide and placed 4 px either side
        // of the panel center, which leaves an 8 px gap between them.
        int btnY = panelY + PANEL_H - PAD - btnH;
        addRenderableWidget(new StyledButton(panelX + PANEL_W / 2 - btnW - 4, btnY, btnW, btnH,
                Component.translatable("gui.cancel"),
                b -> minecraft.setScreen(parent), GuiTheme.ButtonStyle.NEUTRAL));
        addRenderableWidget(new StyledButton(panelX + PANEL_W / 2 + 4, btnY, btnW, btnH,
                Component.translatable("teleportez.screen.save"),
                b -> save(), GuiTheme.ButtonStyle.PRIMARY));
    }

    private void save() {
        String name = nameField.getValue();
        // A null, empty or whitespace-only name is replaced with "Point", so the packet never
        // carries a blank name.
        if (name == null || name.isBlank()) name = "Point";
        // Only the id, name and picker color go into the packet; position and dimension are not
        // part of the edit.
        ClientPacketDistributor.sendToServer(
                new EditPointPacket(
                        pointId, name, colorPicker.getColor()));
        // Returns to the parent right after sending, without waiting for any reply.
        minecraft.setScreen(parent);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTicks) {
        // Later fills paint over earlier ones, so the panel goes first and the labels and swatch
        // follow.
        extractTransparentBackground(g);
        GuiTheme.panel(g, panelX, panelY, PANEL_W, PANEL_H);
        GuiTheme.titleBar(g, panelX + 1, panelY + 1, PANEL_W - 2, TITLE_H);
        g.text(font, this.title, panelX + 10, panelY + (TITLE_H - font.lineHeight) / 2 + 1,
                GuiTheme.TEXT, false);

        int innerX = panelX + PAD;
        int innerW = PANEL_W - 2 * PAD;
        // Must match init's y so this slot lines up with the name field placed at y + 7.
        int y = panelY + TITLE_H + PAD + 10;

        g.text(font, Component.translatable("teleportez.screen.name"), innerX, y - 11, GuiTheme.TEXT_DIM, false);
        GuiTheme.slot(g, innerX, y, innerW, 22);
        // Adding 22 + 11 puts the color label 11 px above the picker, which init placed 44 px
        // below this y.
        y += 22 + 11;

        g.text(font, Component.translatable("teleportez.screen.color"), innerX, y, GuiTheme.TEXT_DIM, false);

        // Preview swatch + readout on the right
        int previewX = colorPicker.getX() + colorPicker.getWidth() + 14;
        int previewY = colorPicker.getY();
        int previewSize = 36;
        int color = colorPicker.getColor();
        // A 1 px black frame is filled first, and the swatch then covers its inside with alpha
        // forced so the color always shows opaque.
        g.fill(previewX - 1, previewY - 1, previewX + previewSize + 1, previewY + previewSize + 1, 0xFF000000);
        g.fill(previewX, previewY, previewX + previewSize, previewY + previewSize,
                0xFF000000 | color);

        // Masking to the low 24 bits drops alpha, so 0xFF4FC3F7 prints as #4FC3F7.
        String hex = String.format("#%06X", color & 0xFFFFFF);
        g.text(font, hex, previewX, previewY + previewSize + 6, GuiTheme.TEXT, false);
        g.text(font, Component.translatable("teleportez.screen.preview"), previewX, previewY - 11,
                GuiTheme.TEXT_DIM, false);

        // Position + dimension info (sits next to the swatch)
        renderPositionInfo(g, previewX + previewSize + 22, colorPicker.getY() - 11);
    }

    /** Position and dimension readout next to the color preview. */
    private void renderPositionInfo(GuiGraphicsExtractor g, int x, int y) {
        // Lines stack at 0, 11, 28 and 39 px below y. The caller passes the picker top minus 11 so
        // the first label lines up with the preview label.
        g.text(font, Component.translatable("teleportez.screen.position"), x, y, GuiTheme.TEXT_DIM, false);
        g.text(font, String.format("%d, %d, %d", pointPos.getX(), pointPos.getY(), pointPos.getZ()),
                x, y + 11, GuiTheme.TEXT, false);
        g.text(font, Component.translatable("teleportez.screen.dimension"), x, y + 28, GuiTheme.TEXT_DIM, false);
        g.text(font, pointDim, x, y + 39, GuiTheme.TEXT, false);
    }

    @Override
    public boolean keyPressed(KeyEvent input) {
        // This check runs before super forwards the key to widgets, so either Enter key saves even
        // while the name field has focus.
        if (input.key() == GLFW.GLFW_KEY_ENTER || input.key() == GLFW.GLFW_KEY_KP_ENTER) {
            save();
            return true;
        }
        return super.keyPressed(input);
    }

    @Override
    public void removed() {
        super.removed();
        // The null check covers removal before init has created the picker.
        if (colorPicker != null) colorPicker.close();
    }

    @Override
    public void onClose() {
        // Closing returns to the parent without sending the edit.
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while this screen is open.
        return false;
    }
}
