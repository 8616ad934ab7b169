/*
 * Drives the screen from ScreenDriver.openBuilderScreen with clicks, typing, wheel scrolls and a
 * resize, then checks the drawn texts, their colors and the values saved to Values. JUnit makes a
 * new instance for each test, so each test starts with fresh Values and a newly opened screen. The
 * third test reopens the screen over the same Values to see what a save leaves behind.
 */
package com.norsafen.config.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norsafen.config.ScreenDriver;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {

    private final ScreenDriver.Values values = new ScreenDriver.Values();
    private ScreenDriver driver = ScreenDriver.openBuilderScreen(values);

    @Test
    void eachWidgetKindEditsItsEntryAndTheRowRulesHold() {
        // A row whose condition is false is dimmed and takes no click, until the condition holds.
        assertEquals(0xFF707070, driver.find("Child option").color());
        // The press on the dimmed row is ignored, so it still reads OFF.
        driver.click(driver.onRow("Child option", "OFF"));
        driver.onRow("Child option", "OFF");
        driver.click(driver.onRow("Enabled", "OFF"));
        assertEquals(0xFFFFFFFF, driver.find("Child option").color());
        driver.click(driver.onRow("Child option", "OFF"));
        driver.onRow("Child option", "ON");

        // The slider's track lies 120 px left of the 30 px value area whose middle shows the number.
        class_332.DrawnText number = driver.onRow("Volume", "50");
        // With 6 px per character the number is centered at x + length * 3; the value area starts
        // 15 px left of that and the track 120 px further, hence minus 135. For "50" the track
        // starts at x - 129.
        double trackLeft = number.x() + number.text().length() * 3 - 135;
        driver.screen.method_25402(trackLeft, number.y(), 0);
        driver.onRow("Volume", "0");
        // 30 px is a quarter of the 120 px track, and after the release the row reads 25.
        driver.screen.method_25403(trackLeft + 30, number.y(), 0, 30, 0);
        driver.screen.method_25406(trackLeft + 30, number.y(), 0);
        driver.onRow("Volume", "25");

        // Count starts at 5 and moves by 3: up to 8, then down twice to 2.
        driver.click(driver.onRow("Count", "+"));
        driver.onRow("Count", "8");
        driver.click(driver.onRow("Count", "-"));
        driver.click(driver.onRow("Count", "-"));
        driver.onRow("Count", "2");

        // Mode lies below the first view; each press moves to the next constant, and Gamma wraps
        // around to Alpha.
        driver.screen.method_25401(200, 120, -3);
        driver.click(driver.onRow("Mode", "Alpha"));
        driver.click(driver.onRow("Mode", "Beta"));
        driver.click(driver.onRow("Mode", "Gamma"));
        driver.onRow("Mode", "Alpha");

        driver.click(driver.onRow("Name", "x"));
        // Six letters are typed but four are kept, so the field holds at most five characters.
        driver.type("abcdef");
        driver.onRow("Name", "xabcd");

        // The reset button is active only while the entry differs from its default.
        assertEquals(0xFFA0A0A0, driver.onRow("Mode", "↺").color());
        assertEquals(0xFFFFFFFF, driver.onRow("Volume", "↺").color());
        driver.click(driver.onRow("Volume", "↺"));
        driver.onRow("Volume", "50");

        driver.click(driver.find("Done"));
        assertTrue(values.enabled && values.child);
        assertEquals(List.of(50, 2, ScreenDriver.Mode.A, "xabcd"), List.of(values.volume, values.count, values.mode, values.name));
    }

    @Test
    void tabsSearchAndScrollingShowTheRowsTheyShould() {
        driver.click(driver.find("Other"));
        assertTrue(driver.texts().contains("Extra"));
        assertFalse(driver.texts().contains("Basics"));

        // A resize keeps the active tab both shown and highlighted.
        driver.screen.method_25423(class_310.method_1551(), 427, 240);
        assertTrue(driver.texts().contains("Extra"));
        assertEquals(List.of(0xFFFFFFFF, 0xFFFFFF55), List.of(driver.find("Main").color(), driver.find("Other").color()));

        // The search matches labels and descriptions of every tab, case-insensitively.
        driver.click(driver.find("Search..."));
        // OPTION matches Child option by its label and Flag by its description Another option; the
        // headers Basics and Extra show above their matches.
        driver.type("OPTION");
        List<String> shown = driver.texts();
        assertTrue(shown.containsAll(List.of("Basics", "Child option", "Extra", "Flag")));
        assertFalse(shown.contains("Enabled") || shown.contains("A note about extra settings"));
        // The field now reads OPTIONzzz, which matches nothing.
        driver.type("zzz");
        assertFalse(driver.texts().contains("Basics") || driver.texts().contains("Extra"));
        // Nine backspaces empty the field, and the screen goes back to the Other tab that was
        // active before the search.
        driver.backspace(9);
        assertTrue(driver.texts().contains("Extra"));
        assertFalse(driver.texts().contains("Basics"));

        // An edit made in the search results shows on the tab afterwards.
        driver.click(driver.find("Search..."));
        driver.type("count");
        driver.click(driver.onRow("Count", "+"));
        // Clicking the field's own text, now count, focuses it again before it is cleared.
        driver.click(driver.find("count"));
        driver.backspace(5);
        driver.click(driver.find("Main"));
        // The count raised in the results is the same entry that the Main tab shows.
        driver.onRow("Count", "8");

        // The last row lies below the panel until the wheel scrolls it into view; a click then
        // reaches it where it is drawn.
        assertFalse(driver.texts().contains("Name"));
        driver.screen.method_25401(200, 120, -3);
        driver.click(driver.onRow("Name", "x"));
        driver.type("y");
        driver.click(driver.find("Done"));
        assertEquals("xy", values.name);
    }

    @Test
    void footerCountsChangesAndDoneCancelAndResetAllActAsTheySay() {
        driver.click(driver.onRow("Enabled", "OFF"));
        driver.click(driver.onRow("Count", "+"));
        // Two edits away from the defaults give 2 changed.
        assertTrue(driver.texts().contains("2 changed"));
        driver.click(driver.find("Cancel"));
        assertSame(driver.parent, class_310.method_1551().field_1755);
        // Cancel calls no setter, and saves stays 0.
        assertEquals(List.of(false, 5, 0), List.of(values.enabled, values.count, values.saves));

        driver = ScreenDriver.openBuilderScreen(values);
        driver.click(driver.onRow("Enabled", "OFF"));
        driver.click(driver.find("Done"));
        assertSame(driver.parent, class_310.method_1551().field_1755);
        assertEquals(List.of(true, 1), List.of(values.enabled, values.saves));

        driver = ScreenDriver.openBuilderScreen(values);
        // The reopened screen counts enabled as changed, so the count compares against defaults,
        // not against the values the screen opened with.
        assertTrue(driver.texts().contains("1 changed"));
        driver.click(driver.find("Reset All"));
        assertTrue(driver.texts().contains("0 changed"));
        // Reset All changes only the working values; the saved value stays true until Done.
        driver.onRow("Enabled", "OFF");
        assertTrue(values.enabled);
        driver.click(driver.find("Done"));
        assertEquals(List.of(false, 2), List.of(values.enabled, values.saves));
    }
}
