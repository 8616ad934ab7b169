package com.norsafen.config.annotation;

/**
 * Widget type enumeration -- maps to concrete ConfigEntry implementations.
 * 
 * Used with {@link Widget} to explicitly override the auto-detected widget type.
 * When {@code AUTO} (default), the widget type is inferred from the field type:
 * <ul>
 *   <li>{@code boolean} → {@link BooleanConfigEntry}</li>
 *   <li>{@code int} / {@code Integer} → {@link IntConfigEntry} (slider if {@link Range} present, stepper otherwise)</li>
 *   <li>{@code String} → {@link StringConfigEntry}</li>
 *   <li>{@code enum} → {@link EnumConfigEntry}</li>
 * </ul>
 */
public enum WidgetType {
    /** Auto-detect from field type. */
    AUTO,

    /** Toggle switch — uses {@link BooleanConfigEntry}. */
    TOGGLE,

    /** Slider with numeric range — uses {@link IntConfigEntry} with {@code Mode.SLIDER}. */
    SLIDER,

    /** Stepper (no range) — uses {@link IntConfigEntry} with {@code Mode.STEPPER}. */
    STEPPER,

    /** Enum cycle button — uses {@link EnumConfigEntry}. */
    ENUM_CYCLE,

    /** Text field — uses {@link StringConfigEntry}. */
    TEXT_FIELD
}
