// Stand-in for Minecraft's Component, here because no registry serves Minecraft: a translatable text
// shows what the assets/*/lang/en_us.json files in the classpath folders say for its key, else the key itself.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Language files are read only from directory roots on the classpath, so lang files inside jars
 * are skipped, unlike Minecraft, which loads them from every resource pack, including mod jars.
 */
public final class Component {
    private static Map<String, String> language;

    private final String key;
    private final boolean translatable;

    private Component(String key, boolean translatable) {
        this.key = key;
        this.translatable = translatable;
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return new Component("", false);
    }

    /** The text as it is shown. */
    public String getString() {
        return translatable ? language().getOrDefault(key, key) : key;
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        language.put("gui.cancel", "Cancel"); // el texto de vanilla que usan las pantallas
        try {
            for (URL root : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
                if (!root.getProtocol().equals("file")) continue;
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(root.toURI()))) {
                    for (Path ns : namespaces) {
                        Path file = ns.resolve("lang/en_us.json");
                        if (!Files.exists(file)) continue;
                        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(in).getAsJsonObject().entrySet()
                                    .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return language;
    }
}
