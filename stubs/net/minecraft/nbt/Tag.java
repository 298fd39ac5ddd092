// Stand-in for Minecraft's NBT Tag, here because no registry serves Minecraft.
package net.minecraft.nbt;

public interface Tag {
}
