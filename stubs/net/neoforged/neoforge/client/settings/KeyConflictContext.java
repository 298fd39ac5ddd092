// Stand-in for NeoForge's KeyConflictContext, here because no registry serves NeoForge.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    /**
     * Only IN_GAME here; NeoForge also has UNIVERSAL and GUI.
     */
    IN_GAME
}
