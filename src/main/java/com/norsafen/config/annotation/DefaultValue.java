package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Default value for a config field. The value is serialized as a string
 * and parsed according to the field's type.
 *
 * For enum types, specify the enum constant name (e.g. "SNAKE").
 *
 * Example:
 *   @DefaultValue("true")    — boolean
 *   @DefaultValue("12")      — int
 *   @DefaultValue("Dev")     — string
 *   @DefaultValue("SNAKE")   — enum
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DefaultValue {
    /**
     * Parsed by the field's type when the screen is built. Text that does not parse throws for int
     * and enum, and becomes false for boolean.
     */
    String value();
}
