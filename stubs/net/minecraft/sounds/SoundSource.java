// Stand-in for Minecraft's SoundSource, here because no registry serves Minecraft.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only PLAYERS; Minecraft has more sources.
     */
    PLAYERS
}
