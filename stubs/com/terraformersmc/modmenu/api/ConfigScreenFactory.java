package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

/**
 * Stand-in for Mod Menu's ConfigScreenFactory, so the project builds and runs without Mod Menu:
 * makes a mod's config screen over the screen it returns to.
 */
@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {

    S create(class_437 parent);
}
