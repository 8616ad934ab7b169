package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * Stand-in for Fabric Loader's FabricLoader, so the project builds and runs without the loader.
 * The game directory is the working directory, or the one that the system property "gameDir"
 * names; the config directory is its "config" folder.
 */
public interface FabricLoader {

    /**
     * Each call gives a new instance, unlike Fabric Loader.
     */
    static FabricLoader getInstance() {
        return new FabricLoader() {
        };
    }

    default Path getGameDir() {
        return Path.of(System.getProperty("gameDir", "")).toAbsolutePath();
    }

    default Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
