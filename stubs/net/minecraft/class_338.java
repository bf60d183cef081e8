// Stand-in for Minecraft's ChatHud (class_338): the chat messages and their shown lines, newest first,
// each kept to the last 100; a line fades out over its last 20 of 200 ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_303> field_2061 = new ArrayList<>(); // messages
    public final List<class_303> field_2064 = new ArrayList<>(); // visibleMessages (one line each here)
    /** Host: the HUD's tick count, stamped on each new message. */
    public int ticks;

    public void method_1812(class_2561 message) { method_44811(message, null, null); }

    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        class_303 line = new class_303(ticks, message, signature, indicator);
        method_1815(line);
        method_58744(line);
    }

    private void method_1815(class_303 line) {
        field_2064.add(0, line);
        while (field_2064.size() > 100) field_2064.remove(field_2064.size() - 1);
    }

    private void method_58744(class_303 line) {
        field_2061.add(0, line);
        while (field_2061.size() > 100) field_2061.remove(field_2061.size() - 1);
    }

    /** Empties the chat; with clearHistory the sent-message history too (not kept here). */
    public void method_1808(boolean clearHistory) {
        field_2064.clear();
        field_2061.clear();
    }

    /** A line's opacity at an age in ticks (the chat render's fade). */
    private static double method_19348(int age) {
        double d = (1.0 - age / 200.0) * 10.0;
        d = Math.max(0.0, Math.min(1.0, d));
        return d * d;
    }
}
