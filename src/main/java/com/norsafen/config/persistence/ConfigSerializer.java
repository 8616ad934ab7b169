package com.norsafen.config.persistence;

/**
 * Interface for saving and loading mod configuration objects.
 *
 * Implementations must handle file I/O errors gracefully: log the error and
 * fall back to default values rather than throwing exceptions up the call stack.
 *
 * @param <T> the configuration POJO type
 */
public interface ConfigSerializer<T> {

    /**
     * Persists the given config object to storage.
     *
     * @param config the config instance to save
     */
    void save(T config);

    /**
     * Loads and deserializes the config from storage.
     * If the file does not exist, returns a new default instance.
     * If the file is corrupt or unreadable, logs an error and returns defaults.
     *
     * @return the loaded (or default-constructed) config instance
     */
    T load();
}
