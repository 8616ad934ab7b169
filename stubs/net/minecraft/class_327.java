package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's TextRenderer (intermediary class_327), so the project builds and
 * runs without the game: a fixed-width font, every character 6 pixels wide.
 */
public class class_327 {

    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
