package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tab ID for this field — matches lang key tab.xxx.
 * 
 * Fields without explicit @Tab inherit from the previous sibling field in
 * the same bean. The first field in each tab group MUST declare it.
 *
 * Icon is an optional Minecraft item ID (e.g. "minecraft:paper").
 * If not set, "minecraft:stone" is used.
 * Only the icon from the first field of a tab group is used for the tab.
 *
 * Example:
 * <pre>
 *   @Tab(id="basic", icon="minecraft:paper") private boolean allowFishing = true;
 *   @Tab(id="basic") private boolean magicBookMode = false;       // same tab "basic"
 *   @Tab(id="advanced") private boolean useChatHud = false;        // new tab
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Tab {
    /**
     * Also used as the lang key suffix and as the grouping key. Equal ids merge fields into one
     * tab, even if they are not adjacent.
     */
    String id();
    /**
     * Falls back to a fixed icon when the id is malformed or unknown.
     */
    String icon() default "minecraft:stone";
}
