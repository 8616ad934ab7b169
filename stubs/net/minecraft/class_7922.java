package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.20.1's DefaultedRegistry (intermediary class_7922), so the project
 * builds and runs without the game: entries by id, and the default entry for an unknown id.
 */
public class class_7922<T> {

    private final Map<class_2960, T> entries = new HashMap<>();
    private final class_2960 defaultId;

    class_7922(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    void add(class_2960 id, T entry) {
        entries.put(id, entry);
    }

    /** get */
    public T method_10223(class_2960 id) {
        return entries.getOrDefault(id, entries.get(defaultId));
    }
}
