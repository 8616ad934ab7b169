package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes this entry enabled/disabled based on another field's value.
 * The referenced field must be another config entry in the same bean.
 *
 * <ul>
 *   <li>{@code notEquals = "Off"} — enabled when referenced field != "Off"</li>
 *   <li>{@code equals = "All"}    — enabled when referenced field == "All"</li>
 * </ul>
 *
 * Example:
 *   @EnabledWhen(field="fishingEnabled", notEquals="Off")
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EnabledWhen {
    /** Name of the sibling field in the same config bean. */
    String field();

    /** Enable when field value != notEquals. */
    String notEquals() default "";

    /** Enable when field value == equals. */
    String equals() default "";
}
