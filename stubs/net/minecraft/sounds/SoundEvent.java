// Stand-in for Minecraft's SoundEvent, here because no registry serves Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
