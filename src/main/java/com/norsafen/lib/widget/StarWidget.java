package com.norsafen.lib.widget;

import com.norsafen.lib.render.RenderBridge;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * Base of the library's widgets: a ClickableWidget that draws itself in
 * {@link #renderStarWidget}, with the shared box and text colors.
 */
public abstract class StarWidget extends class_339 {

    public StarWidget(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    @Override
    protected final void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Final, so subclasses draw through renderStarWidget only.
        renderStarWidget(context, mouseX, mouseY, delta);
    }

    protected abstract void renderStarWidget(class_332 context, int mouseX, int mouseY, float delta);

    protected static class_327 textRenderer() {
        return class_310.method_1551().field_1772;
    }

    /** Draws the widget's background box. */
    protected void drawBox(class_332 context) {
        // Darker while inactive.
        RenderBridge.fill(context, method_46426(), method_46427(), method_46426() + method_25368(),
                method_46427() + method_25364(), field_22763 ? 0xFF3A3A3A : 0xFF262626);
    }

    /** Draws text centered at centerX, vertically centered in the widget. */
    protected void drawCenteredLabel(class_332 context, String text, int centerX) {
        RenderBridge.drawCenteredText(context, textRenderer(), text, centerX,
                method_46427() + (method_25364() - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
