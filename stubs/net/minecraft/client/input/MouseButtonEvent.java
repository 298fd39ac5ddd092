// Stand-in for Minecraft's MouseButtonEvent, here because no registry serves Minecraft.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
