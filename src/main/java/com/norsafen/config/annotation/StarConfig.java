package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a config bean class that generates its config screen automatically.
 * 
 * Each field annotated with {@link DefaultValue} becomes a config entry.
 * Fields without {@code @DefaultValue} are treated as internal (not shown in UI).
 * 
 * Lang keys for entries follow the convention:
 * "config.{modId}." + fieldName (label),
 * "config.{modId}." + fieldName + ".value." + constantName (enum values)
 * and tab/section names follow:
 * "config.{modId}.tab." + tabId, "config.{modId}.section." + sectionName.
 * 
 * Unless {@link #title()} is set, the title is derived from the mod ID:
 * "config.{modId}.title".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StarConfig {

    /** Mod ID for lang key lookups (e.g. "fishfishingkit"). */
    String modId();

    /** Config screen title override. Auto-derives as config.<modId>.title if not set. */
    String title() default "";
}
