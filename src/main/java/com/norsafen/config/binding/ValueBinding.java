/*
 * Defines how one config value is read, written and defaulted, and adds helpers built only on
 * those three methods.
 */
package com.norsafen.config.binding;

/**
 * Abstracts the read/write of a config value.
 */
public interface ValueBinding<T> {
    T get();
    void set(T value);
    T defaultValue();

    default boolean isModified() {
        T current = get();
        T def = defaultValue();
        // A null current value counts as modified only when the default is non-null; otherwise
        // equals decides.
        if (current == null) return def != null;
        return !current.equals(def);
    }

    /**
     * Writes the default straight to storage through set, unlike ConfigEntry.resetToDefault, which
     * only changes the working value.
     */
    default void resetToDefault() {
        set(defaultValue());
    }
}
