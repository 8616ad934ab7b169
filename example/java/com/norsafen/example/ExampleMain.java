package com.norsafen.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Does the host's part on the stand-in client: the game calls the client entrypoints, then Mod Menu
 * takes the sample mod's factory through the library's "modmenu" entrypoint and opens its screen
 * over its own. One frame is rendered and the text it shows is printed, one line per text drawn.
 */
public final class ExampleMain {

    private ExampleMain() {}

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                ExampleMain.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }

        // The game: its lang files are loaded by the stand-in Language on first use; then each
        // client entrypoint that fabric.mod.json names ("Class::method"), then the sample mod's.
        for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
            // Each entry is "Class::method". The method must be public, static and take no
            // arguments, since it is invoked with no receiver.
            String[] target = entry.getAsString().split("::");
            Class.forName(target[0]).getMethod(target[1]).invoke(null);
        }
        // Runs after the library's client entrypoints, and must run before the factory lookup
        // below, which needs the registration it makes.
        ExampleMod.onInitializeClient();

        // Mod Menu: the library's entrypoint hands it the sample mod's factory.
        String modMenuEntrypoint = entrypoints.getAsJsonArray("modmenu").get(0).getAsString();
        // The entrypoint class needs a public no-argument constructor.
        ModMenuApi api = (ModMenuApi) Class.forName(modMenuEntrypoint).getDeclaredConstructor().newInstance();
        class_310 client = class_310.method_1551();
        class_437 modList = new class_437(class_2561.method_43470("Mods")) {
        };
        // The mod list is opened first so the config screen opens over it.
        client.method_1507(modList);
        client.method_1507(api.getProvidedConfigScreenFactories().get(ExampleMod.MOD_ID).create(modList));

        class_332 frame = new class_332();
        // One frame with the mouse at 0,0.
        client.field_1755.method_25394(frame, 0, 0, 0f);
        for (class_332.DrawnText text : frame.texts()) {
            // Columns are x, y, then the text.
            System.out.printf("%4d %4d  %s%n", text.x(), text.y(), text.text());
        }
    }
}
