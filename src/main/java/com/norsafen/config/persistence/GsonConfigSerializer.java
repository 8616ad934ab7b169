package com.norsafen.config.persistence;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serializes and deserializes config POJOs to/from JSON files using Gson.
 *
 * Config files are stored in the Fabric Loader config directory
 * (typically {@code .minecraft/config/<modId>.json}).
 *
 * <p>Error handling follows fail-safe principles: if the file does not exist,
 * cannot be read, or contains malformed JSON, the serializer logs the
 * failure and returns a new default instance.</p>
 *
 * @param <T> the configuration POJO type
 */
public class GsonConfigSerializer<T> implements ConfigSerializer<T> {

	private static final Logger LOGGER = LoggerFactory.getLogger("norsafen");

	private final Class<T> configClass;
	private final Supplier<T> defaultFactory;
	private final Path configPath;
	private final Gson gson;

	/**
	 * Creates a new Gson-based config serializer.
	 *
	 * @param modId the mod ID, used to derive the config file name
	 * @param configClass the config POJO class (required for Gson deserialization)
	 * @param defaultFactory factory for creating default config instances
	 */
	public GsonConfigSerializer(String modId, Class<T> configClass, Supplier<T> defaultFactory) {
		this.configClass = configClass;
		this.defaultFactory = defaultFactory;
		// Fixed at construction: the file is always <modId>.json directly under the loader config
		// directory, so a later change of config directory is not picked up.
		this.configPath = FabricLoader.getInstance().getConfigDir().resolve(modId + ".json");
		// Nulls are written out, so every field appears in the file even when unset.
		this.gson = new GsonBuilder()
			.setPrettyPrinting()
			.serializeNulls()
			.create();
	}

	@Override
	public void save(T config) {
		try {
			// Ensure parent directory exists
			Files.createDirectories(configPath.getParent());

			try (Writer writer = Files.newBufferedWriter(configPath)) {
				gson.toJson(config, writer);
			}
		} catch (IOException e) {
			// Save failures are logged and swallowed, so callers never learn that a save did not
			// happen.
			LOGGER.error("[norsafen-config] Failed to save config to {}", configPath, e);
		}
	}

	@Override
	public T load() {
		// A missing file is the only case where defaults are written back to disk; a corrupt file
		// is left untouched for inspection.
		if (!Files.exists(configPath)) {
			LOGGER.info("[norsafen-config] Config file not found at {}, using defaults", configPath);
			T defaults = defaultFactory.get();
			save(defaults);
			return defaults;
		}

		try (Reader reader = Files.newBufferedReader(configPath)) {
			T config = gson.fromJson(reader, configClass);
			// Gson returns null for an empty or whitespace-only file instead of throwing.
			if (config == null) {
				LOGGER.warn("[norsafen-config] Config file was empty at {}, using defaults", configPath);
				return defaultFactory.get();
			}
			return config;
		} catch (Exception e) {
			LOGGER.error("[norsafen-config] Failed to load config from {}, using defaults", configPath, e);
			return defaultFactory.get();
		}
	}

	/** Returns the resolved config file path. */
	public Path getConfigPath() {
		return configPath;
	}
}
