// Stand-in for Minecraft's NarrationElementOutput, here because no registry serves Minecraft (nor a narrator).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
