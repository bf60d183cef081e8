// Stand-in for Minecraft's ChatHudLine (class_303): one chat message, with the tick it arrived.
package net.minecraft;

public record class_303(int comp_892, class_2561 comp_893, class_7469 comp_915, class_7591 comp_894) {
    // creationTick, content, signature, indicator
}
