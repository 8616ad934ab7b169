/*
 * Exercises the fluent builder. One test opens the builder screen over a ScreenDriver.Values
 * holder, edits two toggles and saves through their setters. The other shows that malformed
 * declarations are refused while the tab is still being declared, with no build call made.
 */
package com.norsafen.config.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norsafen.config.ScreenDriver;

import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class StarConfigBuilderTest {

    @Test
    void builderScreenShowsItsTabsAndEntriesAndSavesThroughTheSetters() {
        ScreenDriver.Values values = new ScreenDriver.Values();
        ScreenDriver driver = ScreenDriver.openBuilderScreen(values);
        // Title, tab, header, labels, descriptions (.description and .tooltip keys) and enum names
        // come from the lang file; the "Other" tab label is set in code.
        assertTrue(driver.texts().containsAll(List.of("Test Settings", "Main", "Other", "Basics", "Enabled",
                "Turns the whole feature on", "How many at once", "Alpha")));
        // The contents of Other are drawn only after switching to that tab.
        driver.click(driver.find("Other"));
        assertTrue(driver.texts().containsAll(List.of("Extra", "A note about extra settings", "Flag", "Another option")));

        driver.click(driver.find("Main"));
        driver.click(driver.onRow("Enabled", "OFF"));
        // The child toggle is enabled by the working value of "enabled", before anything is saved.
        driver.click(driver.onRow("Child option", "OFF"));
        // Done saves exactly once, and the stub client's current screen becomes the parent again.
        driver.click(driver.find("Done"));

        assertTrue(values.enabled);
        assertTrue(values.child);
        assertEquals(1, values.saves);
        assertSame(driver.parent, class_310.method_1551().field_1755);
    }

    @Test
    void missingBindingEmptyRangeAndUnknownWorkingValueThrow() {
        // A toggle with a default but no binding.
        assertThrows(IllegalStateException.class, () -> StarConfigBuilder.create("testmod")
                .tab("t", t -> t.section("s", s -> s.toggle("a", b -> b.defaultValue(true)))));
        // range(5, 5) leaves no room between min and max, and it is refused even with a binding.
        assertThrows(IllegalStateException.class, () -> StarConfigBuilder.create("testmod")
                .tab("t", t -> t.section("s", s -> s.intSlider("a", b -> b.range(5, 5).binding(() -> 5, v -> { })))));
        // workingValue asks for a key that no entry in this builder has declared.
        assertThrows(IllegalArgumentException.class, () -> StarConfigBuilder.create("testmod")
                .tab("t", t -> t.section("s", s -> s.workingValue("declaredLater"))));
    }
}
