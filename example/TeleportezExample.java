/*
 * Drives one session of the mod from a host program. It loads the mods, logs a player in at a
 * fixed spot and yaw, and puts the registered teleporter in their hand. It then uses the item to
 * open the menu, creates a point named by the first argument, moves to the Nether, reopens the
 * menu, selects that point and presses its teleport button. Screens are driven only through
 * render(), which records what the open screen draws, and click(), which aims at a recorded
 * element by its value; show() prints the result after each step.
 */
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

/**
 * The host's part of one walk with Teleportez on the stand-in game of stubs/: the mod is loaded by the
 * loader, one player right-clicks the teleporter, creates a point named by the first argument (else
 * "Home"), goes to the Nether and teleports back with the point's button. Each step prints what the
 * screen shows and where the player stands.
 */
public final class TeleportezExample {
    private static final Minecraft MC = Minecraft.getInstance();
    private static ServerPlayer player;

    public static void main(String[] args) {
        String name = args.length > 0 ? args[0] : "Home";
        // Must come before the registry lookup of the teleporter below, since the item is
        // registered while the mod loads.
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        player = server.getPlayerList().login(UUID.randomUUID());
        // With the block rounding and yaw rule the tests check, a point made here lands on block
        // 120, 70, -36 and faces WEST, because 95 lies between 45 and 135.
        player.setPos(120.4, 70, -35.8);
        player.setYRot(95f);
        player.setItemInHand(InteractionHand.MAIN_HAND,
                new ItemStack(Registry.entries(Registries.ITEM).get(Identifier.parse("teleportez:teleporter"))));
        ticks();
        show("Logged in");

        // Called on the server player, so the item sends the menu data; the ticks that follow come
        // before the screen is read.
        player.getItemInHand(InteractionHand.MAIN_HAND).use(player.level(), player, InteractionHand.MAIN_HAND);
        ticks();
        show("Right-clicked the teleporter");

        click(find(render().texts, "Create"));
        // Enough presses to empty the prefilled name.
        for (int i = 0; i < 32; i++) MC.screen.keyPressed(new KeyEvent(259, 0, 0)); // Backspace
        name.codePoints().forEach(c -> MC.screen.charTyped(new CharacterEvent(c, 0)));
        show("Typed the name in the Create screen");
        click(find(render().texts, "Confirm"));
        ticks();
        show("Confirmed");

        player.teleportTo(server.getLevel(Level.NETHER), 8.5, 64, 8.5, java.util.Set.of(), 0f, 0f, false);
        ticks();
        player.getItemInHand(InteractionHand.MAIN_HAND).use(player.level(), player, InteractionHand.MAIN_HAND);
        ticks();
        show("Went to the Nether and opened the menu");

        click(find(render().texts, name));
        show("Selected the point");
        click(find(render().blits, "teleportez:textures/gui/login.png"));
        ticks();
        show("Pressed its teleport button");
    }

    private static void ticks() {
        for (int i = 0; i < 3; i++) MC.tick();
    }

    private static GuiGraphicsExtractor render() {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        // Mouse at -1, -1 keeps hover effects out of the recording; with no screen open the
        // recorder stays empty.
        if (MC.screen != null) MC.screen.extractRenderState(g, -1, -1, 0f);
        return g;
    }

    private static GuiGraphicsExtractor.Drawn find(java.util.List<GuiGraphicsExtractor.Drawn> drawn, String value) {
        // Throws, naming the value, so the walk stops at the first element that isn't drawn.
        return drawn.stream().filter(d -> d.value().equals(value)).findFirst()
                .orElseThrow(() -> new IllegalStateException("Not on the screen: " + value));
    }

    private static void click(GuiGraphicsExtractor.Drawn at) {
        MouseButtonEvent event = new MouseButtonEvent(at.x() + 2, at.y() + 2, 0);
        MC.screen.mouseClicked(event, false);
        // The press can close the screen, as the teleport button does, so the release goes only to
        // a screen that is still open.
        if (MC.screen != null) MC.screen.mouseReleased(event);
    }

    private static void show(String step) {
        System.out.println("== " + step);
        System.out.println("   screen: " + (MC.screen == null ? "none" : MC.screen.getClass().getSimpleName()
                + " " + render().texts.stream().map(GuiGraphicsExtractor.Drawn::value).toList()));
        System.out.printf("   player: %.1f, %.1f, %.1f in %s, facing %.0f%n", player.getX(), player.getY(), player.getZ(),
                player.level().dimension().identifier(), player.getYRot());
    }
}
