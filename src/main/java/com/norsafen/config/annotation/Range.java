package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Numeric range for integer entries.
 *
 * An int field with @Range gets a slider over [min, max]; without it,
 * a stepper over 0 to 100.
 *
 * Example:
 *   @Range(min=0, max=16) private int spoofDensity = 0;
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Range {
    /**
     * Both bounds are inclusive. Widgets clamp values to [min, max].
     */
    int min();
    int max();
}
