/*
 * Checks that an annotated bean becomes a working config screen. The first test drives the screen
 * built from Bean and reads the text the stub DrawContext keeps, which holds only text inside the
 * scissor area. The second checks that malformed beans are refused, and the third calls the
 * grouping steps one by one on Odd.
 */
package com.norsafen.config.annotation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norsafen.config.ScreenDriver;
import com.norsafen.config.entry.IntConfigEntry;
import com.norsafen.config.screen.ConfigTab;

import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class AnnotatedConfigScreenTest {

    @StarConfig(modId = "testmod")
    public static class Bean {
        public static boolean notAnEntry = true;

        @Tab(id = "main") @Section("basics")
        @DefaultValue("false") public boolean enabled;
        /**
         * Order(-1) puts Volume ahead of Enabled although it is declared after it; fields with no
         * Tab or Section appear in main/basics with the field above them.
         */
        @Order(-1) @Range(min = 0, max = 100)
        @DefaultValue("50") public int volume = 50;
        @Step(2)
        @DefaultValue("5") public int count = 5;
        @Hidden
        @DefaultValue("1") public int secret = 1;
        @DefaultValue("2") public transient int cache = 2;
        @EnabledWhen(field = "enabled", equals = "true") @Description("Only while enabled")
        @DefaultValue("B") public ScreenDriver.Mode mode = ScreenDriver.Mode.B;
        /**
         * Flag is the only field on tab other, so it is missing from the rows of the opening tab.
         */
        @Tab(id = "other", icon = "minecraft:paper") @Section("extra")
        @DefaultValue("true") public boolean flag = true;
        @Tab(id = "main") @Section("basics")
        @DefaultValue("x") public String name = "x";
    }

    @Test
    void annotatedScreenGroupsOrdersAndWiresTheBeanFields() {
        Bean bean = new Bean();
        ScreenDriver driver = new ScreenDriver(parent -> AnnotatedConfigScreen.create(Bean.class, bean, parent));
        // Only these labels are kept, so tab names, values and buttons don't disturb the order
        // check; Flag is in the filter yet must be absent.
        List<String> rows = driver.frame().stream().map(class_332.DrawnText::text)
                .filter(List.of("Basics", "Volume", "Enabled", "Count", "Mode", "Flag")::contains).toList();
        assertEquals(List.of("Basics", "Volume", "Enabled", "Count", "Mode"), rows);
        // @Range gives a slider (its number only), no @Range a stepper ("-", number, "+").
        int volumeY = driver.onRow("Volume", "50").y();
        assertTrue(driver.frame().stream().noneMatch(t -> t.y() == volumeY && t.text().equals("-")));
        // One press should show 7, which is 5 plus the Step of 2.
        driver.click(driver.onRow("Count", "+"));
        driver.onRow("Count", "7");
        assertTrue(driver.texts().contains("Only while enabled"));
        // Neither the hidden field nor the transient one may be drawn under its key.
        assertFalse(driver.texts().contains("config.testmod.secret") || driver.texts().contains("config.testmod.cache"));

        // Mode is dimmed while its EnabledWhen field enabled is false, and it turns white once
        // Enabled is toggled on.
        assertEquals(0xFF707070, driver.find("Mode").color());
        driver.click(driver.onRow("Enabled", "OFF"));
        assertEquals(0xFFFFFFFF, driver.find("Mode").color());
        // Name is declared last and starts below the panel, so the wheel scroll must come first.
        driver.screen.method_25401(200, 120, -3);
        assertTrue(driver.texts().contains("Name"));
        // Done writes the edited value back into the bean itself.
        driver.click(driver.find("Done"));
        assertTrue(bean.enabled);
    }

    @Test
    void beansWithoutStarConfigOrAFirstTabOrSectionThrow() {
        class Plain {
            @Tab(id = "main") @Section("basics") @DefaultValue("true") boolean enabled;
        }
        @StarConfig(modId = "testmod")
        class NoTab {
            @Section("basics") @DefaultValue("true") boolean enabled;
        }
        @StarConfig(modId = "testmod")
        class NoSection {
            @Tab(id = "main") @DefaultValue("true") boolean enabled;
        }
        assertThrows(IllegalArgumentException.class, () -> AnnotatedConfigScreen.create(Plain.class, new Plain(), null));
        assertThrows(IllegalStateException.class, () -> AnnotatedConfigScreen.create(NoTab.class, new NoTab(), null));
        assertThrows(IllegalStateException.class, () -> AnnotatedConfigScreen.create(NoSection.class, new NoSection(), null));
    }

    @StarConfig(modId = "testmod")
    public static class Odd {
        /**
         * ratio is a double, and its icon fails the identifier pattern because of spaces and
         * capitals.
         */
        @Tab(id = "main", icon = "Not An Id") @Section("basics")
        @DefaultValue("1.5") public double ratio = 1.5;
        @EnabledWhen(field = "missing", equals = "true")
        @DefaultValue("true") public boolean flag = true;
        @Widget(WidgetType.STEPPER) @Range(min = 0, max = 10)
        @DefaultValue("3") public int level = 3;
        /**
         * A well-formed id that names no item.
         */
        @Tab(id = "other", icon = "minecraft:no_such_item")
        @DefaultValue("x") public String name = "x";
    }

    @Test
    void unsupportedTypesAndUnknownReferencesAreSkippedWidgetOverridesHoldAndBadIconsFallBackToStone() {
        // The steps run directly, so each output can be checked: fields to metas, metas grouped
        // into tabs, then conditions wired on the same metas.
        List<AnnotatedConfigScreen.FieldMeta> metas = AnnotatedConfigScreen.collectFields(Odd.class, new Odd(), "testmod");
        List<ConfigTab> tabs = AnnotatedConfigScreen.buildTabs(AnnotatedConfigScreen.groupByTabAndSection(metas), "testmod");
        AnnotatedConfigScreen.wireEnabledConditions(metas);

        // Only flag and level reach main/basics: ratio is skipped, and level keeps its stepper
        // despite Range.
        assertEquals(List.of("flag", "level"), tabs.get(0).getSections().get(0).getEntries().stream().map(e -> e.getKey()).toList());
        assertEquals(IntConfigEntry.Mode.STEPPER, ((IntConfigEntry) metas.get(2).entry).getMode());
        // The condition on missing names no field, so flag gets none.
        assertNull(metas.get(1).entry.getEnabledCondition());
        // Both bad icons fall back to stone, while a valid item id resolves to its item.
        assertEquals(class_1802.field_20391, tabs.get(0).getIcon().method_7909());
        assertEquals(class_1802.field_20391, tabs.get(1).getIcon().method_7909());
        assertEquals(class_1802.field_8407, AnnotatedConfigScreen.resolveItemStack("minecraft:paper").method_7909());
    }
}
