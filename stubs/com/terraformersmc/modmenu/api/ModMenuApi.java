package com.terraformersmc.modmenu.api;

import java.util.Map;

/**
 * Stand-in for Mod Menu's ModMenuApi, so the project builds and runs without Mod Menu: the type of
 * a mod's "modmenu" entrypoint, which hands Mod Menu config screen factories by mod id.
 */
public interface ModMenuApi {

    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
