/*
 * Acceptance tests that play each feature as a user would. Each test gets a freshly loaded mod,
 * server and player from Play, acts through item use, key presses, clicks and typing on the open
 * screen, runs the client ticks, and then checks both the recorded drawing and the player's
 * server-side data. Points set up with play.point are stored directly on the server without a
 * sync, so they reach the screen only when the data is sent again, for example by opening the
 * menu.
 */
package com.lorvidex.teleportez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvidex.teleportez.client.gui.ConfirmDeleteScreen;
import com.lorvidex.teleportez.client.gui.CreatePointScreen;
import com.lorvidex.teleportez.client.gui.EditPointScreen;
import com.lorvidex.teleportez.client.gui.Icons;
import com.lorvidex.teleportez.client.gui.TeleportScreen;
import com.lorvidex.teleportez.data.PlayerTeleportData;
import com.lorvidex.teleportez.data.TeleportPoint;
import com.lorvidex.teleportez.registry.ModItems;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;

/** One test a job of JOBS.md, each played through the screens and the host's ticks. */
class JobsTest {
    /**
     * JUnit's default per-method lifecycle builds a new Play for each test, so screens, servers
     * and points do not carry over between tests.
     */
    private final Play play = new Play();

    @Test
    void loadRegistersEverything() {
        Item item = ModItems.TELEPORTER.get();
        assertEquals(List.of(1, Rarity.RARE), List.of(item.getDefaultMaxStackSize(), item.getRarity()));
        assertSame(item, Registry.entries(Registries.ITEM).get(Identifier.parse("teleportez:teleporter")));
        CreativeModeTab tab = Registry.entries(Registries.CREATIVE_MODE_TAB).get(Identifier.parse("teleportez:teleportez"));
        assertEquals("Teleportez", tab.getDisplayName().getString());
        assertEquals(List.of(item), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        AttachmentType<?> data = Registry.entries(NeoForgeRegistries.ATTACHMENT_TYPES).get(Identifier.parse("teleportez:teleport_data"));
        // copyOnDeath is what lets points survive the respawn in pointsAreKeptAndSentAgain.
        assertTrue(data.copyOnDeath());
        assertInstanceOf(PlayerTeleportData.class, data.create());
        KeyMapping key = KeyMapping.ALL.get("key.teleportez.open_menu");
        assertTrue(KeyMapping.Category.SORT_ORDER.contains(key.getCategory()));
        assertEquals("Teleportez", key.getCategory().label().getString());
        // A press of H is queued for the menu mapping, which consumeClick then reports.
        KeyMapping.click(GLFW.GLFW_KEY_H);
        assertTrue(key.consumeClick());
        ItemStack stack = new ItemStack(item);
        // The Curios capability of a teleporter stack wraps that very stack.
        assertSame(stack, stack.getCapability(CuriosCapability.ITEM).getStack());
    }

    @Test
    void itemOpensMenuNewestFirst() {
        play.point("Older", Level.OVERWORLD);
        play.point("Newer", Level.NETHER);
        // Older was added first, so the order expected below means newest first.
        play.openWithItem();

        assertInstanceOf(TeleportScreen.class, Play.MC.screen);
        GuiGraphicsExtractor g = play.render();
        List<String> shown = g.texts.stream().map(GuiGraphicsExtractor.Drawn::value).toList();
        // Each row draws the name, then a line of block coordinates, two spaces, a bullet and the
        // dimension name; four entries cover both rows.
        assertEquals(List.of("Newer", "5, 70, -7  \u2022 Nether", "Older", "5, 70, -7  \u2022 Overworld"),
                shown.subList(shown.indexOf("Newer"), shown.indexOf("Newer") + 4));
        // The point colour 0x3366CC drawn with full alpha.
        assertTrue(g.fillColors.contains(0xFF3366CC));
    }

    @Test
    void keyOpensMenuOnlyWithTeleporterEquipped() {
        KeyMapping.click(GLFW.GLFW_KEY_H);
        play.ticks();
        // Without the teleporter equipped, the key's request gets no answer and no screen opens.
        assertNull(Play.MC.screen);

        assertTrue(CuriosApi.equip(play.player, new ItemStack(ModItems.TELEPORTER.get())));
        KeyMapping.click(GLFW.GLFW_KEY_H);
        play.ticks();
        assertInstanceOf(TeleportScreen.class, Play.MC.screen);
    }

    @Test
    void createStoresPointWhereThePlayerStands() {
        // Floored, 10.7, 64, -3.2 becomes block 10, 64, -4, and yaw 95 falls in the WEST band.
        play.player.setPos(10.7, 64, -3.2);
        play.player.setYRot(95f);
        play.openWithItem();
        play.click("Create");
        assertInstanceOf(CreatePointScreen.class, Play.MC.screen);
        // The Create screen starts with the name New Point, the colour #5555FF and the player's
        // block and dimension.
        assertTrue(play.shown().containsAll(List.of("New Point", "#5555FF", "10, 64, -4", "Overworld")));

        play.clearField();
        play.type("  Base ");
        play.click("Confirm");
        assertInstanceOf(TeleportScreen.class, Play.MC.screen);
        play.ticks();
        TeleportPoint point = play.data().getPoints().get(0);
        // 5592575 is 0x5555FF in decimal, the untouched default colour; the typed name has lost
        // its surrounding spaces.
        assertEquals("Base 5592575 BlockPos[getX=10, getY=64, getZ=-4] minecraft:overworld WEST",
                point.name() + " " + point.color() + " " + point.pos() + " " + point.dimension().identifier() + " " + point.facing());
        assertTrue(play.shown().contains("Base"));

        play.click("Create");
        play.clearField();
        // Enter with an empty field still confirms, and the point is stored as Point; the Cancel
        // and Escape that follow go back without creating anything.
        play.key(GLFW.GLFW_KEY_ENTER);
        play.click("Create");
        play.click("Cancel");
        assertInstanceOf(TeleportScreen.class, Play.MC.screen);
        play.click("Create");
        play.key(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(TeleportScreen.class, Play.MC.screen);
        play.ticks();
        assertEquals(List.of("Base", "Point"), play.data().getPoints().stream().map(TeleportPoint::name).toList());

        while (play.data().getPoints().size() < 256) play.point("Full", Level.OVERWORLD);
        // The list now holds 256 points; this Create and Confirm must leave the count unchanged.
        play.click("Create");
        play.click("Confirm");
        play.ticks();
        assertEquals(256, play.data().getPoints().size());
    }

    @Test
    void browseSearchSelectScrollAndClose() {
        play.openWithItem();
        assertTrue(play.shown().contains("No teleport points yet"));
        for (String name : List.of("Alpha", "beta", "Gamma", "Delta", "Epsilon")) play.point(name, Level.OVERWORLD);
        play.openWithItem();

        // Search ignores case: BET finds beta.
        play.type("BET");
        assertTrue(play.shown().contains("beta"));
        assertFalse(play.shown().contains("Alpha"));
        play.type("zz");
        assertTrue(play.shown().contains("No points match your search"));
        play.clearField();

        play.click("Epsilon");
        assertTrue(play.textures().contains(Icons.TP.toString()));
        // A second click on the selected row deselects it and hides the teleport button.
        play.click("Epsilon");
        assertFalse(play.textures().contains(Icons.TP.toString()));

        assertFalse(play.shown().contains("Alpha"));
        // Epsilon, the newest, starts at the top; a scroll of -2 brings Alpha, the oldest, into
        // view and pushes Epsilon out.
        Play.MC.screen.mouseScrolled(200, 150, 0, -2);
        assertTrue(play.shown().contains("Alpha"));
        assertFalse(play.shown().contains("Epsilon"));

        play.click(370, 21); // la X
        assertNull(Play.MC.screen);
        play.openWithItem();
        play.key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(Play.MC.screen);
    }

    @Test
    void editRenamesAndRecolours() {
        TeleportPoint point = play.point("Camp", Level.NETHER);
        play.openWithItem();
        play.click("Camp");
        play.click(Icons.EDIT.toString());
        assertInstanceOf(EditPointScreen.class, Play.MC.screen);
        assertTrue(play.shown().containsAll(List.of("Camp", "#3366CC", "Nether")));

        play.clearField();
        play.type("Mine");
        // From 0x3366CC, hue 220°, full saturation and value give red 0, green 255 × 20 / 60 = 85
        // (0x55) and blue 255, which is #0055FF.
        play.click(69 + 95, 93); // saturación y valor al máximo, mismo tono
        play.key(GLFW.GLFW_KEY_ENTER);
        play.ticks();
        assertEquals("Mine #0055FF", point.name() + String.format(" #%06X", point.color()));
        assertTrue(play.shown().contains("Mine"));
    }

    @Test
    void deleteAsksFirst() {
        play.point("Old", Level.OVERWORLD);
        play.openWithItem();
        play.click("Old");
        play.click(Icons.DELETE.toString());
        assertInstanceOf(ConfirmDeleteScreen.class, Play.MC.screen);
        assertTrue(play.shown().contains("\"Old\""));
        play.click("Cancel");
        play.ticks();
        assertEquals(1, play.data().getPoints().size());

        play.click(Icons.DELETE.toString());
        play.click("Delete");
        assertInstanceOf(TeleportScreen.class, Play.MC.screen);
        play.ticks();
        assertTrue(play.data().getPoints().isEmpty());
        assertFalse(play.shown().contains("Old"));
    }

    @Test
    void teleportAcrossDimensions() {
        play.point("Fort", Level.NETHER);
        play.player.fallDistance = 12;
        play.openWithItem();
        play.click("Fort");
        play.click(Icons.TP.toString());
        // The menu closes at the click, before any tick.
        assertNull(Play.MC.screen);
        play.ticks();

        ServerPlayer p = play.player;
        assertEquals(Level.NETHER, p.level().dimension());
        // The point at block 5, 70, -7 facing EAST puts the player at the block centre 5.5, 70,
        // -6.5 with yaw -90, and the fall distance of 12 is reset to 0.
        assertEquals(List.of(5.5, 70.0, -6.5, -90f, 0.0), List.of(p.getX(), p.getY(), p.getZ(), p.getYRot(), p.fallDistance));
        assertEquals(SoundEvents.ENDERMAN_TELEPORT, p.level().lastSound);
    }

    @Test
    void pointsAreKeptAndSentAgain() {
        play.openWithItem();
        play.point("Trip", Level.OVERWORLD);
        // Each move here (dimension change, respawn, relogin) follows a point stored without a
        // sync, so seeing that point on screen shows the data was sent again.
        play.player.teleportTo(play.server.getLevel(Level.NETHER), 0, 64, 0, java.util.Set.of(), 0f, 0f, false);
        play.ticks();
        assertTrue(play.shown().contains("Trip"));

        play.point("Death", Level.NETHER);
        // Respawn returns a new player object, which the test uses from here on.
        play.player = play.server.getPlayerList().respawn(play.player);
        play.ticks();
        assertTrue(play.shown().contains("Death"));

        play.point("Login", Level.END);
        play.server.getPlayerList().logout(play.player);
        play.player = play.server.getPlayerList().login(play.player.getUUID());
        play.ticks();
        assertTrue(play.shown().contains("Login"));
        assertEquals(List.of("Trip", "Death", "Login"), play.data().getPoints().stream().map(TeleportPoint::name).toList());
    }

    @Test
    void colourPickerSetsTheCreatedColour() {
        play.openWithItem();
        play.click("Create");
        assertEquals(0xFFFF0000, svTexturePixel()); // azul puro (ABGR) arriba a la derecha

        play.click(171 + 5, 93); // franja de tono, arriba: rojo
        Play.MC.screen.mouseClicked(new MouseButtonEvent(69, 93, 0), false);
        // Dragging along the square's top row to its right corner takes saturation and value to
        // their maximum, giving #FF0000.
        Play.MC.screen.mouseDragged(new MouseButtonEvent(69 + 95, 93, 0), 95, 0);
        Play.MC.screen.mouseReleased(new MouseButtonEvent(69 + 95, 93, 0));
        assertTrue(play.shown().contains("#FF0000"));
        // The top-right pixel now reads red in ABGR.
        assertEquals(0xFF0000FF, svTexturePixel());

        play.click("Confirm");
        play.ticks();
        // The stored colour is plain RGB, without an alpha byte.
        assertEquals(0xFF0000, play.data().getPoints().get(0).color());
    }

    private int svTexturePixel() {
        // The saturation-value square is a dynamic texture whose id starts with this prefix; pixel
        // 95, 0 is its top-right corner.
        String sv = play.textures().stream().filter(t -> t.startsWith("teleportez:dynamic/sv_")).findFirst().orElseThrow();
        return Play.MC.getTextureManager().getTexture(Identifier.parse(sv)).getPixels().getPixel(95, 0);
    }
}
