package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Explicit widget type override.
 * By default, the widget type is inferred from the field type:
 * <ul>
 *   <li>boolean → Toggle</li>
 *   <li>int + @Range → Slider</li>
 *   <li>int (no @Range) → Stepper</li>
 *   <li>String → TextField</li>
 *   <li>enum → EnumCycle</li>
 * </ul>
 *
 * Example:
 *   @Widget(WidgetType.SLIDER) @Range(min=0, max=16) private int spoofDensity = 0;
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Widget {
    /**
     * Applied without checking the field type. Any value other than STEPPER on an int gives a
     * slider.
     */
    WidgetType value();
}
