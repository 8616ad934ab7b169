package com.norsafen.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Overrides the default description from lang keys.
 * By default the description key is config.<modId>.<fieldName>.description
 * or .tooltip.
 *
 * Example:
 *   @Description("启用后使用游戏引擎渲染，更稳定但性能略低")
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Description {
    /** The description text (raw string, not a lang key). */
    String value();
}
