/*
 * Exposes one field of one object as a ValueBinding by reading and writing it through reflection.
 * The constructor turns off access checks once, so get and set can reach non-public fields. A
 * failed read logs a warning and returns the default value. A failed write logs a warning and
 * leaves the field unchanged.
 */
package com.norsafen.config.binding;

import java.lang.reflect.Field;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ValueBinding backed by a Java reflection Field.
 */
public class FieldBinding<T> implements ValueBinding<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger("norsafen");

    /**
     * A null instance works only for a static field, because reflection ignores the object for
     * static fields.
     */
    private final Object instance;
    private final Field field;
    private final T defaultValue;

    public FieldBinding(Object instance, Field field, T defaultValue) {
        this.instance = instance;
        this.field = field;
        this.defaultValue = defaultValue;
        field.setAccessible(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        try {
            // The cast is unchecked because T is erased, so a field whose type does not match T
            // fails only later, where the caller uses the value.
            return (T) field.get(instance);
        } catch (IllegalAccessException e) {
            LOGGER.warn("[norsafen-config] Failed to read field '{}': {}", field.getName(), e.getMessage());
            return defaultValue;
        }
    }

    @Override
    public void set(T value) {
        try {
            // Only IllegalAccessException is caught here. A value the field cannot hold, such as
            // null for a primitive field, throws IllegalArgumentException to the caller.
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            LOGGER.warn("[norsafen-config] Failed to write field '{}': {}", field.getName(), e.getMessage());
        }
    }

    @Override
    public T defaultValue() {
        return defaultValue;
    }
}
