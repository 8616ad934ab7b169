package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Hides this field from the config screen.
 *
 * No ConfigEntry is created for it in the UI.
 *
 * Example:
 *   @Hidden
 *   private boolean logClientDebug = false;
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Hidden {
}
