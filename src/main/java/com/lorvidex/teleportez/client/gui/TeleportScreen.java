/*
 * Shows the player's teleport points as a searchable, scrollable list in a centered panel on the
 * client. init works out the panel, search-slot and list rectangles from the window size and
 * stores them in fields. extractBackground and mouseClicked both rebuild row and button positions
 * from those fields, scrollOffset and the filtered list. Typing in the search field calls
 * rebuildFiltered, and clampScroll keeps scrollOffset in range whenever the content or the data
 * changes. Clicking a row selects it, and only the selected row shows Teleport, Edit and Delete
 * buttons. Teleport sends a packet to the server, while Edit and Delete open child screens that
 * receive this screen as their parent.
 */
package com.lorvidex.teleportez.client.gui;

import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;
import com.lorvidex.teleportez.network.packets.TeleportPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class TeleportScreen extends Screen {

    // ---- Layout metrics ----
    private static final int PANEL_W = 340;
    /**
     * Panel height follows the window height minus 40, held between these bounds: a window 200
     * tall gives 160, which is raised to 220, and a window 500 tall gives 460, which is lowered to
     * 320.
     */
    private static final int PANEL_H_MIN = 220;
    private static final int PANEL_H_MAX = 320;
    private static final int TITLE_H = 22;
    private static final int PAD = 10;

    private static final int SEARCH_H = 22;
    private static final int SEARCH_ICON = 12;

    private static final int ROW_H = 30;
    private static final int BTN_W = 15;
    private static final int BTN_H = 13;
    private static final int BTN_SPACING = 3;
    private static final int ROW_ICON = 8;

    private static final int CREATE_BTN_W = 160;
    private static final int CREATE_BTN_H = 20;
    private static final int CREATE_ICON = 14;

    private static final int CLOSE_BTN_SIZE = 14;

    /**
     * Replaced by refresh, so every lookup must go through this field rather than a saved list.
     */
    private PlayerTeleportData data;
    private String searchQuery = "";
    private List<TeleportPoint> filtered = new ArrayList<>();

    private int panelX, panelY, panelW, panelH;
    private int listX, listY, listW, listH;
    /**
     * Pixel offset into the list content, kept by clampScroll between 0 and content height minus
     * viewport height.
     */
    private int scrollOffset = 0;

    private EditBox searchField;

    /**
     * Selection is stored by id rather than index, so it survives rebuilds; rebuildFiltered clears
     * it when the point drops out of the filtered list.
     */
    private UUID selectedPointId = null;

    public TeleportScreen(PlayerTeleportData data) {
        super(Component.translatable("teleportez.screen.title"));
        this.data = data;
    }

    /**
     * The list can shrink here, so the scroll offset is clamped again; the selection survives only
     * if the point is still listed.
     */
    public void refresh(PlayerTeleportData newData) {
        this.data = newData;
        rebuildFiltered();
        clampScroll();
    }

    @Override
    protected void init() {
        panelW = PANEL_W;
        panelH = Math.max(PANEL_H_MIN, Math.min(PANEL_H_MAX, this.height - 40));
        panelX = (this.width - panelW) / 2;
        panelY = (this.height - panelH) / 2;

        int innerX = panelX + PAD;
        int innerW = panelW - PAD * 2;

        // The extra 10 px leave room for the Search label drawn at panelY + TITLE_H + PAD; this
        // must match searchSlotY in extractBackground.
        int searchTopY = panelY + TITLE_H + PAD + 10;
        // Reserve space below for the Create button
        int createBtnY = panelY + panelH - PAD - CREATE_BTN_H;
        // The extra 10 px hold the Points label, which extractBackground draws at listY - 11. With
        // a 220 panel the list is 96 px tall, so about three 30 px rows fit.
        int listTopY = searchTopY + SEARCH_H + PAD + 10;
        int listBottomY = createBtnY - PAD;

        listX = innerX;
        listY = listTopY;
        listW = innerW;
        listH = listBottomY - listY;

        // Search input — transparent, text only (slot is drawn in background pass)
        int searchFieldX = innerX + 4 + SEARCH_ICON + 6;
        int searchFieldW = innerW - 8 - SEARCH_ICON - 6;
        // The offset of 7 roughly centers the 9 px field inside the 22 px slot ((22 - 9) / 2 =
        // 6.5).
        int searchFieldY = searchTopY + 7;
        searchField = new EditBox(this.font, searchFieldX, searchFieldY, searchFieldW, 9, Component.translatable("teleportez.screen.search"));
        searchField.setBordered(false);
        searchField.setMaxLength(48);
        searchField.setTextColor(GuiTheme.TEXT);
        // Keeps the typed query when init runs again. The value is set before the responder is
        // attached, so this call does not reach onSearchChanged and the scroll position is kept.
        searchField.setValue(searchQuery);
        searchField.setResponder(this::onSearchChanged);
        this.addRenderableWidget(searchField);
        this.setInitialFocus(searchField);

        // Create button at the bottom
        this.addRenderableWidget(new StyledButton(
                panelX + (panelW - CREATE_BTN_W) / 2, createBtnY, CREATE_BTN_W, CREATE_BTN_H,
                Component.translatable("teleportez.screen.create"),
                b -> minecraft.setScreen(new CreatePointScreen(this)),
                GuiTheme.ButtonStyle.PRIMARY,
                Icons.BOOKMARK, CREATE_ICON
        ));

        // filtered starts empty, so it has to be filled before the first frame is drawn.
        rebuildFiltered();
    }

    /**
     * A null value is treated as an empty query. The scroll resets to the top because the result
     * list changes.
     */
    private void onSearchChanged(String s) {
        this.searchQuery = s == null ? "" : s;
        rebuildFiltered();
        scrollOffset = 0;
    }

    /**
     * Points are walked from last to first, so the list shows them in reverse of getPoints order.
     * Matching is a case-insensitive substring test on the trimmed query, so "  HOME" matches "my
     * home", and an empty query keeps every point.
     */
    private void rebuildFiltered() {
        filtered = new ArrayList<>();
        String q = searchQuery.toLowerCase(Locale.ROOT).trim();
        List<TeleportPoint> all = data.getPoints();
        for (int i = all.size() - 1; i >= 0; i--) {
            TeleportPoint p = all.get(i);
            if (q.isEmpty() || p.name().toLowerCase(Locale.ROOT).contains(q)) {
                filtered.add(p);
            }
        }
        if (selectedPointId != null) {
            boolean found = false;
            for (TeleportPoint p : filtered) {
                if (p.id().equals(selectedPointId)) { found = true; break; }
            }
            if (!found) {
                selectedPointId = null;
            }
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTicks) {
        // Transparent background instead of vanilla's blur/dim
        this.extractTransparentBackground(g);

        // Main panel
        GuiTheme.panel(g, panelX, panelY, panelW, panelH);
        GuiTheme.titleBar(g, panelX + 1, panelY + 1, panelW - 2, TITLE_H);

        // Title text — vertically centered in the title bar
        g.text(this.font, this.title, panelX + PAD,
                panelY + (TITLE_H - this.font.lineHeight) / 2 + 1,
                GuiTheme.TEXT, false);

        // Close X — square button with a tiny X glyph
        int closeX = panelX + panelW - CLOSE_BTN_SIZE - 5;
        int closeY = panelY + (TITLE_H - CLOSE_BTN_SIZE) / 2 + 1;
        boolean closeHover = isWithin(mouseX, mouseY, closeX, closeY, CLOSE_BTN_SIZE, CLOSE_BTN_SIZE);
        GuiTheme.button(g, closeX, closeY, CLOSE_BTN_SIZE, CLOSE_BTN_SIZE, closeHover, GuiTheme.ButtonStyle.NEUTRAL);
        // Draw a tiny X from two diagonal pixel lines
        int xColor = closeHover ? 0xFFFFFFFF : GuiTheme.TEXT_DIM;
        // A 6 px glyph inside the 14 px button leaves a 4 px margin on every side.
        drawX(g, closeX + 4, closeY + 4, 6, xColor);

        // Search label + slot
        g.text(this.font, Component.translatable("teleportez.screen.search"),
                panelX + PAD, panelY + TITLE_H + PAD,
                GuiTheme.TEXT_DIM, false);
        // Must equal searchTopY in init, so the slot drawn here lines up with the EditBox.
        int searchSlotY = panelY + TITLE_H + PAD + 10;
        GuiTheme.slot(g, panelX + PAD, searchSlotY, panelW - PAD * 2, SEARCH_H);
        int searchIconX = panelX + PAD + 4;
        int searchIconY = searchSlotY + (SEARCH_H - SEARCH_ICON) / 2;
        Icons.draw(g, Icons.SEARCH, searchIconX, searchIconY, SEARCH_ICON, GuiTheme.TEXT);

        // List label + slot
        g.text(this.font, Component.translatable("teleportez.screen.points"),
                panelX + PAD, listY - 11,
                GuiTheme.TEXT_DIM, false);
        GuiTheme.slot(g, listX, listY, listW, listH);

        // List contents
        renderList(g, mouseX, mouseY);

        // Scrollbar (if content overflows)
        renderScrollbar(g);
    }

    /** Draws a tiny X using two diagonal lines made of single-pixel squares. */
    private void drawX(GuiGraphicsExtractor g, int x, int y, int size, int color) {
        // Each step fills one pixel on the main diagonal and one on the anti-diagonal.
        for (int i = 0; i < size; i++) {
            g.fill(x + i, y + i, x + i + 1, y + i + 1, color);
            g.fill(x + i, y + size - 1 - i, x + i + 1, y + size - i, color);
        }
    }

    private void renderList(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        // A 2 px inset inside the slot. mouseClicked uses the same inset, and clampScroll uses the
        // matching listH - 4 viewport.
        int innerX = listX + 2;
        int innerY = listY + 2;
        int innerW = listW - 4;
        int innerH = listH - 4;

        if (filtered.isEmpty()) {
            // Tells an empty collection apart from a search that matched nothing.
            String key = data.getPoints().isEmpty() ? "teleportez.screen.empty" : "teleportez.screen.no_matches";
            g.centeredText(this.font, Component.translatable(key),
                    listX + listW / 2, listY + listH / 2 - 4, GuiTheme.TEXT_FAINT);
            return;
        }

        // The scissor clips rows that are only partly scrolled into view.
        g.enableScissor(innerX, innerY, innerX + innerW, innerY + innerH);

        int idx = 0;
        for (TeleportPoint p : filtered) {
            // For example, idx 2 with scrollOffset 45 puts the row at innerY + 60 - 45 = innerY +
            // 15.
            int rowY = innerY + idx * ROW_H - scrollOffset;
            // Cull rows well outside the scissor
            if (rowY + ROW_H > innerY - ROW_H && rowY < innerY + innerH + ROW_H) {
                renderRow(g, p, innerX + 2, rowY, innerW - 4, mouseX, mouseY);
            }
            idx++;
        }

        g.disableScissor();
    }

    private void renderRow(GuiGraphicsExtractor g, TeleportPoint p, int x, int y, int w, int mouseX, int mouseY) {
        // Rows are drawn ROW_H - 4 = 26 px tall, which leaves a 4 px gap between rows.
        boolean hover = isWithin(mouseX, mouseY, x, y, w, ROW_H - 4);
        boolean selected = p.id().equals(selectedPointId);
        GuiTheme.row(g, x, y, w, ROW_H - 4, hover, selected);

        // Color chip — small bordered swatch at the left edge of the name column
        int chipX = x + 5;
        int chipY = y + 4;
        int chipW = 6;
        // An 18 px chip starting 4 px down sits centered in the 26 px row.
        int chipH = ROW_H - 12;
        // The black rectangle, 1 px larger on each side, becomes the border. OR-ing 0xFF000000
        // forces full alpha onto the point's RGB color.
        g.fill(chipX - 1, chipY - 1, chipX + chipW + 1, chipY + chipH + 1, 0xFF000000);
        g.fill(chipX, chipY, chipX + chipW, chipY + chipH, 0xFF000000 | p.color());

        // Name + coordinate sub-line
        g.text(this.font, p.name(), x + 14 + 4, y + 4, GuiTheme.TEXT, false);

        // Produces text such as "100, 64, -20  • Overworld", using section-sign formatting codes
        // to color the bullet darker gray and the dimension gray.
        String info = String.format("%d, %d, %d  \u00a78\u2022 \u00a77%s",
                p.pos().getX(), p.pos().getY(), p.pos().getZ(),
                shortDim(p.dimension().identifier().toString()));
        // Sub-line: smaller visual via scale-down
        g.pose().pushMatrix();
        g.pose().translate(x + 14 + 4, y + 4 + 12);
        g.pose().scale(0.75f, 0.75f);
        g.text(this.font, "\u00a77" + info, 0, 0, GuiTheme.TEXT_DIM, false);
        g.pose().popMatrix();

        // Action buttons (only when selected)
        if (selected) {
            // Buttons are right-aligned as Delete, Edit, Teleport from right to left. With the
            // default 320 px list, w is 312, so rightEdge is x + 308, delX is x + 293, editX is x
            // + 275 and tpX is x + 257. mouseClicked repeats this math, so both places must change
            // together.
            int btnY = y + (ROW_H - 4 - BTN_H) / 2;
            int rightEdge = x + w - 4;

            int delX = rightEdge - BTN_W;
            int editX = delX - BTN_SPACING - BTN_W;
            int tpX = editX - BTN_SPACING - BTN_W;

            renderIconButton(g, Icons.TP, tpX, btnY, mouseX, mouseY, GuiTheme.ButtonStyle.PRIMARY, "teleportez.button.tp");
            renderIconButton(g, Icons.EDIT, editX, btnY, mouseX, mouseY, GuiTheme.ButtonStyle.WARNING, "teleportez.button.edit");
            renderIconButton(g, Icons.DELETE, delX, btnY, mouseX, mouseY, GuiTheme.ButtonStyle.DANGER, "teleportez.button.delete");
        }
    }

    private void renderIconButton(GuiGraphicsExtractor g, Identifier icon, int x, int y, int mouseX, int mouseY,
                                   GuiTheme.ButtonStyle style, String tooltipKey) {
        boolean hover = isWithin(mouseX, mouseY, x, y, BTN_W, BTN_H);
        GuiTheme.button(g, x, y, BTN_W, BTN_H, hover, style);
        // Centers the 8 px icon: 3 px across and 2 px down inside the 15 x 13 button.
        int iconX = x + (BTN_W - ROW_ICON) / 2;
        int iconY = y + (BTN_H - ROW_ICON) / 2;
        Icons.draw(g, icon, iconX, iconY, ROW_ICON);
        if (hover) {
            g.setTooltipForNextFrame(this.font, Component.translatable(tooltipKey), mouseX, mouseY);
        }
    }

    private void renderScrollbar(GuiGraphicsExtractor g) {
        int contentH = filtered.size() * ROW_H;
        int viewportH = listH - 4;
        // No scrollbar is drawn when every row fits in the viewport.
        if (contentH <= viewportH) return;

        // PAD / 4 is 2 in integer division, so the 2 px track sits 3 px inside the slot's right
        // edge.
        int trackX = listX + listW - PAD / 4 - 1;
        int trackY = listY + 2;
        int trackH = listH - 4;
        // Track
        g.fill(trackX, trackY, trackX + 2, trackY + trackH, 0xFF0A0B0E);

        // The thumb is proportional but never shorter than 20 px. For example, six rows give
        // contentH 180, and a 92 px track gives 92 * 92 / 180 = 47.
        int thumbH = Math.max(20, trackH * viewportH / contentH);
        int maxScroll = contentH - viewportH;
        // maxScroll is positive here because of the early return, so the division is well defined.
        int thumbY = trackY + (int) ((trackH - thumbH) * ((float) scrollOffset / maxScroll));
        // Thumb
        g.fill(trackX, thumbY, trackX + 2, thumbY + thumbH, GuiTheme.ACCENT_DIM);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();

        // Only the left button is handled here; other buttons go straight to the superclass.
        if (event.button() != 0) return super.mouseClicked(event, doubleClick);

        // Close X
        int closeX = panelX + panelW - CLOSE_BTN_SIZE - 5;
        int closeY = panelY + (TITLE_H - CLOSE_BTN_SIZE) / 2 + 1;
        // The close button is tested before the list.
        if (isWithin(mouseX, mouseY, closeX, closeY, CLOSE_BTN_SIZE, CLOSE_BTN_SIZE)) {
            onClose();
            return true;
        }

        int innerX = listX + 2;
        int innerY = listY + 2;
        int innerW = listW - 4;
        int innerH = listH - 4;
        if (mouseX >= innerX && mouseX <= innerX + innerW && mouseY >= innerY && mouseY <= innerY + innerH) {
            int idx = 0;
            for (TeleportPoint p : filtered) {
                int rowY = innerY + idx * ROW_H - scrollOffset;
                int rowX = innerX + 2;
                int rowW = innerW - 4;
                int rowH = ROW_H - 4;
                // Rows entirely outside the viewport are skipped but still counted, so idx keeps
                // matching the row's position.
                if (rowY + rowH < innerY || rowY > innerY + innerH) {
                    idx++;
                    continue;
                }
                if (isWithin(mouseX, mouseY, rowX, rowY, rowW, rowH)) {
                    boolean isSelected = p.id().equals(selectedPointId);
                    // Buttons react only on the already-selected row. Clicking elsewhere on that
                    // row deselects it, and clicking any other row selects that row.
                    if (isSelected) {
                        int btnY = rowY + (rowH - BTN_H) / 2;
                        int rightEdge = rowX + rowW - 4;
                        int delX = rightEdge - BTN_W;
                        int editX = delX - BTN_SPACING - BTN_W;
                        int tpX = editX - BTN_SPACING - BTN_W;

                        if (isWithin(mouseX, mouseY, tpX, btnY, BTN_W, BTN_H)) {
                            // The packet carries only the point id. The screen closes right away
                            // without waiting for a reply.
                            ClientPacketDistributor.sendToServer(new TeleportPacket(p.id()));
                            onClose();
                            return true;
                        }
                        if (isWithin(mouseX, mouseY, editX, btnY, BTN_W, BTN_H)) {
                            // The child screen gets this screen so it can return to it; refresh
                            // can then update the list.
                            minecraft.setScreen(new EditPointScreen(this, p));
                            return true;
                        }
                        if (isWithin(mouseX, mouseY, delX, btnY, BTN_W, BTN_H)) {
                            minecraft.setScreen(new ConfirmDeleteScreen(this, p.id(), p.name(), p.color()));
                            return true;
                        }
                        selectedPointId = null;
                    } else {
                        selectedPointId = p.id();
                    }
                    return true;
                }
                idx++;
            }
            // Reached when the click lands inside the list but on no row, such as the 4 px gap
            // between rows, so the selection is cleared.
            selectedPointId = null;
        }

        // Clicks outside the list, including ones on the search field and the Create button, are
        // passed to the superclass.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // One wheel notch (scrollY = 1) moves one 30 px row, and positive scrollY scrolls toward
        // the top. The cast truncates, so 0.5 gives 15 px.
        scrollOffset -= (int) (scrollY * ROW_H);
        clampScroll();
        // The event is consumed wherever the cursor is on the screen.
        return true;
    }

    private void clampScroll() {
        int contentH = filtered.size() * ROW_H;
        int viewportH = listH - 4;
        // The maximum never goes below 0, so a short list pins the offset at 0.
        int max = Math.max(0, contentH - viewportH);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
    }

    private boolean isWithin(double mx, double my, int x, int y, int w, int h) {
        // Both bounds are inclusive, so the hit area extends one pixel past x + w and y + h.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Drops any namespace before the colon: "minecraft:the_nether" gives "Nether", and an unknown
     * path such as "moon" is returned as it is.
     */
    static String shortDim(String dimId) {
        int colon = dimId.indexOf(':');
        String path = colon >= 0 ? dimId.substring(colon + 1) : dimId;
        return switch (path) {
            case "overworld" -> "Overworld";
            case "the_nether" -> "Nether";
            case "the_end" -> "End";
            default -> path;
        };
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
