// Stand-in for Minecraft's KeyEvent, here because no registry serves Minecraft (key: a GLFW key code).
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
