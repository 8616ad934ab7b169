package com.norsafen.config.integration;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Mod Menu entrypoint ("modmenu" in fabric.mod.json): hands Mod Menu the config screen factories
 * registered in {@link ModMenuConfigFactory}. Mod Menu asks for them after every mod's client init
 * has run, so factories registered there are all included.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        // A new map on each call. A factory registered afterwards is not in a map already
        // returned.
        Map<String, ConfigScreenFactory<?>> factories = new HashMap<>();
        // factory::apply adapts each registered factory to Mod Menu's factory type.
        ModMenuConfigFactory.getFactories().forEach((modId, factory) -> factories.put(modId, factory::apply));
        return factories;
    }
}
