package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Explicit ordering within a section.
 * Lower number = appears first. Fields without @Order
 * use their declaration index as their order; ties are broken
 * by declaration order.
 *
 * Example:
 *   @Order(1) private boolean allowFishing = true;
 *   @Order(2) private FishingMode fishingMode = SNAKE;
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Order {
    int value();
}
