package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Section name within a tab — matches lang key section.xxx.
 *
 * Groups related entries with a visual separator (section header
 * + horizontal divider line in the config screen).
 *
 * Like @Tab, can be inherited from the previous field.
 *
 * Example:
 *   @Section("lure") private TriState bait = Off;
 *   private int baitSlot = 0;    // inherits "lure"
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Section {
    String value();
}
