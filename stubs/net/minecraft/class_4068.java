package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's Drawable (intermediary class_4068), so the project builds and
 * runs without the game: what a screen draws each frame.
 */
public interface class_4068 {

    /** render */
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
