// Stand-in for Minecraft's Formatting (class_124): the chat colours the project uses.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA), // GRAY
    field_1068(0xFFFFFF); // WHITE

    public final Integer color;

    class_124(int color) { this.color = color; }
}
