// Stand-in for Minecraft's TextRenderer (class_327): a fixed-width font, 6 pixels a character and 9
// high, so widths do not depend on the machine's fonts.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.joml.Matrix4f;

public class class_327 {
    private static final class_1921 TEXT = class_1921.method_24049("text", 786432,
            new RenderPipeline("minecraft:pipeline/text", true, true));

    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9; // fontHeight

    public int method_1727(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    public String method_27523(String text, int width) {
        int n = Math.max(0, Math.min(text.length(), width / CHAR_WIDTH));
        return text.substring(0, n);
    }

    /**
     * Draws text into the world: one quad (four vertices) a visible character, 6 wide and 8 high from
     * (x, y) under the matrix, after its shadow when there is one. As
     * in the game, a colour with alpha under 4 is drawn opaque.
     */
    public void method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layerType, int backgroundColor, int light) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        // Draws plain untextured quads and ignores backgroundColor and light; the game draws lit
        // glyph textures over any given background.
        class_4588 buf = consumers.method_73477(TEXT);
        if (shadow) glyphs(buf, text, x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), matrix);
        glyphs(buf, text, x, y, color, matrix);
    }

    private static void glyphs(class_4588 buf, String text, float x, float y, int color, Matrix4f m) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) continue;
            float gx = x + i * CHAR_WIDTH;
            buf.method_22918(m, gx, y, 0).method_39415(color);
            buf.method_22918(m, gx, y + 8, 0).method_39415(color);
            buf.method_22918(m, gx + CHAR_WIDTH - 1, y + 8, 0).method_39415(color);
            buf.method_22918(m, gx + CHAR_WIDTH - 1, y, 0).method_39415(color);
        }
    }

    /** How text in the world is layered; only the normal, depth-tested way here. */
    public enum class_6415 {
        field_33993 // NORMAL
    }
}
