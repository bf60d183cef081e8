// Stand-in for Minecraft's KeyBinding (class_304): a named bind on a key that counts presses.
// The host reports key changes through method_1416 (setKeyPressed) and method_1420 (onKeyPressed).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_306 key;
    private final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.key = type.method_1447(code);
        this.category = category;
        ALL.add(this);
    }

    public String method_1431() { return translationKey; }

    public class_3675.class_306 getDefaultKey() { return key; }

    public class_11900 getCategory() { return category; }

    public boolean method_1434() { return pressed; }

    public void method_23481(boolean pressed) { this.pressed = pressed; }

    /** Takes one queued press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Host: a key went down (a press is queued) on every bind of that key. */
    public static void method_1420(class_3675.class_306 key) {
        for (class_304 b : ALL) if (b.key.equals(key)) b.timesPressed++;
    }

    /** Host: the held state of every bind of that key. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 b : ALL) if (b.key.equals(key)) b.pressed = pressed;
    }

    /** A group of binds in the Controls screen. */
    public record class_11900(class_2960 id) {
        public static final class_11900 field_62556 = new class_11900(class_2960.method_60655("minecraft", "misc"));

        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
