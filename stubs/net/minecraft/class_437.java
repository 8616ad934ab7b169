package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.20.1's Screen (intermediary class_437), so the project builds and runs
 * without the game. init(client, width, height) sets the fields, drops the old children and calls
 * init(); render draws the added drawables in order. Input goes to the children as in the game: a
 * click to the first child that takes it, which becomes the focused one; drags while the button is
 * down, releases, typed characters and keys to the focused child; the wheel to the first child
 * under the mouse that takes it.
 */
public abstract class class_437 {

    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height) */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        method_25395(null);
        method_25426();
    }

    /** init(): the screen lays out its widgets here */
    protected void method_25426() {
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T drawableElement) {
        children.add(drawableElement);
        drawables.add(drawableElement);
        return drawableElement;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground */
    public void method_25420(class_332 context) {
        // A flat fill here; the game draws a gradient over a world and the dirt texture otherwise.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** setFocused(Element) */
    public void method_25395(class_364 element) {
        if (focused != null) focused.method_25365(false);
        if (element != null) element.method_25365(true);
        focused = element;
    }

    /** mouseClicked */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    /** mouseDragged */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && button == 0
                && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /** mouseReleased */
    public boolean method_25406(double mouseX, double mouseY, int button) {
        dragging = false;
        // The release goes to the focused child, unlike the game, which sends it to the first
        // child under the mouse.
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : children) {
            if (child.method_25405(mouseX, mouseY)) {
                return child.method_25401(mouseX, mouseY, amount);
            }
        }
        return false;
    }

    /** charTyped */
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** keyPressed */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape does not close the screen and Tab does not move focus in this stub, unlike the
        // game's Screen.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }
}
