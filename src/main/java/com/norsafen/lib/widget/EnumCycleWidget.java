package com.norsafen.lib.widget;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * A button that cycles through an enum's constants: a click moves to the next one, from the last
 * back to the first, and tells the listener. It shows the current constant's display name.
 */
public class EnumCycleWidget<E extends Enum<E>> extends StarWidget {

    private final E[] constants;
    private final Function<E, String> names;
    private final Consumer<E> listener;
    private E value;

    public EnumCycleWidget(int x, int y, int width, int height, Class<E> enumType, E value,
                           Function<E, String> names, Consumer<E> listener) {
        super(x, y, width, height, class_2561.method_43473());
        // In declaration order, so a constant's ordinal is its index here.
        this.constants = enumType.getEnumConstants();
        this.value = value;
        this.names = names;
        this.listener = listener;
    }

    /** Sets the value without telling the listener. */
    public void setValue(E value) {
        // Must not be null, because a click reads its ordinal.
        this.value = value;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Wraps from the last constant to the first. With 3 constants, ordinal 2 goes to 0.
        value = constants[(value.ordinal() + 1) % constants.length];
        listener.accept(value);
    }

    @Override
    protected void renderStarWidget(class_332 context, int mouseX, int mouseY, float delta) {
        drawBox(context);
        drawCenteredLabel(context, names.apply(value), method_46426() + method_25368() / 2);
    }
}
