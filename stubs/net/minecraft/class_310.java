package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310), so the project builds
 * and runs without the game: one client with a text renderer and a current screen, whose window
 * has the scaled size 427 x 240.
 */
public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 field_1755;

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen: the screen is initialised at the window's scaled size and becomes current */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Unlike the game, null never opens the title screen.
        if (screen != null) {
            screen.method_25423(this, 427, 240);
        }
    }
}
