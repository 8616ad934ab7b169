/*
 * Edits an enum config value with a widget that steps through the constants of the given enum
 * class, using nameProvider for each constant's text. Each change updates only the inherited
 * working value, and storage is written by applyValue.
 */
package com.norsafen.config.entry;

import com.norsafen.config.binding.ValueBinding;
import com.norsafen.lib.widget.EnumCycleWidget;

import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_339;

/**
 * Config entry for enum values. Renders as a cycle button widget.
 */
public class EnumConfigEntry<E extends Enum<E>> extends ConfigEntry<E> {

    /**
     * Passed to the widget so it can list the constants, and also exposed through getEnumType.
     */
    private final Class<E> enumType;
    private final Function<E, String> nameProvider;
    private EnumCycleWidget<E> cycleWidget;

    public EnumConfigEntry(String key, ValueBinding<E> binding, class_2561 label, class_2561 description,
                           Class<E> enumType, Function<E, String> nameProvider) {
        super(key, binding, label, description);
        this.enumType = enumType;
        this.nameProvider = nameProvider;
    }

    @Override
    protected class_339 createWidget(int width, int height) {
        // Width 120 and height 16 are fixed here and the width argument is ignored. Because 120
        // must match getDefaultWidgetWidth, changing one means changing the other.
        cycleWidget = new EnumCycleWidget<>(0, 0, 120, 16,
                enumType,
                getWorkingValue(),
                nameProvider,
                this::onValueChanged);
        return cycleWidget;
    }

    @Override
    protected void updateWidgetFromValue() {
        // This is null until the widget is built, so an earlier reset or discard changes only the
        // working value.
        if (cycleWidget != null) {
            cycleWidget.setValue(getWorkingValue());
        }
    }

    @Override
    protected int getDefaultWidgetWidth() {
        return 120;
    }

    public Class<E> getEnumType() {
        return enumType;
    }

    private void onValueChanged(E newValue) {
        setWorkingValue(newValue);
    }
}
