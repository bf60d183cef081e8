// Stand-in for Minecraft's InputUtil (class_3675): key types and keys by code.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1); // UNKNOWN_KEY

    public enum class_307 {
        field_1668, // KEYSYM
        field_1671, // SCANCODE
        field_1672; // MOUSE

        public class_306 method_1447(int code) { return new class_306(this, code); }
    }

    /** A key: its type and code. */
    public record class_306(class_307 type, int code) {
        public int method_1444() { return code; }
    }
}
