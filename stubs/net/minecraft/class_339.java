package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's ClickableWidget (intermediary class_339), so the project builds
 * and runs without the game: a widget with a position, a size, and the visible and active flags.
 * A left click on an active, visible widget under the mouse reaches its onClick; it draws itself
 * only while visible.
 */
public abstract class class_339 implements class_4068, class_364 {

    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;

    private int x;
    private int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The game also updates the widget's hovered flag here; this stub keeps no hover state.
        if (field_22764) {
            method_48579(context, mouseX, mouseY, delta);
        }
    }

    /** renderButton: what the widget draws */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** getX */
    public int method_46426() {
        return x;
    }

    /** getY */
    public int method_46427() {
        return y;
    }

    /** setX */
    public void method_46421(int x) {
        this.x = x;
    }

    /** setY */
    public void method_46419(int y) {
        this.y = y;
    }

    /** getWidth */
    public int method_25368() {
        return width;
    }

    /** getHeight */
    public int method_25364() {
        return height;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** onDrag */
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    /** onRelease */
    public void method_25357(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && method_25405(mouseX, mouseY)) {
            // Unlike the game, which plays the button click sound before onClick, this stub plays
            // no sound.
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0) {
            method_25349(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0) {
            method_25357(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764
                && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
