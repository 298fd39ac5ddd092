package com.lorvidex.teleportez.data;

import net.minecraft.network.chat.Component;

/**
 * Dirección cardinal a la que mira el jugador (yaw), generalizada a los 4 puntos.
 */
public enum CardinalDirection {
    NORTH(180f, "teleportez.direction.north"),
    SOUTH(0f, "teleportez.direction.south"),
    EAST(-90f, "teleportez.direction.east"),
    WEST(90f, "teleportez.direction.west");

    private final float yaw;
    private final String translationKey;

    CardinalDirection(float yaw, String translationKey) {
        this.yaw = yaw;
        this.translationKey = translationKey;
    }

    public float yaw() {
        return yaw;
    }

    public Component displayName() {
        return Component.translatable(translationKey);
    }

    /**
     * @return la dirección cardinal más cercana al yaw dado (en grados de Minecraft).
     */
    public static CardinalDirection fromYaw(float yaw) {
        // The double modulo maps any yaw, negatives included, into [0, 360). For example, -90
        // becomes 270, which falls in the EAST range.
        float normalized = ((yaw % 360f) + 360f) % 360f;
        // Each direction covers 90 degrees centred on its own yaw. The boundary values 45, 135 and
        // 225 go to the next direction clockwise.
        if (normalized >= 315f || normalized < 45f) return SOUTH;
        if (normalized < 135f) return WEST;
        if (normalized < 225f) return NORTH;
        return EAST;
    }
}
