package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for Minecraft 1.20.1's DrawContext (intermediary class_332), so the project builds and
 * runs without the game. It paints nothing: it keeps the text drawn in one frame with its position
 * and color, so a run can read what the frame shows. Empty text, and text whose position lies
 * outside the current scissor area, are not kept; fills and items leave no trace.
 */
public class class_332 {

    /** One text drawn in the frame, at its left x and top y. */
    public record DrawnText(String text, int x, int y, int color) {
    }

    private final List<DrawnText> texts = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    /** The text drawn so far in this frame, in drawing order. */
    public List<DrawnText> texts() {
        return texts;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawTextWithShadow: returns the x after the text */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        int[] area = scissors.peek();
        if (!text.isEmpty() && (area == null || x >= area[0] && x < area[2] && y >= area[1] && y < area[3])) {
            texts.add(new DrawnText(text, x, y, color));
        }
        return x + textRenderer.method_1727(text);
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    /** enableScissor: the area is the intersection with the one already in force */
    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] outer = scissors.peek();
        scissors.push(outer == null ? new int[] {x1, y1, x2, y2}
                : new int[] {Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])});
    }

    /** disableScissor */
    public void method_44380() {
        // An empty stack throws NoSuchElementException here; the game throws
        // IllegalStateException.
        scissors.pop();
    }
}
