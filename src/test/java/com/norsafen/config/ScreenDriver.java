package com.norsafen.config;

import static org.junit.jupiter.api.Assertions.fail;

import com.norsafen.config.api.StarConfigBuilder;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Drives a screen on the stand-in client as a player would: reads the text a frame shows and
 * clicks, types and scrolls at the drawn positions. Also builds the builder screen the tests share.
 */
public final class ScreenDriver {

    public enum Mode { A, B, C }

    /** The values a builder screen is bound to. */
    public static final class Values {
        public boolean enabled;
        public int volume = 50;
        public int count = 5;
        public Mode mode = Mode.A;
        public String name = "x";
        public boolean child;
        public boolean flag = true;
        /**
         * Incremented once per onSave callback of the builder screen.
         */
        public int saves;
    }

    public final class_437 parent = new class_437(class_2561.method_43470("Parent")) {
    };
    public final class_437 screen;

    /** Opens the screen that the factory makes over a parent screen. */
    public ScreenDriver(Function<class_437, class_437> factory) {
        // The parent is opened before the screen, so the config screen opens over it, as
        // ExampleMain does.
        this.screen = factory.apply(parent);
        class_310.method_1551().method_1507(parent);
        class_310.method_1551().method_1507(screen);
    }

    /** Opens the shared builder screen over a parent, bound to v. */
    public static ScreenDriver openBuilderScreen(Values v) {
        return new ScreenDriver(parent -> StarConfigBuilder.create("testmod")
                .tab("main", t -> t.section("basics", s -> {
                    s.toggle("enabled", b -> b.binding(() -> v.enabled, x -> v.enabled = x));
                    // The child row's enabled condition calls this supplier each time it is
                    // checked. The child therefore follows whatever the supplier returns for
                    // "enabled" at that moment.
                    Supplier<Boolean> enabled = s.workingValue("enabled");
                    s.toggle("child", b -> b.enabledWhen(enabled::get).binding(() -> v.child, x -> v.child = x));
                    s.intSlider("volume", b -> b.range(0, 100).defaultValue(50).binding(() -> v.volume, x -> v.volume = x));
                    s.intStepper("count", b -> b.range(0, 10).step(3).defaultValue(5).binding(() -> v.count, x -> v.count = x));
                    s.enumCycle("mode", Mode.class, b -> b.defaultValue(Mode.A).binding(() -> v.mode, x -> v.mode = x));
                    s.text("name", b -> b.defaultValue("x").maxLength(5).binding(() -> v.name, x -> v.name = x));
                }))
                .tab("other", t -> t.label(class_2561.method_43470("Other")).section("extra", s -> s
                        .description("note")
                        .toggle("flag", b -> b.defaultValue(true).binding(() -> v.flag, x -> v.flag = x))))
                .onSave(() -> v.saves++)
                .parent(parent)
                .build());
    }

    public List<class_332.DrawnText> frame() {
        class_332 context = new class_332();
        // Every call renders a new frame with the mouse at 0,0, so a read after an action shows
        // the screen's current state.
        screen.method_25394(context, 0, 0, 0f);
        return context.texts();
    }

    public List<String> texts() {
        return frame().stream().map(class_332.DrawnText::text).toList();
    }

    public class_332.DrawnText find(String text) {
        // fail throws, so the fallback never returns. Its message lists every text shown.
        return frame().stream().filter(t -> t.text().equals(text)).findFirst()
                .orElseGet(() -> fail("'" + text + "' is not shown: " + texts()));
    }

    /** The text drawn on the same line as a row's label. */
    public class_332.DrawnText onRow(String label, String text) {
        int y = find(label).y();
        // Only texts whose y equals that of the label's first line match, so a value on another
        // row is not picked.
        return frame().stream().filter(t -> t.y() == y && t.text().equals(text)).findFirst()
                .orElseGet(() -> fail("'" + text + "' is not on the row of '" + label + "': " + frame()));
    }

    public void click(double x, double y) {
        // Release follows press at the same point, so the screen sees a full click.
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
    }

    public void click(class_332.DrawnText text) {
        // Clicks one pixel into the top-left corner of the drawn text.
        click(text.x() + 1, text.y() + 1);
    }

    public void type(String text) {
        for (char c : text.toCharArray()) {
            screen.method_25400(c, 0);
        }
    }

    public void backspace(int times) {
        for (int i = 0; i < times; i++) {
            // 259 is GLFW's key code for backspace, sent with scan code and modifiers 0.
            screen.method_25404(259, 0, 0);
        }
    }
}
