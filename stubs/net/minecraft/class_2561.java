// Stand-in for Minecraft's Text (class_2561): styled text with siblings.
package net.minecraft;

import java.util.Optional;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text); }

    static class_5250 method_43473() { return new class_5250(""); }

    default String getString() {
        StringBuilder sb = new StringBuilder();
        method_27658((style, s) -> { sb.append(s); return Optional.empty(); }, class_2583.field_24360);
        return sb.toString();
    }
}
