/*
 * Holds the editing state of one config setting, sitting between its storage binding and its
 * widget. The working value is read from the binding at construction and changed by subclass
 * widget callbacks through setWorkingValue. It is written back only by applyValue, or reloaded
 * from the binding by discardChanges. buildEntryRow asks the subclass for its widget and wraps it
 * in an EntryRow with label, optional description, reset action and optional enabled condition.
 * Resets and discards then push the working value into the widget through updateWidgetFromValue.
 */
package com.norsafen.config.entry;

import com.norsafen.config.binding.ValueBinding;
import com.norsafen.lib.layout.EntryRow;

import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_339;

/**
 * Abstract base class for all config entry types.
 * Connects a ValueBinding (read/write to config storage) with a widget (UI element).
 */
public abstract class ConfigEntry<T> {

    private final String key;
    private final ValueBinding<T> binding;
    private final class_2561 label;
    private final class_2561 description;

    private EntryRow entryRow;
    /**
     * The pending value shown in the widget, which can differ from the stored value until
     * applyValue or discardChanges runs.
     */
    private T workingValue;

    /**
     * Takes effect only if it is set before buildEntryRow, because it is copied into the row when
     * the row is built.
     */
    private BooleanSupplier enabledCondition;

    protected ConfigEntry(String key, ValueBinding<T> binding, class_2561 label, class_2561 description) {
        this.key = key;
        this.binding = binding;
        this.label = label;
        this.description = description;
        this.workingValue = binding.get();
    }

    protected abstract class_339 createWidget(int width, int height);
    protected abstract void updateWidgetFromValue();

    /**
     * Create the EntryRow that wraps this entry's widget.
     */
    public EntryRow buildEntryRow() {
        // Height is fixed at 20 and the width comes from getDefaultWidgetWidth. The subclasses
        // shown here ignore the width argument and use their own constants.
        class_339 widget = createWidget(getDefaultWidgetWidth(), 20);
        // An empty description becomes null, so the row gets no description text.
        String descString = (description != null && !description.getString().isEmpty())
                ? description.getString() : null;

        // The supplier passed in is true while the working value equals the default, and the last
        // argument runs resetToDefault.
        entryRow = new EntryRow(
                label.getString(),
                descString,
                widget,
                () -> !isModified(),
                this::resetToDefault
        );

        if (enabledCondition != null) {
            entryRow.setEnabledCondition(enabledCondition);
        }

        return entryRow;
    }

    /**
     * Compares the pending working value, not the stored one, so an edit that has not been applied
     * already counts as modified. A null working value matches only a null default.
     */
    public boolean isModified() {
        T def = binding.defaultValue();
        if (workingValue == null) return def != null;
        return !workingValue.equals(def);
    }

    /**
     * Changes only the working value and the widget; the default reaches storage only after
     * applyValue.
     */
    public void resetToDefault() {
        workingValue = binding.defaultValue();
        updateWidgetFromValue();
    }

    public void applyValue() {
        binding.set(workingValue);
    }

    /**
     * Re-reads the binding, so any edits that have not been applied are lost.
     */
    public void discardChanges() {
        workingValue = binding.get();
        updateWidgetFromValue();
    }

    public String getKey() { return key; }
    public class_2561 getLabel() { return label; }
    public class_2561 getDescription() { return description; }
    public ValueBinding<T> getBinding() { return binding; }
    public T getWorkingValue() { return workingValue; }
    protected void setWorkingValue(T value) { this.workingValue = value; }
    public EntryRow getEntryRow() { return entryRow; }

    public void setEnabledCondition(BooleanSupplier condition) {
        this.enabledCondition = condition;
    }

    public BooleanSupplier getEnabledCondition() {
        return enabledCondition;
    }

    /** Widget width to use when building the entry row. Subclasses can override. */
    protected int getDefaultWidgetWidth() {
        return 150;
    }
}
