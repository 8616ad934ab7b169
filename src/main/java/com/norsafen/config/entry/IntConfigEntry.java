/*
 * Edits an integer config value with either a slider or a stepper, chosen by the mode given at
 * construction. The bounds are passed to whichever widget is built. That widget's callback updates
 * the inherited working value, which reaches storage only on applyValue.
 */
package com.norsafen.config.entry;

import com.norsafen.config.binding.ValueBinding;
import com.norsafen.lib.widget.IntStepperWidget;
import com.norsafen.lib.widget.SliderWidget;

import net.minecraft.class_2561;
import net.minecraft.class_339;

/**
 * Config entry for integer values. Renders as a slider or stepper widget.
 */
public class IntConfigEntry extends ConfigEntry<Integer> {

    public enum Mode { SLIDER, STEPPER }

    private final int min;
    private final int max;
    /**
     * Used only by the stepper; the slider is never given the step.
     */
    private final int step;
    private final Mode mode;

    /**
     * Only the field matching the mode is set when the widget is built, and the other stays null.
     */
    private SliderWidget sliderWidget;
    private IntStepperWidget stepperWidget;

    public IntConfigEntry(String key, ValueBinding<Integer> binding, class_2561 label, class_2561 description,
                          int min, int max, int step, Mode mode) {
        super(key, binding, label, description);
        this.min = min;
        this.max = max;
        this.step = step;
        this.mode = mode;
    }

    @Override
    protected class_339 createWidget(int width, int height) {
        if (mode == Mode.STEPPER) {
            stepperWidget = new IntStepperWidget(0, 0, 80, 16, min, max, getWorkingValue(), step, this::onValueChanged);
            return stepperWidget;
        } else {
            // The slider also gets the binding's default, read at build time, and a fixed 30.
            sliderWidget = new SliderWidget(0, 0, 150, 16, min, max, getWorkingValue(),
                    getBinding().defaultValue(), 30, this::onValueChanged);
            return sliderWidget;
        }
    }

    @Override
    protected void updateWidgetFromValue() {
        // Both fields are checked because only the widget for the current mode exists, and before
        // buildEntryRow neither does.
        if (sliderWidget != null) sliderWidget.setValue(getWorkingValue());
        if (stepperWidget != null) stepperWidget.setValue(getWorkingValue());
    }

    @Override
    protected int getDefaultWidgetWidth() {
        // Must match the widths hard-coded in createWidget: 80 for the stepper and 150 for the
        // slider.
        return mode == Mode.STEPPER ? 80 : 150;
    }

    public int getMin() { return min; }
    public int getMax() { return max; }
    public Mode getMode() { return mode; }

    /**
     * Receives an int, which is boxed to Integer when it is stored as the working value.
     */
    private void onValueChanged(int newValue) {
        setWorkingValue(newValue);
    }
}
