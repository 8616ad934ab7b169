package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1's Text (intermediary class_2561), so the project builds and runs
 * without the game. Translatable text is looked up in the loaded language each time it is read,
 * and reads as its key when the language has no translation for it.
 */
public interface class_2561 {

    String getString();

    /** translatable */
    static class_2561 method_43471(String key) {
        return () -> class_2477.method_10517().method_48307(key);
    }

    /** literal */
    static class_2561 method_43470(String string) {
        return () -> string;
    }

    /** empty */
    static class_2561 method_43473() {
        return () -> "";
    }
}
