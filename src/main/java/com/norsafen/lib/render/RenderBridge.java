package com.norsafen.lib.render;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * The one place where the library draws on a DrawContext, so its widgets do not depend on the
 * DrawContext members directly.
 */
public final class RenderBridge {

    private RenderBridge() {}

    public static void drawCenteredText(class_332 context, class_327 textRenderer, String text, int centerX, int y, int color) {
        // centerX is the middle of the drawn text.
        context.method_25300(textRenderer, text, centerX, y, color);
    }

    public static void drawTextWithShadow(class_332 context, class_327 textRenderer, String text, int x, int y, int color) {
        context.method_25303(textRenderer, text, x, y, color);
    }

    public static void fill(class_332 context, int x1, int y1, int x2, int y2, int color) {
        context.method_25294(x1, y1, x2, y2, color);
    }

    public static void drawItem(class_332 context, class_1799 stack, int x, int y) {
        context.method_51427(stack, x, y);
    }

    /** Clips everything drawn until {@link #disableScissor} to the given area. */
    public static void enableScissor(class_332 context, int x1, int y1, int x2, int y2) {
        // Takes two corners, (x1, y1) and (x2, y2), not a width and height.
        context.method_44379(x1, y1, x2, y2);
    }

    public static void disableScissor(class_332 context) {
        // Pairs with enableScissor; anything drawn before this call stays clipped.
        context.method_44380();
    }
}
