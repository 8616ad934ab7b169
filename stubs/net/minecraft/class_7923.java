package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's Registries (intermediary class_7923), so the project builds and
 * runs without the game: the item registry, holding the items that the Items stand-in names, with
 * air as its default.
 */
public class class_7923 {

    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new class_7922<>(new class_2960("air"));

    static {
        // Only these three items, unlike the game, which registers every item.
        for (String id : new String[] {"air", "stone", "paper"}) {
            field_41178.add(new class_2960(id), new class_1792());
        }
    }
}
