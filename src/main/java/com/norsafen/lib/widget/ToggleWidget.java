package com.norsafen.lib.widget;

import com.norsafen.lib.render.RenderBridge;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * An on/off switch: a click flips the value and tells the listener.
 */
public class ToggleWidget extends StarWidget {

    private final Consumer<Boolean> listener;
    private boolean value;

    public ToggleWidget(int x, int y, int width, int height, boolean value, Consumer<Boolean> listener) {
        super(x, y, width, height, class_2561.method_43473());
        this.value = value;
        this.listener = listener;
    }

    /** Sets the value without telling the listener. */
    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        value = !value;
        listener.accept(value);
    }

    @Override
    protected void renderStarWidget(class_332 context, int mouseX, int mouseY, float delta) {
        drawBox(context);
        int x = method_46426();
        // The knob is a square as wide as the widget is high.
        int knob = method_25364();
        // The knob sits at the right while on and at the left while off; the text fills the rest.
        int knobX = value ? x + method_25368() - knob : x;
        RenderBridge.fill(context, knobX, method_46427(), knobX + knob, method_46427() + knob,
                value ? 0xFF4CAF50 : 0xFF808080);
        // Width 40 and height 20: while on, the knob is at x+20 and the text centered at x+10;
        // while off, the text is centered at x+30.
        int textCenter = value ? x + (method_25368() - knob) / 2 : x + knob + (method_25368() - knob) / 2;
        drawCenteredLabel(context, value ? "ON" : "OFF", textCenter);
    }
}
