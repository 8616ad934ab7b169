package com.norsafen.lib.layout;

import com.norsafen.lib.render.RenderBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;

/**
 * One row of a section card: the label at the left, the entry's widget and a reset button at the
 * right, and the description under them. The reset button is active only while the entry differs
 * from its default. While the enabled condition is false the row is dimmed and takes no input. A
 * row whose widget is hidden is a text row: its label takes the whole width and it has no reset
 * button. Label and description wrap at word boundaries.
 */
public class EntryRow {

    private static final int MIN_HEIGHT = 20;
    private static final int LINE_HEIGHT = 10;
    private static final int RESET_SIZE = 16;
    private static final int GAP = 4;

    private final String label;
    private final String description;
    private final class_339 widget;
    private final BooleanSupplier isDefault;
    private final class_4185 resetButton;
    private BooleanSupplier enabledCondition;

    private int x;
    private int y;
    private int mainHeight;
    private List<String> labelLines = List.of();
    private List<String> descriptionLines = List.of();

    public EntryRow(String label, String description, class_339 widget, BooleanSupplier isDefault, Runnable reset) {
        this.label = label;
        this.description = description;
        this.widget = widget;
        this.isDefault = isDefault;
        this.resetButton = class_4185.method_46430(class_2561.method_43470("↺"), button -> reset.run())
                .method_46437(RESET_SIZE, RESET_SIZE)
                .method_46431();
        // The reset button copies the widget's visibility once, here. Later changes to the widget
        // are not followed.
        resetButton.field_22764 = widget.field_22764;
    }

    public EntryRow(String label, class_339 widget, BooleanSupplier isDefault, Runnable reset) {
        this(label, null, widget, isDefault, reset);
    }

    public void setEnabledCondition(BooleanSupplier enabledCondition) {
        this.enabledCondition = enabledCondition;
    }

    private boolean isEnabled() {
        // A row with no condition is always enabled.
        return enabledCondition == null || enabledCondition.getAsBoolean();
    }

    /** Places the row and its widgets; the height follows from the wrapped text. */
    public void setPosition(int x, int y, int width) {
        this.x = x;
        this.y = y;
        class_327 textRenderer = class_310.method_1551().field_1772;
        int right = x + width;
        int labelWidth = width;
        // With a hidden widget, neither the widget nor the reset button is placed, and the label
        // keeps the full width.
        if (widget.field_22764) {
            resetButton.method_46421(right - RESET_SIZE);
            // Centered in the 20 px main line: (20 - 16) / 2 = 2.
            resetButton.method_46419(y + (MIN_HEIGHT - RESET_SIZE) / 2);
            // The widget's right edge sits GAP left of the reset button.
            widget.method_46421(right - RESET_SIZE - GAP - widget.method_25368());
            widget.method_46419(y + (MIN_HEIGHT - widget.method_25364()) / 2);
            labelWidth = widget.method_46426() - GAP - x;
        }
        labelLines = wrap(textRenderer, label, labelWidth);
        descriptionLines = description == null ? List.of() : wrap(textRenderer, description, width);
        // One label line gives 20 and two give 30. The description lines are added to this in
        // getHeight.
        mainHeight = Math.max(MIN_HEIGHT, labelLines.size() * LINE_HEIGHT + 10);
    }

    public int getHeight() {
        return mainHeight + descriptionLines.size() * LINE_HEIGHT;
    }

    /** The widgets that take input, made active or not by the enabled condition and the default state. */
    public List<class_339> children() {
        // Active states are set each time children are asked for, so render and click handling
        // both see the current condition.
        boolean enabled = isEnabled();
        widget.field_22763 = enabled;
        // Reset stays inactive while the entry is at its default.
        resetButton.field_22763 = enabled && !isDefault.getAsBoolean();
        return List.of(widget, resetButton);
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        boolean enabled = isEnabled();
        class_327 textRenderer = class_310.method_1551().field_1772;
        for (int i = 0; i < labelLines.size(); i++) {
            RenderBridge.drawTextWithShadow(context, textRenderer, labelLines.get(i), x, y + 6 + i * LINE_HEIGHT,
                    enabled ? 0xFFFFFFFF : 0xFF707070);
        }
        for (int i = 0; i < descriptionLines.size(); i++) {
            RenderBridge.drawTextWithShadow(context, textRenderer, descriptionLines.get(i), x,
                    y + mainHeight + i * LINE_HEIGHT, enabled ? 0xFFA0A0A0 : 0xFF606060);
        }
        for (class_339 child : children()) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
        // Dims everything from the widget's left edge through the reset button.
        if (!enabled && widget.field_22764) {
            RenderBridge.fill(context, widget.method_46426(), widget.method_46427(),
                    resetButton.method_46426() + RESET_SIZE, widget.method_46427() + widget.method_25364(), 0x80000000);
        }
    }

    /**
     * Splits on single spaces. The first word of a line is always taken, so a word wider than
     * width stands alone and unbroken. Empty text gives one empty line.
     */
    private static List<String> wrap(class_327 textRenderer, String text, int width) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && textRenderer.method_1727(longer) > width) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(line);
        return lines;
    }
}
