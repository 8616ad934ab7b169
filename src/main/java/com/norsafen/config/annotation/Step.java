package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sets the step size for integer entries.
 *
 * Without @Step, int widgets use step=1.
 *
 * Example:
 *   @Step(5) @Range(min=10, max=100) private int interval = 20;
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Step {
    /**
     * There is no check that the step is positive or that it fits the range.
     */
    int value() default 1;
}
