// Stand-in for Minecraft's TextRenderer (class_327): a fixed-width font, 6 pixels a character and 9
// high, so widths do not depend on the machine's fonts.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9; // fontHeight

    public int method_1727(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    public String method_27523(String text, int width) {
        int n = Math.max(0, Math.min(text.length(), width / CHAR_WIDTH));
        return text.substring(0, n);
    }
}
