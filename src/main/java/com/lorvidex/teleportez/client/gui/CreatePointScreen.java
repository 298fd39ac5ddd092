/*
 * Shows a panel for creating a point: an editable name, a ColorPickerWidget, a live preview with
 * its hex code, and the player's current block position and dimension. Confirming, by button or by
 * Enter, sends only the name and the picked color in an AddPointPacket and then returns to the
 * parent TeleportScreen. Cancel and Escape return without sending. The picker's textures are freed
 * when the screen is removed.
 */
package com.lorvidex.teleportez.client.gui;

import com.lorvidex.teleportez.network.packets.AddPointPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.lwjgl.glfw.GLFW;

public class CreatePointScreen extends Screen {

    private static final int PANEL_W = 320;
    private static final int PANEL_H = 230;
    private static final int TITLE_H = 22;
    private static final int PAD = 12;
    private static final int SV_BOX_SIZE = 96;
    /**
     * The picker masks off the alpha byte, so it starts from RGB 0x5555FF.
     */
    private static final int DEFAULT_COLOR = 0xFF5555FF;

    private final TeleportScreen parent;
    private int panelX, panelY;
    private EditBox nameField;
    private ColorPickerWidget colorPicker;

    public CreatePointScreen(TeleportScreen parent) {
        super(Component.translatable("teleportez.screen.create_title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        panelX = (width - PANEL_W) / 2;
        panelY = (height - PANEL_H) / 2;

        int innerX = panelX + PAD;
        int innerW = PANEL_W - PAD * 2;
        int nameSlotY = panelY + TITLE_H + PAD + 10;
        // The field is borderless and sits 4 and 7 pixels inside the 22-pixel-high slot that
        // extractBackground draws as its frame. Both methods compute nameSlotY = panelY + 44 and
        // must stay in step.
        nameField = new EditBox(font, innerX + 4, nameSlotY + 7, innerW - 8, 9,
                Component.translatable("teleportez.screen.name"));
        nameField.setBordered(false);
        // Text past 32 characters cannot be typed or pasted.
        nameField.setMaxLength(32);
        nameField.setTextColor(GuiTheme.TEXT);
        nameField.setValue("New Point");
        addRenderableWidget(nameField);
        setInitialFocus(nameField);

        // The picker starts two 22-pixel rows below the name slot, which leaves room for the color
        // label drawn at nameSlotY + 33.
        int colorY = nameSlotY + 22 + 22;
        colorPicker = new ColorPickerWidget(innerX + 4, colorY, SV_BOX_SIZE, DEFAULT_COLOR);
        addRenderableWidget(colorPicker);

        int btnW = 100;
        int btnH = 20;
        int btnY = panelY + PANEL_H - PAD - btnH;

        addRenderableWidget(new StyledButton(
                panelX + (PANEL_W / 2) - btnW - 4, btnY, btnW, btnH,
                Component.translatable("gui.cancel"),
                b -> minecraft.setScreen(parent),
                GuiTheme.ButtonStyle.NEUTRAL));

        addRenderableWidget(new StyledButton(
                panelX + (PANEL_W / 2) + 4, btnY, btnW, btnH,
                Component.translatable("teleportez.screen.confirm"),
                b -> confirm(),
                GuiTheme.ButtonStyle.SUCCESS));
    }

    private void confirm() {
        String name = nameField.getValue();
        // An empty or whitespace-only name is replaced with "Point" before sending.
        if (name == null || name.isBlank()) name = "Point";
        int color = colorPicker.getColor();
        ClientPacketDistributor.sendToServer(new AddPointPacket(name, color));
        minecraft.setScreen(parent);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTicks) {
        extractTransparentBackground(g);

        GuiTheme.panel(g, panelX, panelY, PANEL_W, PANEL_H);
        GuiTheme.titleBar(g, panelX + 1, panelY + 1, PANEL_W - 2, TITLE_H);

        g.text(font, title, panelX + 10, panelY + (TITLE_H - font.lineHeight) / 2 + 1,
                GuiTheme.TEXT, false);

        int innerX = panelX + PAD;
        int innerW = PANEL_W - PAD * 2;
        int nameSlotY = panelY + TITLE_H + PAD + 10;

        g.text(font, Component.translatable("teleportez.screen.name"),
                innerX, nameSlotY - 11, GuiTheme.TEXT_DIM, false);
        GuiTheme.slot(g, innerX, nameSlotY, innerW, 22);

        int colorLabelY = nameSlotY + 22 + 11;
        g.text(font, Component.translatable("teleportez.screen.color"),
                innerX, colorLabelY, GuiTheme.TEXT_DIM, false);

        // The preview sits 14 pixels past the picker's full width, which is picker x + 116 + 14 at
        // the default size.
        int previewX = colorPicker.getX() + colorPicker.getWidth() + 14;
        int previewY = colorPicker.getY();
        int previewSize = 36;
        int color = colorPicker.getColor();
        g.fill(previewX - 1, previewY - 1,
                previewX + previewSize + 1, previewY + previewSize + 1, 0xFF000000);
        g.fill(previewX, previewY, previewX + previewSize, previewY + previewSize,
                0xFF000000 | color);

        // The mask keeps six hex digits, so 0x5555FF prints as #5555FF.
        String hex = String.format("#%06X", color & 0xFFFFFF);
        g.text(font, hex, previewX,
                previewY + previewSize + 6, GuiTheme.TEXT, false);

        g.text(font, Component.translatable("teleportez.screen.preview"),
                previewX, previewY - 11, GuiTheme.TEXT_DIM, false);

        // The position info starts 22 pixels past the 36-pixel preview, on the same row as the
        // preview label.
        renderPositionInfo(g, previewX + previewSize + 22,
                colorPicker.getY() - 11);
    }

    private void renderPositionInfo(GuiGraphicsExtractor g, int x, int y) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        BlockPos pos = player.blockPosition();
        // shortDim shortens the dimension id for display. The position is shown here but is not
        // sent.
        String dim = TeleportScreen.shortDim(player.level().dimension().identifier().toString());

        g.text(font, Component.translatable("teleportez.screen.position"),
                x, y, GuiTheme.TEXT_DIM, false);
        g.text(font, String.format("%d, %d, %d", pos.getX(), pos.getY(), pos.getZ()),
                x, y + 11, GuiTheme.TEXT, false);
        g.text(font, Component.translatable("teleportez.screen.dimension"),
                x, y + 28, GuiTheme.TEXT_DIM, false);
        g.text(font, dim, x, y + 39, GuiTheme.TEXT, false);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Enter and keypad Enter confirm even while the name field has focus. Every other key goes
        // to the default handling, where Escape calls onClose.
        if (event.key() == GLFW.GLFW_KEY_ENTER || event.key() == GLFW.GLFW_KEY_KP_ENTER) {
            confirm();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void removed() {
        // Closing the picker here releases its two dynamic textures; without this call they stay
        // registered after the screen is gone.
        super.removed();
        if (colorPicker != null) {
            colorPicker.close();
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
