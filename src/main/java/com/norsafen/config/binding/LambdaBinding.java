/*
 * Adapts three lambdas to ValueBinding. get and set call straight through to the caller's getter
 * and setter.
 */
package com.norsafen.config.binding;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * ValueBinding backed by a getter, a setter and a default value supplier.
 */
public class LambdaBinding<T> implements ValueBinding<T> {

    private final Supplier<T> getter;
    private final Consumer<T> setter;
    /**
     * A supplier rather than a stored value, so defaultValue asks it again on every call.
     */
    private final Supplier<T> defaultValue;

    public LambdaBinding(Supplier<T> getter, Consumer<T> setter, Supplier<T> defaultValue) {
        this.getter = getter;
        this.setter = setter;
        this.defaultValue = defaultValue;
    }

    @Override
    public T get() {
        return getter.get();
    }

    @Override
    public void set(T value) {
        setter.accept(value);
    }

    @Override
    public T defaultValue() {
        return defaultValue.get();
    }
}
