package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for Minecraft 1.20.1's TextFieldWidget (intermediary class_342), so the project builds
 * and runs without the game: one line of text, held to its max length, with the cursor always at
 * the end. While focused, a typed character is appended and backspace removes the last one; every
 * change, setText's included, calls the changed listener. The suggestion is drawn after the text.
 */
public class class_342 extends class_339 {

    private static final int KEY_BACKSPACE = 259;

    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private String suggestion;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            method_1852(text);
        }
    }

    /** setText */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) {
            changedListener.accept(this.text);
        }
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /** setSuggestion */
    public void method_1887(String suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22764 || !method_25370()) return false;
        // Any char is appended here, unlike the game, which rejects characters such as control
        // codes.
        if (text.length() < maxLength) {
            method_1852(text + chr);
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled; the game's field also handles delete, the arrow keys, home
        // and end.
        if (!field_22764 || !method_25370() || keyCode != KEY_BACKSPACE) return false;
        if (!text.isEmpty()) {
            method_1852(text.substring(0, text.length() - 1));
        }
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int textY = method_46427() + (method_25364() - 8) / 2;
        int end = context.method_25303(textRenderer, text, method_46426() + 4, textY, 0xFFE0E0E0);
        if (suggestion != null) {
            context.method_25303(textRenderer, suggestion, end, textY, 0xFF808080);
        }
    }
}
