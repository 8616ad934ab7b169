package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's ItemStack (intermediary class_1799), so the project builds and
 * runs without the game: a stack of one item.
 */
public class class_1799 {

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }
}
