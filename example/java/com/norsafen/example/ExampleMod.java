package com.norsafen.example;

import com.norsafen.config.annotation.AnnotatedConfigScreen;
import com.norsafen.config.integration.ModMenuConfigFactory;
import com.norsafen.config.persistence.GsonConfigSerializer;

/**
 * The sample mod: its client init loads its config and registers its config screen for Mod Menu.
 */
public final class ExampleMod {

    public static final String MOD_ID = "examplemod";

    private ExampleMod() {}

    public static void onInitializeClient() {
        GsonConfigSerializer<ExampleConfig> serializer =
                new GsonConfigSerializer<>(MOD_ID, ExampleConfig.class, ExampleConfig::new);
        // Loaded once. Every screen the factory makes edits this same instance.
        ExampleConfig config = serializer.load();
        // Saving writes that shared instance through the same serializer.
        ModMenuConfigFactory.register(MOD_ID, parent ->
                AnnotatedConfigScreen.create(ExampleConfig.class, config, parent, () -> serializer.save(config)));
    }
}
