package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.util.ClickTracker;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.UiScale;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * W A S D, lit while held, with optional mouse buttons (and their CPS), space bar and sneak key
 * rows below.
 */
public final class KeystrokesHud {
    private static final int KEY = 22;
    private static final int GAP = 2;
    /** Height of the space bar and sneak rows. */
    private static final int BAR = 12;

    private KeystrokesHud() {}

    /**
     * Draws the keys under the UI-scale matrix; returns early when disabled, with no player or
     * world, or while the HUD is hidden.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.keysHud) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        boolean mouse = BoxConfig.keysShowMouse;
        boolean space = BoxConfig.keysShowSpace;
        boolean sneak = BoxConfig.keysShowSneak;
        // Three keys and two gaps wide: 3*22+2*2 = 70. Rows: W, then A S D, then each optional row
        // with a gap above it.
        int width = KEY * 3 + GAP * 2;
        // With every row on: 44 + 2 + 24 + 14 + 14 = 98.
        int height = KEY * 2 + GAP + (mouse ? GAP + KEY : 0) + (space ? GAP + BAR : 0) + (sneak ? GAP + BAR : 0);
        HudElement el = HudElement.KEYS;
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + width, y + height);

        class_327 tr = mc.field_1772;
        class_315 o = mc.field_1690;
        // One key plus one gap: 24.
        int step = KEY + GAP;
        key(ctx, tr, el, x + step, y, KEY, KEY, "W", null, o.field_1894.method_1434());
        key(ctx, tr, el, x, y + step, KEY, KEY, "A", null, o.field_1913.method_1434());
        key(ctx, tr, el, x + step, y + step, KEY, KEY, "S", null, o.field_1881.method_1434());
        key(ctx, tr, el, x + step * 2, y + step, KEY, KEY, "D", null, o.field_1849.method_1434());
        // Below the W row and the A S D row.
        int rowY = y + step * 2;
        if (mouse) {
            // Two buttons share the row: 34 and 34 with a 2 px gap.
            int half = (width - GAP) / 2;
            boolean cps = BoxConfig.keysShowCps;
            key(ctx, tr, el, x, rowY, half, KEY, "LMB", cps ? ClickTracker.leftCps() + " CPS" : null,
                    o.field_1886.method_1434());
            key(ctx, tr, el, x + half + GAP, rowY, half, KEY, "RMB", cps ? ClickTracker.rightCps() + " CPS" : null,
                    o.field_1904.method_1434());
            // The next optional row starts one key and one gap lower.
            rowY += step;
        }
        if (space) {
            boolean down = o.field_1903.method_1434();
            // An empty label draws no text, only the key.
            key(ctx, tr, el, x, rowY, width, BAR, "", null, down);
            // The bar's mark: a short line across its middle.
            GuiBatch.fill(ctx, x + width / 2 - 12, rowY + BAR / 2 - 1, x + width / 2 + 12, rowY + BAR / 2,
                    down ? 0xFF101019 : HudWidgets.textColor(el));
            // Same advance as the space term in the height.
            rowY += BAR + GAP;
        }
        if (sneak) {
            key(ctx, tr, el, x, rowY, width, BAR, "Sneak", null, o.field_1832.method_1434());
        }

        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    /** One key: accent filled while held, dark otherwise; its label centred, the sub line under it. */
    private static void key(class_332 ctx, class_327 tr, HudElement el, int x, int y, int w, int h,
                            String label, String sub, boolean down) {
        HudWidgets.roundedRect(ctx, x, y, x + w, y + h, el.style().rounded ? 3 : 0,
                down ? HudWidgets.accent(el) : 0x90000000);
        int color = down ? 0xFF101019 : HudWidgets.textColor(el);
        // With a sub line, the label moves up so the two 9 px lines fit the 22 px key.
        int ty = sub == null ? y + (h - 8) / 2 : y + 3;
        // An empty label is skipped.
        if (!label.isEmpty()) HudWidgets.text(ctx, tr, el, label, x + (w - tr.method_1727(label)) / 2 + 1, ty, color);
        // The sub line starts 12 px down, under the raised label.
        if (sub != null) HudWidgets.text(ctx, tr, el, sub, x + (w - tr.method_1727(sub)) / 2 + 1, y + 12, color);
    }
}
