// Stand-in for Minecraft's KeyMapping, here because no registry serves Minecraft:
// a press of a registered mapping's key counts a click, and consumeClick() takes one.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    /** The mappings registered through RegisterKeyMappingsEvent, by name. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final int key;
    private final Category category;
    private int clickCount;

    /**
     * The conflict context is ignored here, so every mapping on a key counts its press.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A press of the key, as the keyboard handler feeds it. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }

    public record Category(Identifier id) {
        /** The categories registered, in the order of the controls screen. */
        public static final List<Category> SORT_ORDER = new ArrayList<>();

        public Component label() {
            return Component.translatable("key.category." + id.namespace() + "." + id.path());
        }
    }
}
