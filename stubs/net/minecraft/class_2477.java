package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft 1.20.1's Language (intermediary class_2477), so the project builds and
 * runs without the game. Like the game, it loads assets/&lt;namespace&gt;/lang/en_us.json of every
 * namespace on the class path; this stand-in reads class path folders only, not jars.
 */
public class class_2477 {

    private static class_2477 instance;

    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        try {
            Enumeration<URL> roots = class_2477.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!"file".equals(root.getProtocol())) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path lang : (Iterable<Path>) namespaces.map(ns -> ns.resolve("lang/en_us.json"))::iterator) {
                        if (!Files.isRegularFile(lang)) continue;
                        JsonParser.parseString(Files.readString(lang)).getAsJsonObject()
                                .entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** getInstance */
    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
        }
        return instance;
    }

    /** get: the translation, or the key itself when there is none */
    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }
}
