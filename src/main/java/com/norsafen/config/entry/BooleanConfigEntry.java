/*
 * Edits a Boolean config value through a ToggleWidget. Each toggle updates only the working value
 * held by ConfigEntry, and that value reaches the binding when applyValue runs.
 */
package com.norsafen.config.entry;

import com.norsafen.config.binding.ValueBinding;
import com.norsafen.lib.widget.ToggleWidget;

import net.minecraft.class_2561;
import net.minecraft.class_339;

/**
 * Config entry for boolean values. Renders as a toggle widget.
 */
public class BooleanConfigEntry extends ConfigEntry<Boolean> {

    private ToggleWidget toggleWidget;

    public BooleanConfigEntry(String key, ValueBinding<Boolean> binding, class_2561 label, class_2561 description) {
        super(key, binding, label, description);
    }

    @Override
    protected class_339 createWidget(int width, int height) {
        // Kept in a field so that updateWidgetFromValue can push resets and discards to this same
        // toggle. The width of 40 matches getDefaultWidgetWidth.
        toggleWidget = new ToggleWidget(0, 0, 40, 16, getWorkingValue(), this::onToggleChanged);
        return toggleWidget;
    }

    @Override
    protected void updateWidgetFromValue() {
        // This is null until buildEntryRow has created the widget, so a reset or discard before
        // that changes only the working value.
        if (toggleWidget != null) {
            toggleWidget.setValue(getWorkingValue());
        }
    }

    @Override
    protected int getDefaultWidgetWidth() {
        return 40;
    }

    private void onToggleChanged(boolean newValue) {
        setWorkingValue(newValue);
    }
}
