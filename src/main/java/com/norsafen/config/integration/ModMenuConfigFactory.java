package com.norsafen.config.integration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.class_437;

/**
 * Registry for custom Mod Menu config screen factories.
 */
public final class ModMenuConfigFactory {

    /**
     * A concurrent map lets registration and lookup come from different threads without extra
     * locking.
     */
    private static final Map<String, Function<class_437, class_437>> FACTORIES = new ConcurrentHashMap<>();

    private ModMenuConfigFactory() {}

    /**
     * Register a factory that creates a config screen from a parent screen.
     *
     * @param modId the mod ID this factory handles
     * @param factory function(parent) -> configScreen
     */
    public static void register(String modId, Function<class_437, class_437> factory) {
        // Registering the same mod ID again replaces the earlier factory.
        FACTORIES.put(modId, factory);
    }

    /**
     * Get the registered factory for a mod, or null if none registered.
     */
    public static Function<class_437, class_437> getFactory(String modId) {
        return FACTORIES.get(modId);
    }

    /**
     * Check if a factory is registered for the given mod.
     */
    public static boolean hasFactory(String modId) {
        return FACTORIES.containsKey(modId);
    }

    /**
     * All registered factories by mod ID, for the Mod Menu entrypoint.
     */
    public static Map<String, Function<class_437, class_437>> getFactories() {
        return Map.copyOf(FACTORIES);
    }
}
