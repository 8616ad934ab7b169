/*
 * Checks the wiring to Mod Menu through fabric.mod.json. A factory registered with
 * ModMenuConfigFactory must be handed out by the class named as the modmenu entrypoint and must
 * open a screen that saves and cancels. The client entrypoint must name a static method that runs
 * without throwing.
 */
package com.norsafen.config.integration;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsafen.config.ScreenDriver;
import com.norsafen.config.api.StarConfigBuilder;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ModMenuIntegrationTest {

    /**
     * Reads the entrypoints object of the fabric.mod.json at the class path root;
     * try-with-resources closes the reader.
     */
    private static JsonObject entrypoints() throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                ModMenuIntegrationTest.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
    }

    @Test
    void modMenuOpensARegisteredScreenThroughTheModmenuEntrypoint() throws Exception {
        // A one-element array, so the setter lambda can write to the captured value.
        boolean[] flag = {false};
        ModMenuConfigFactory.register("testmod", parent -> StarConfigBuilder.create("testmod").parent(parent)
                .tab("main", t -> t.section("basics", s -> s.toggle("flag", b -> b.binding(() -> flag[0], v -> flag[0] = v))))
                .build());
        assertTrue(ModMenuConfigFactory.hasFactory("testmod"));

        // Only the first modmenu entry is used, and it is built through its no-argument
        // constructor.
        String entrypoint = entrypoints().getAsJsonArray("modmenu").get(0).getAsString();
        ModMenuApi api = (ModMenuApi) Class.forName(entrypoint).getDeclaredConstructor().newInstance();
        // Registration happens before this lookup, so the returned map can hold testmod.
        ConfigScreenFactory<?> factory = api.getProvidedConfigScreenFactories().get("testmod");

        ScreenDriver driver = new ScreenDriver(factory::create);
        driver.click(driver.onRow("Flag", "OFF"));
        driver.click(driver.find("Done"));
        assertTrue(flag[0]);
        assertSame(driver.parent, class_310.method_1551().field_1755);

        // A fresh screen from the same factory, to check that Cancel also returns to the parent.
        driver = new ScreenDriver(factory::create);
        driver.click(driver.find("Cancel"));
        assertSame(driver.parent, class_310.method_1551().field_1755);
    }

    @Test
    void theClientEntrypointNamesTheLibraryInit() throws Exception {
        // The entry has the form Class::method, so the split yields the class name and then the
        // method name.
        String[] target = entrypoints().getAsJsonArray("client").get(0).getAsString().split("::");
        Method init = Class.forName(target[0]).getMethod(target[1]);
        assertTrue(Modifier.isStatic(init.getModifiers()));
        // The null receiver works only because the method is static; the test passes if the call
        // throws nothing.
        init.invoke(null);
    }
}
