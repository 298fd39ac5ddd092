/*
 * Checks that TeleportScreen.shortDim turns ids in the minecraft namespace into fixed capitalized
 * names and other ids into their path.
 */
package com.lorvidex.teleportez.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class TeleportScreenTest {
    @Test
    void shortDimensionNames() {
        // An id without a colon, "plain", comes back unchanged.
        assertEquals(List.of("Overworld", "Nether", "End", "sky", "plain"),
                Stream.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end", "teleportez:sky", "plain")
                        .map(TeleportScreen::shortDim).toList());
    }
}
