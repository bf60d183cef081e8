package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.Colors;
import com.fenmevex.Theme;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.HitRange;
import com.fenmevex.util.HudElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

/** Shared HUD drawing: panels, text and bars styled by each element's {@link BoxConfig.HudStyle}. */
public final class HudWidgets {
    /** Equipment row order: armour top to bottom, then both hands. */
    private static final class_1304[] ROW = { class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
            class_1304.field_6166, class_1304.field_6173, class_1304.field_6171 };
    /**
     * A 16 px item plus a 2 px gap.
     */
    private static final int SLOT = 18;
    /** Health shown by each entity's bar a moment ago, for the trail that follows a loss. */
    private static final Map<Integer, float[]> TRAIL = new HashMap<>();

    private HudWidgets() {}

    public static void roundedRect(class_332 ctx, int x1, int y1, int x2, int y2, int r, int color) {
        BoxClientGui.roundedRect(ctx, x1, y1, x2, y2, r, color);
    }

    public static void outlineRounded(class_332 ctx, int x1, int y1, int x2, int y2, int r, int color) {
        BoxClientGui.outlineRounded(ctx, x1, y1, x2, y2, r, color);
    }

    /** The universal accent, opaque. */
    public static int accent() { return Theme.accent(); }

    /** The element's own accent when it sets one, else the universal accent. */
    public static int accent(HudElement el) {
        BoxConfig.HudStyle s = el.style();
        // The custom hex falls back to the universal accent; the alpha is always forced opaque.
        return s.accentCustom ? 0xFF000000 | Colors.parseHex(s.accentHex, Theme.accentRgb()) : accent();
    }

    /** The element's text colour: its custom one, or white. */
    public static int textColor(HudElement el) {
        BoxConfig.HudStyle s = el.style();
        return s.textCustom ? 0xFF000000 | Colors.parseHex(s.textHex, 0xFFFFFF) : 0xFFFFFFFF;
    }

    /** Scales what follows by the element's own scale, around its top-left corner. */
    public static void applyScale(class_332 ctx, HudElement el, int x, int y) {
        float s = (float) el.scale();
        // Translate, scale, translate back keeps (x, y) fixed: at scale 2 with x = 10, a point at
        // 20 lands at 30.
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(s, s);
        ctx.method_51448().translate(-x, -y);
    }

    /** Background, border and accent bar, each as the element's style has it. */
    public static void panel(class_332 ctx, HudElement el, int x1, int y1, int x2, int y2) {
        BoxConfig.HudStyle s = el.style();
        int r = s.rounded ? 4 : 0;
        if (s.bg) {
            // bgAlpha is clamped to 0..1 first: 0.5 gives 128, 1.5 gives 255.
            int alpha = (int) Math.round(Math.max(0, Math.min(1, s.bgAlpha)) * 255);
            roundedRect(ctx, x1, y1, x2, y2, r, alpha << 24 | Colors.parseHex(s.bgHex, 0x101019));
        }
        // The accent's RGB under a 0x66 alpha; the mask binds before the OR.
        if (s.border) outlineRounded(ctx, x1, y1, x2, y2, r, 0x66000000 | accent(el) & 0xFFFFFF);
        // A 2 px strip on the left edge, inset by the corner radius at both ends.
        if (s.bar) roundedRect(ctx, x1, y1 + r, x1 + 2, y2 - r, 1, accent(el));
    }

    /** Text over what was queued so far, with a shadow when the style has one. */
    public static void text(class_332 ctx, class_327 tr, HudElement el, String s, int x, int y, int color) {
        // Flushes first, so every queued fill lies under this text.
        GuiBatch.flush();
        ctx.method_51433(tr, s, x, y, color, el.style().shadow);
    }

    /** The player's head: a tile in a colour of their own with their initial. */
    public static void avatar(class_332 ctx, HudElement el, class_1657 player, int x, int y, int size) {
        String name = player.method_5477().getString();
        // Each channel is masked to 0..0x7F, then raised by 0x30, giving 0x30..0xAF with no carry
        // between channels.
        int tone = 0xFF000000 | (name.hashCode() & 0x7F7F7F) + 0x303030;
        roundedRect(ctx, x, y, x + size, y + size, el.style().rounded ? 3 : 0, tone);
        outlineRounded(ctx, x, y, x + size, y + size, el.style().rounded ? 3 : 0, accent(el));
        // An empty name shows "?".
        String initial = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        class_327 tr = net.minecraft.class_310.method_1551().field_1772;
        // Centred in the tile; 8 is the glyph height.
        text(ctx, tr, el, initial, x + (size - tr.method_1727(initial)) / 2 + 1, y + (size - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * Health bar with absorption and a trail that drains to the current health after a loss, kept
     * per entity id; the value is written over it.
     */
    public static void healthBar(class_332 ctx, class_327 tr, HudElement el, int entityId, int x, int y, int w, int h,
                                 float health, float maxHealth, float absorption) {
        // A max health of zero or less falls back to 20.
        float max = maxHealth > 0 ? maxHealth : 20f;
        float ratio = Math.max(0f, Math.min(1f, health / max));
        long now = System.currentTimeMillis();
        // A new id starts its trail at its current health, so it shows no trail.
        float[] trail = TRAIL.computeIfAbsent(entityId, k -> new float[] { ratio, now });
        // The trail drains one full bar per second: 0.8 seen 250 ms ago is now 0.55.
        float drained = trail[0] - (now - trail[1]) / 1000f;
        // The trail never sits below the current health and never climbs on its own, so a heal
        // pulls it straight up.
        trail[0] = Math.max(ratio, Math.min(trail[0], drained));
        // Draining is timed from the last draw of this id.
        trail[1] = now;
        int r = el.style().rounded ? 2 : 0;
        roundedRect(ctx, x, y, x + w, y + h, r, Theme.TRACK);
        if (trail[0] > ratio) roundedRect(ctx, x, y, x + Math.round(w * trail[0]), y + h, r, 0x80FFFFFF);
        roundedRect(ctx, x, y, x + Math.round(w * ratio), y + h, r, 0xFF000000 | HitRange.healthColor(ratio));
        if (absorption > 0) {
            // A 2 px strip along the top, as a share of max health, capped at the full width.
            int aw = Math.round(w * Math.min(1f, absorption / max));
            GuiBatch.fill(ctx, x, y, x + aw, y + 2, 0xFFFFD040);
        }
        // Health plus absorption over max, e.g. "23.5 / 20".
        String value = String.format("%.1f / %.0f", health + absorption, max);
        text(ctx, tr, el, value, x + (w - tr.method_1727(value)) / 2, y + (h - 8) / 2 + 1, textColor(el));
    }

    /** Width of {@link #equipmentRow}. */
    public static int rowWidth() { return ROW.length * SLOT; }

    /** Armour and both hands in one row, with a durability bar under worn items. */
    public static void equipmentRow(class_332 ctx, class_327 tr, HudElement el, class_1309 entity, int x, int y) {
        for (int i = 0; i < ROW.length; i++) {
            int sx = x + i * SLOT;
            // Slot backgrounds are flushed before the items, so the items draw over them.
            GuiBatch.fill(ctx, sx, y, sx + 16, y + 16, 0x22FFFFFF);
        }
        GuiBatch.flush();
        for (int i = 0; i < ROW.length; i++) {
            class_1799 stack = entity.method_6118(ROW[i]);
            if (stack.method_7960()) continue;
            int sx = x + i * SLOT;
            ctx.method_51427(stack, sx, y);
            if (stack.method_7963() && stack.method_7919() > 0) {
                // Share of durability left: 50 damage of 200 gives 0.75, a 10 px bar of 13.
                float left = 1f - (float) stack.method_7919() / stack.method_7936();
                // Queued, so these bars draw over the item at the caller's next flush.
                GuiBatch.fill(ctx, sx + 2, y + 14, sx + 15, y + 16, 0xFF000000);
                GuiBatch.fill(ctx, sx + 2, y + 14, sx + 2 + Math.round(13 * left), y + 15,
                        0xFF000000 | HitRange.healthColor(left));
            }
        }
    }

    /** A pixel glyph ('#' lit) at one pixel a cell, drawn as horizontal runs. */
    public static void icon(class_332 ctx, int x, int y, String[] rows, int color) {
        for (int r = 0; r < rows.length; r++) {
            String row = rows[r];
            for (int c = 0; c < row.length(); c++) {
                if (row.charAt(c) != '#') continue;
                // The run ends at the first cell that isn't '#'; the loop's increment then steps
                // past that cell. "## ##" gives two 2-wide fills.
                int end = c;
                while (end < row.length() && row.charAt(end) == '#') end++;
                GuiBatch.fill(ctx, x + c, y + r, x + end, y + r + 1, color);
                c = end;
            }
        }
    }

    /**
     * Fabric's crosshair layer: while crosshairEnabled, the crosshair canvas centred on the screen,
     * each cell crosshairScale GUI pixels, in the crosshair colour; else the vanilla crosshair.
     */
    public static net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement crosshair(
            net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement vanilla) {
        return (ctx, tick) -> {
            if (!BoxConfig.crosshairEnabled) {
                vanilla.render(ctx, tick);
                return;
            }
            com.fenmevex.util.PixelCanvas c = BoxConfig.crosshairCanvas();
            // The cell size is at least 1 pixel.
            int s = Math.max(1, BoxConfig.crosshairScale), color = 0xFF000000 | Colors.crosshairRgb();
            // The centre cell (size / 2) sits on the screen centre.
            int x0 = (ctx.method_51421() - s) / 2 - c.size() / 2 * s, y0 = (ctx.method_51443() - s) / 2 - c.size() / 2 * s;
            for (int y = 0; y < c.size(); y++) {
                for (int x = 0; x < c.size(); x++) {
                    // Drawn straight to the context, not queued.
                    if (c.get(x, y)) ctx.method_25294(x0 + x * s, y0 + y * s, x0 + x * s + s, y0 + y * s + s, color);
                }
            }
        };
    }
}
