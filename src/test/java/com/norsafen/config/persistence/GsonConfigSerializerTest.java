/*
 * Checks the JSON serializer against a real file. Each test points the stub FabricLoader's game
 * directory at a fresh temp folder through the gameDir property, so the file is
 * config/testmod.json inside it. The property is cleared afterwards, and Settings::new supplies
 * the defaults.
 */
package com.norsafen.config.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GsonConfigSerializerTest {

    public static class Settings {
        public int volume = 50;
        public String name = "x";
    }

    @TempDir
    Path gameDir;
    private Path file;

    @BeforeEach
    void pointTheGameDirectoryHere() {
        System.setProperty("gameDir", gameDir.toString());
        file = gameDir.resolve("config/testmod.json");
    }

    @AfterEach
    void restoreTheGameDirectory() {
        System.clearProperty("gameDir");
    }

    private Settings load() {
        return new GsonConfigSerializer<>("testmod", Settings.class, Settings::new).load();
    }

    @Test
    void loadWritesTheDefaultsWhenThereIsNoFileAndReadsBackWhatSaveWrote() throws Exception {
        Settings loaded = load();
        assertEquals(50, loaded.volume);
        // A missing file is written with the defaults, pretty-printed with a two-space indent.
        assertTrue(Files.readString(file).contains("\n  \"volume\": 50"));

        loaded.volume = 7;
        loaded.name = "saved";
        new GsonConfigSerializer<>("testmod", Settings.class, Settings::new).save(loaded);
        Settings again = load();
        assertEquals(7, again.volume);
        assertEquals("saved", again.name);
    }

    @Test
    void anEmptyOrMalformedFileGivesTheDefaultsAndIsLeftAsItIs() throws Exception {
        Files.createDirectories(file.getParent());
        // Both the empty file and the cut-off JSON must give the defaults without the file being
        // rewritten.
        Files.writeString(file, "");
        assertEquals(50, load().volume);
        Files.writeString(file, "{ \"volume\": ");
        assertEquals(50, load().volume);
        assertEquals("{ \"volume\": ", Files.readString(file));
    }
}
