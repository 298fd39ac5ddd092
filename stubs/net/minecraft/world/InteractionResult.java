// Stand-in for Minecraft's InteractionResult, here because no registry serves Minecraft.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Only SUCCESS and PASS; Minecraft has more results.
     */
    SUCCESS, PASS
}
