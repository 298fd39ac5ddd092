// Stand-in for Minecraft's CharacterEvent, here because no registry serves Minecraft.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
}
