/*
 * Places a line of display text among the settings as an entry with nothing to edit. It uses a
 * shared binding that does nothing and returns null. The entry always reports itself unmodified,
 * and reset and apply do nothing. Its row holds the text and a zero-width placeholder widget that
 * draws nothing.
 */
package com.norsafen.config.entry;

import com.norsafen.config.binding.ValueBinding;
import com.norsafen.lib.layout.EntryRow;
import com.norsafen.lib.widget.StarWidget;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * Non-interactive description text inside a settings section.
 */
public class DescriptionEntry extends ConfigEntry<Void> {

    /**
     * One shared instance is enough because the binding holds no state.
     */
    private static final ValueBinding<Void> NOOP_BINDING = new ValueBinding<>() {
        @Override public Void get() { return null; }
        @Override public void set(Void value) {}
        @Override public Void defaultValue() { return null; }
    };

    private final class_2561 displayText;

    public DescriptionEntry(String key, class_2561 displayText) {
        // displayText is also passed as the label, but buildEntryRow below reads displayText
        // directly.
        super(key, NOOP_BINDING, displayText, class_2561.method_43473());
        this.displayText = displayText;
    }

    @Override
    protected class_339 createWidget(int width, int height) {
        return new DescriptionPlaceholderWidget();
    }

    @Override
    protected void updateWidgetFromValue() {
        // No-op
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public void resetToDefault() {
        // No-op
    }

    @Override
    public void applyValue() {
        // No-op
    }

    @Override
    public EntryRow buildEntryRow() {
        // Replaces the base build: the row has no description, its supplier always returns true
        // and its reset action does nothing. The row is not stored, so getEntryRow stays null and
        // any enabled condition set on this entry is never applied.
        class_339 widget = createWidget(0, 20);
        return new EntryRow(displayText.getString(), widget, () -> true, () -> {});
    }

    /**
     * Invisible placeholder widget that renders nothing.
     */
    private static class DescriptionPlaceholderWidget extends StarWidget {
        DescriptionPlaceholderWidget() {
            super(0, 0, 0, 20, class_2561.method_43473());
            this.field_22764 = false;
        }

        protected void renderStarWidget(class_332 context, int mouseX, int mouseY, float delta) {
            // No-op
        }
    }
}
