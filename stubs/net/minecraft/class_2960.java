package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's Identifier (intermediary class_2960), so the project builds and
 * runs without the game: "namespace:path", the namespace "minecraft" when none is given. As in the
 * game, a namespace outside [a-z0-9_.-] or a path outside [a-z0-9_.-/] is refused; this stand-in
 * throws IllegalArgumentException for it.
 */
public class class_2960 {

    private final String namespace;
    private final String path;

    public class_2960(String id) {
        int colon = id.indexOf(':');
        // ":x" gets an empty namespace here; the game gives it "minecraft".
        this.namespace = colon >= 0 ? id.substring(0, colon) : "minecraft";
        this.path = colon >= 0 ? id.substring(colon + 1) : id;
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_.\\-/]*")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace or path of location: " + id);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && namespace.equals(id.namespace) && path.equals(id.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
