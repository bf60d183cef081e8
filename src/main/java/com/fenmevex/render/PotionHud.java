package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.HudFormat;
import com.fenmevex.util.UiScale;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/** The player's active effects, one a row: name with level, and the time left. */
public final class PotionHud {
    /**
     * Amplifiers 0 to 9 have a numeral. Any amplifier outside that range, negative included, shows
     * as a plain number.
     */
    private static final String[] ROMAN = { "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X" };
    private static final int ROW = 11;

    private PotionHud() {}

    /**
     * Draws the list under the UI-scale matrix; returns early when disabled, with no player or
     * world, while the HUD is hidden, or with no effects outside the layout editor.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.potionHud) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        List<String[]> rows = new ArrayList<>();
        for (class_1293 effect : player.method_6026()) {
            // Each effect passes its display name, amplifier and remaining ticks to row.
            rows.add(row(effect.method_5579().comp_349().method_5560().getString(), effect.method_5578(),
                    effect.method_5584()));
        }
        if (rows.isEmpty()) {
            // A sample row stands in for the layout editor, so the list can be placed.
            if (!(mc.field_1755 instanceof BoxClientGui)) return;
            // Amplifier 1 shows as "Speed II", and 90 * 20 ticks show as 1:30.
            rows.add(row("Speed", 1, 90 * 20));
        }

        class_327 tr = mc.field_1772;
        int nameW = 0;
        int timeW = 0;
        // Names and times are measured as two columns, each as wide as its widest entry.
        for (String[] r : rows) {
            nameW = Math.max(nameW, tr.method_1727(r[0]));
            timeW = Math.max(timeW, tr.method_1727(r[1]));
        }

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        int pad = 5;
        // The 8 px gap between the columns is added only when a time is shown. With durations off,
        // every time is empty and timeW stays 0.
        int width = pad + nameW + (timeW > 0 ? 8 + timeW : 0) + pad;
        // Each row takes 11 px, and the last row's 2 px trailing gap is dropped. Three rows give 5
        // + 33 - 2 + 5 = 41.
        int height = pad + rows.size() * ROW - 2 + pad;
        HudElement el = HudElement.POTIONS;
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + width, y + height);
        for (int i = 0; i < rows.size(); i++) {
            String[] r = rows.get(i);
            int ry = y + pad + i * ROW;
            HudWidgets.text(ctx, tr, el, r[0], x + pad, ry, HudWidgets.textColor(el));
            // When durations are off, the time cell is left out rather than drawn empty.
            if (!r[1].isEmpty()) {
                // Times are right-aligned in their column.
                HudWidgets.text(ctx, tr, el, r[1], x + width - pad - tr.method_1727(r[1]), ry, HudWidgets.accent(el));
            }
        }

        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    /**
     * One row: the name with its level in roman numerals when {@code potionShowLevel} (amplifier 0
     * is level I), and the time left when {@code potionShowDuration}, else an empty time.
     */
    static String[] row(String name, int amplifier, int ticks) {
        // Amplifier 12 has no numeral, so it shows as "13".
        String level = amplifier >= 0 && amplifier < ROMAN.length ? ROMAN[amplifier] : String.valueOf(amplifier + 1);
        return new String[] { BoxConfig.potionShowLevel ? name + " " + level : name,
                BoxConfig.potionShowDuration ? HudFormat.duration(ticks) : "" };
    }
}
