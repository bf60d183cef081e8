// Stand-in for Minecraft's DrawContext (class_332): paints GUI draws into the framebuffer's ARGB image,
// GUI coordinates through the pose stack and then times the window's scale factor. Items are drawn
// as flat placeholder squares. Drawn strings and items are also listed, for the host to report.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final class_310 client;
    private final BufferedImage target;
    private final double scale;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(32);
    private final Deque<int[]> scissors = new ArrayDeque<>();
    public final List<String> texts = new ArrayList<>();
    public final List<class_1799> items = new ArrayList<>();

    public class_332(class_310 client) {
        this.client = client;
        this.target = client.method_1522().image;
        this.scale = client.method_22683().method_4495();
    }

    public int method_51421() { return client.method_22683().method_4486(); }

    public int method_51443() { return client.method_22683().method_4502(); }

    public Matrix3x2fStack method_51448() { return pose; }

    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] r = { (int) (x1 * scale), (int) (y1 * scale), (int) Math.ceil(x2 * scale), (int) Math.ceil(y2 * scale) };
        int[] top = scissors.peek();
        if (top != null) r = new int[] { Math.max(r[0], top[0]), Math.max(r[1], top[1]), Math.min(r[2], top[2]), Math.min(r[3], top[3]) };
        scissors.push(r);
    }

    /**
     * Popping with no scissor set does nothing here, whereas Minecraft's scissor stack throws an
     * IllegalStateException on underflow.
     */
    public void method_44380() { scissors.poll(); }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { method_25296(x1, y1, x2, y2, color, color); }

    /** Fill with a vertical gradient from top to bottom colour. */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        int[] r = device(x1, y1, x2, y2);
        int h = Math.max(1, r[3] - r[1]);
        int[] c = clip(r);
        for (int y = c[1]; y < c[3]; y++) {
            int color = lerpColor(top, bottom, (y - r[1] + 0.5f) / h);
            for (int x = c[0]; x < c[2]; x++) blend(x, y, color);
        }
    }

    public void method_25303(class_327 tr, String text, int x, int y, int color) { method_51433(tr, text, x, y, color, true); }

    public void method_25303(class_327 tr, class_2561 text, int x, int y, int color) { method_51433(tr, text.getString(), x, y, color, true); }

    public void method_25300(class_327 tr, String text, int cx, int y, int color) {
        method_51433(tr, text, cx - tr.method_1727(text) / 2, y, color, true);
    }

    public void method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        if (text == null || (color >>> 24) == 0) return;
        texts.add(text);
        if (shadow) glyphs(text, x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
        glyphs(text, x, y, color);
    }

    private void glyphs(String text, int x, int y, int color) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        // Text uses only the pose's translation and its m00 as a size, so rotated or sheared text
        // is drawn upright, whereas Minecraft applies the whole pose matrix to its glyphs.
        float s = (float) (scale * pose.m00());
        Graphics2D g = target.createGraphics();
        try {
            int[] c = clip(new int[] { 0, 0, target.getWidth(), target.getHeight() });
            g.setClip(c[0], c[1], c[2] - c[0], c[3] - c[1]);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setColor(new java.awt.Color(color, true));
            // The system's monospaced font replaces Minecraft's glyph textures, with each
            // character in a fixed-width cell, so painted widths need not match the game's
            // proportional font.
            g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, Math.max(1, Math.round(9 * s))));
            float px = (float) (p.x * scale), py = (float) (p.y * scale);
            for (int i = 0; i < text.length(); i++) {
                g.drawString(String.valueOf(text.charAt(i)), px + i * class_327.CHAR_WIDTH * s, py + 7.5f * s);
            }
        } catch (Throwable noFont) {
            // no font on this machine: the text stays listed but unpainted
        } finally {
            g.dispose();
        }
    }

    public void method_25290(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v,
                             int w, int h, int texW, int texH) {
        method_25293(pipeline, id, x, y, u, v, w, h, w, h, texW, texH, 0xFFFFFFFF);
    }

    public void method_25302(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v,
                             int w, int h, int regionW, int regionH, int texW, int texH) {
        method_25293(pipeline, id, x, y, u, v, w, h, regionW, regionH, texW, texH, 0xFFFFFFFF);
    }

    /** Draws the region (u, v, regionW, regionH) of a texture of size texW x texH into (x, y, w, h), tinted. */
    public void method_25293(RenderPipeline pipeline, class_2960 id, int x, int y, float u, float v,
                             int w, int h, int regionW, int regionH, int texW, int texH, int color) {
        class_1011 tex = client.method_1531().image(id);
        if (tex == null || w <= 0 || h <= 0) return;
        int[] r = device(x, y, x + w, y + h);
        int[] c = clip(r);
        float dw = Math.max(1, r[2] - r[0]), dh = Math.max(1, r[3] - r[1]);
        for (int py = c[1]; py < c[3]; py++) {
            float sv = (v + (py - r[1] + 0.5f) / dh * regionH) / texH;
            int sy = Math.min(tex.method_4323() - 1, (int) (sv * tex.method_4323()));
            for (int px = c[0]; px < c[2]; px++) {
                float su = (u + (px - r[0] + 0.5f) / dw * regionW) / texW;
                int sx = Math.min(tex.method_4307() - 1, (int) (su * tex.method_4307()));
                blend(px, py, tint(tex.method_61940(sx, sy), color));
            }
        }
    }

    /** A flat square in a colour of the item's own, in place of the item's model. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) return;
        items.add(stack);
        int rgb = stack.method_7909().toString().hashCode() & 0xFFFFFF | 0x404040;
        method_25294(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | rgb);
    }

    /** The stack's count at the slot's bottom right unless it is 1, and its durability bar once damaged. */
    public void method_51431(class_327 tr, class_1799 stack, int x, int y) {
        // No cooldown shading is drawn here, whereas Minecraft's overlay also shades the slot
        // while the item's cooldown runs.
        if (stack == null || stack.method_7960()) return;
        if (stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            method_51433(tr, count, x + 19 - 2 - tr.method_1727(count), y + 6 + 3, 0xFFFFFFFF, true);
        }
        if (stack.method_7963() && stack.method_7919() > 0) {
            float left = Math.max(0f, (float) (stack.method_7936() - stack.method_7919()) / stack.method_7936());
            method_25294(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            method_25294(x + 2, y + 13, x + 2 + Math.round(13 * left), y + 14,
                    0xFF000000 | java.awt.Color.HSBtoRGB(left / 3f, 1f, 1f));
        }
    }

    private int[] device(int x1, int y1, int x2, int y2) {
        Vector2f a = pose.transformPosition(x1, y1, new Vector2f());
        Vector2f b = pose.transformPosition(x2, y2, new Vector2f());
        return new int[] {
                (int) Math.round(Math.min(a.x, b.x) * scale), (int) Math.round(Math.min(a.y, b.y) * scale),
                (int) Math.round(Math.max(a.x, b.x) * scale), (int) Math.round(Math.max(a.y, b.y) * scale) };
    }

    private int[] clip(int[] r) {
        int[] s = scissors.peek();
        int x1 = Math.max(0, r[0]), y1 = Math.max(0, r[1]);
        int x2 = Math.min(target.getWidth(), r[2]), y2 = Math.min(target.getHeight(), r[3]);
        if (s != null) { x1 = Math.max(x1, s[0]); y1 = Math.max(y1, s[1]); x2 = Math.min(x2, s[2]); y2 = Math.min(y2, s[3]); }
        return new int[] { x1, y1, x2, y2 };
    }

    private void blend(int x, int y, int src) {
        int a = src >>> 24;
        if (a == 0) return;
        if (a == 255) { target.setRGB(x, y, src); return; }
        int dst = target.getRGB(x, y);
        int da = dst >>> 24;
        int oa = a + da * (255 - a) / 255;
        int out = oa << 24;
        for (int sh = 0; sh <= 16; sh += 8) {
            int sc = src >> sh & 0xFF, dc = dst >> sh & 0xFF;
            int oc = oa == 0 ? 0 : (sc * a + dc * da * (255 - a) / 255) / oa;
            out |= Math.min(255, oc) << sh;
        }
        target.setRGB(x, y, out);
    }

    private static int tint(int texel, int color) {
        int out = 0;
        for (int sh = 0; sh <= 24; sh += 8) out |= ((texel >>> sh & 0xFF) * (color >>> sh & 0xFF) / 255) << sh;
        return out;
    }

    private static int lerpColor(int a, int b, float t) {
        t = Math.max(0f, Math.min(1f, t));
        int out = 0;
        for (int sh = 0; sh <= 24; sh += 8) {
            int ca = a >>> sh & 0xFF, cb = b >>> sh & 0xFF;
            out |= Math.round(ca + (cb - ca) * t) << sh;
        }
        return out;
    }
}
