package com.norsafen.lib.widget;

import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * An integer stepper: "-" at the left, the number, "+" at the right. A click on "-" or "+" moves
 * the value by the step, held within [min, max], and tells the listener.
 */
public class IntStepperWidget extends StarWidget {

    private final int min;
    private final int max;
    private final int step;
    private final IntConsumer listener;
    private int value;

    public IntStepperWidget(int x, int y, int width, int height, int min, int max, int value, int step,
                            IntConsumer listener) {
        super(x, y, width, height, class_2561.method_43473());
        this.min = min;
        this.max = max;
        // Not clamped here; clamping happens only on a click.
        this.value = value;
        this.step = step;
        this.listener = listener;
    }

    /** Sets the value without telling the listener. */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // The "-" and "+" parts are as wide as the widget is high; a click between them does nothing.
        if (mouseX < method_46426() + method_25364()) {
            // With range 0 to 10 and step 3, clicking "-" from 5 gives 2, then 0.
            value = Math.max(min, Math.min(max, value - step));
        } else if (mouseX >= method_46426() + method_25368() - method_25364()) {
            value = Math.max(min, Math.min(max, value + step));
        } else {
            return;
        }
        // The listener is told even when clamping left the value unchanged.
        listener.accept(value);
    }

    @Override
    protected void renderStarWidget(class_332 context, int mouseX, int mouseY, float delta) {
        drawBox(context);
        // Centers of the square "-" and "+" parts.
        int half = method_25364() / 2;
        drawCenteredLabel(context, "-", method_46426() + half);
        drawCenteredLabel(context, String.valueOf(value), method_46426() + method_25368() / 2);
        drawCenteredLabel(context, "+", method_46426() + method_25368() - half);
    }
}
