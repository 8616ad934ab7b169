package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's Items (intermediary class_1802), so the project builds and runs
 * without the game: the few items that the library, its tests and its example name.
 */
public class class_1802 {

    /** AIR */
    public static final class_1792 field_8162 = get("air");
    /** STONE */
    public static final class_1792 field_20391 = get("stone");
    /** PAPER */
    public static final class_1792 field_8407 = get("paper");

    private static class_1792 get(String id) {
        return class_7923.field_41178.method_10223(new class_2960(id));
    }
}
