// Stand-in for Minecraft's SoundEvents, here because no registry serves Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * One sound only; Minecraft defines many.
     */
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent(Identifier.withDefaultNamespace("entity.enderman.teleport"));

    private SoundEvents() {}
}
