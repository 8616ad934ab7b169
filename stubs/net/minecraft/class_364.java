package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's Element (intermediary class_364), so the project builds and runs
 * without the game: what a screen hands mouse and key input to. Each callback answers false
 * (not handled) unless an element overrides it.
 */
public interface class_364 {

    /** mouseClicked */
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged */
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    /** mouseReleased */
    default boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseScrolled: amount is positive when the wheel turns up */
    default boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    /** charTyped */
    default boolean method_25400(char chr, int modifiers) {
        return false;
    }

    /** keyPressed */
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** isMouseOver */
    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    /** setFocused */
    void method_25365(boolean focused);

    /** isFocused */
    boolean method_25370();
}
