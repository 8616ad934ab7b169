/*
 * Edits a string config value in a class_342 widget whose length is limited to maxLength. Every
 * text change is copied into the working value, and a null working value is shown as an empty
 * string. The widget is built at the shared text-field size, which getDefaultWidgetWidth reports
 * to the row.
 */
package com.norsafen.config.entry;

import com.norsafen.config.binding.ValueBinding;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;

/**
 * Config entry for string values. Renders as a text field widget.
 */
public class StringConfigEntry extends ConfigEntry<String> {

    /**
     * Also returned by getDefaultWidgetWidth, so the row is laid out for the same width the widget
     * is created with.
     */
    private static final int TEXT_FIELD_WIDTH = 150;
    private static final int TEXT_FIELD_HEIGHT = 16;

    private final int maxLength;
    private class_342 textField;

    public StringConfigEntry(String key, ValueBinding<String> binding, class_2561 label, class_2561 description, int maxLength) {
        super(key, binding, label, description);
        this.maxLength = maxLength;
    }

    @Override
    protected class_339 createWidget(int width, int height) {
        textField = new class_342(
                class_310.method_1551().field_1772, 0, 0,
                TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT, class_2561.method_43473());
        textField.method_1880(maxLength);
        // A null working value is shown as empty text. An empty string produced by later edits
        // does not equal a null default, so isModified treats the two as different.
        textField.method_1852(getWorkingValue() != null ? getWorkingValue() : "");
        // Attached after the initial text is set, so every later change flows into the working
        // value.
        textField.method_1863(this::onTextChanged);
        return textField;
    }

    @Override
    protected void updateWidgetFromValue() {
        if (textField != null) {
            // Applies the same null-to-empty rule as createWidget.
            textField.method_1852(getWorkingValue() != null ? getWorkingValue() : "");
        }
    }

    @Override
    protected int getDefaultWidgetWidth() {
        return TEXT_FIELD_WIDTH;
    }

    public int getMaxLength() { return maxLength; }

    /**
     * Receives the widget's new text on each change; the binding is untouched until applyValue
     * runs.
     */
    private void onTextChanged(String newText) {
        setWorkingValue(newText);
    }
}
