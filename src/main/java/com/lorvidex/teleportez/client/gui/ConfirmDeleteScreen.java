/*
 * Shows a centered confirmation panel over the TeleportScreen it came from, naming one point next
 * to its color chip. Confirming sends a RemovePointPacket with the point's id and returns to the
 * parent. Cancelling or pressing Escape returns without sending anything. The parent is shown
 * again as it was, with no local change to its data.
 */
package com.lorvidex.teleportez.client.gui;

import com.lorvidex.teleportez.network.packets.RemovePointPacket;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class ConfirmDeleteScreen extends Screen {
    private static final int PANEL_W = 290;
    private static final int PANEL_H = 120;
    private static final int TITLE_H = 22;
    private static final int PAD = 12;

    private final TeleportScreen parent;
    private final UUID pointId;
    private final String pointName;
    /**
     * RGB of the chip beside the name; the shorter constructor uses gray 0xAAAAAA.
     */
    private final int pointColor;
    private int panelX, panelY;

    public ConfirmDeleteScreen(TeleportScreen parent, UUID pointId, String pointName, int pointColor) {
        super(Component.translatable("teleportez.screen.delete_title"));
        this.parent = parent;
        this.pointId = pointId;
        this.pointName = pointName;
        this.pointColor = pointColor;
    }

    public ConfirmDeleteScreen(TeleportScreen parent, UUID pointId, String pointName) {
        this(parent, pointId, pointName, 0xAAAAAA);
    }

    @Override
    protected void init() {
        // The panel origin is recomputed on every init, so the layout recenters when the window is
        // resized.
        panelX = (width - PANEL_W) / 2;
        panelY = (height - PANEL_H) / 2;

        int btnW = 110;
        int btnH = 20;
        // The buttons sit PAD above the panel bottom, at panelY + 120 - 12 - 20 = panelY + 88, and
        // are placed 4 pixels on either side of the center line.
        int btnY = panelY + PANEL_H - PAD - btnH;

        addRenderableWidget(new StyledButton(
                panelX + (PANEL_W / 2) - btnW - 4, btnY, btnW, btnH,
                Component.translatable("gui.cancel"),
                b -> minecraft.setScreen(parent),
                GuiTheme.ButtonStyle.NEUTRAL));

        addRenderableWidget(new StyledButton(
                panelX + (PANEL_W / 2) + 4, btnY, btnW, btnH,
                Component.translatable("teleportez.button.delete"),
                b -> confirm(),
                GuiTheme.ButtonStyle.DANGER, Icons.DELETE, 14));
    }

    private void confirm() {
        // Only the point's id is sent; the name and color are used for display alone.
        ClientPacketDistributor.sendToServer(new RemovePointPacket(pointId));
        minecraft.setScreen(parent);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTicks) {
        extractTransparentBackground(g);

        GuiTheme.panel(g, panelX, panelY, PANEL_W, PANEL_H);
        GuiTheme.titleBar(g, panelX + 1, panelY + 1, PANEL_W - 2, TITLE_H);
        g.text(font, title, panelX + 10, panelY + (TITLE_H - font.lineHeight) / 2 + 1,
                GuiTheme.TEXT, false);

        Component prompt = Component.translatable("teleportez.screen.delete_confirm");
        int promptW = font.width(prompt);
        int promptY = panelY + TITLE_H + PAD + 6;
        g.text(font, prompt, panelX + (PANEL_W - promptW) / 2,
                promptY, GuiTheme.TEXT, false);

        // The chip and the quoted name are centered as one row 4 + 6 + name-width pixels wide, so
        // the chip moves with the name.
        String nameQuoted = "\"" + pointName + "\"";
        int nameW = font.width(nameQuoted);
        int chipW = 4;
        int chipGap = 6;
        int totalW = chipW + chipGap + nameW;
        int rowX = panelX + (PANEL_W - totalW) / 2;
        int rowY = promptY + 16;
        // OR-ing in 0xFF000000 makes the chip opaque whatever alpha bits the color carried.
        g.fill(rowX, rowY + 1, rowX + chipW, rowY + font.lineHeight, 0xFF000000 | pointColor);
        g.text(font, nameQuoted, rowX + chipW + chipGap, rowY, GuiTheme.ACCENT, false);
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
