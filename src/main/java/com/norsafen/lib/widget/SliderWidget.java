package com.norsafen.lib.widget;

import com.norsafen.lib.render.RenderBridge;

import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * An integer slider: a track, then the number in a value area at its right. A click or a drag on
 * the widget sets the value from the mouse's place along the track, held within [min, max], and
 * tells the listener. A tick on the track marks the default value.
 */
public class SliderWidget extends StarWidget {

    private final int min;
    private final int max;
    private final int defaultValue;
    private final int valueWidth;
    private final IntConsumer listener;
    private int value;

    public SliderWidget(int x, int y, int width, int height, int min, int max, int value, int defaultValue,
                        int valueWidth, IntConsumer listener) {
        super(x, y, width, height, class_2561.method_43473());
        this.min = min;
        this.max = max;
        this.value = value;
        this.defaultValue = defaultValue;
        this.valueWidth = valueWidth;
        this.listener = listener;
    }

    /** Sets the value without telling the listener. */
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        setFromMouse(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        setFromMouse(mouseX);
    }

    private int trackWidth() {
        // The value area at the right is not part of the track.
        return method_25368() - valueWidth;
    }

    private void setFromMouse(double mouseX) {
        // Dividing by trackWidth - 1 maps the last track pixel to 1. With a 101 px track over 0 to
        // 100, a mouse 50 px in gives 50.
        double fraction = Math.max(0, Math.min(1, (mouseX - method_46426()) / (trackWidth() - 1)));
        // Rounds to the nearest value.
        value = min + (int) Math.round(fraction * (max - min));
        // Told on every click and drag move, changed or not.
        listener.accept(value);
    }

    /** The x on the track where a value lies. */
    private int trackX(int v) {
        // Clamped, so a value outside the range is drawn at the track's end.
        double fraction = Math.max(0, Math.min(1, (double) (v - min) / (max - min)));
        // Truncates where setFromMouse rounds.
        return method_46426() + (int) (fraction * (trackWidth() - 1));
    }

    @Override
    protected void renderStarWidget(class_332 context, int mouseX, int mouseY, float delta) {
        int y = method_46427();
        int middle = y + method_25364() / 2;
        RenderBridge.fill(context, method_46426(), middle - 1, method_46426() + trackWidth(), middle + 1, 0xFF606060);
        int tick = trackX(defaultValue);
        RenderBridge.fill(context, tick, middle - 3, tick + 1, middle + 3, 0xFFA0A0A0);
        int handle = trackX(value);
        // A 4 px handle, dimmed while inactive.
        RenderBridge.fill(context, handle - 2, y, handle + 2, y + method_25364(), field_22763 ? 0xFFE0E0E0 : 0xFF707070);
        drawCenteredLabel(context, String.valueOf(value), method_46426() + trackWidth() + valueWidth / 2);
    }
}
