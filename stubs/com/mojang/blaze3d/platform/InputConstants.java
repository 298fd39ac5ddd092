// Stand-in for Mojang's InputConstants, here because no registry serves Minecraft.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_H = 72;

    public enum Type {
        KEYSYM
    }

    private InputConstants() {}
}
