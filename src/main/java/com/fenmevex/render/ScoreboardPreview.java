package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.ScoreboardLines;
import com.fenmevex.util.UiScale;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_8646;
import net.minecraft.class_9011;
import net.minecraft.class_9779;

/**
 * The sidebar objective as a movable panel: its title, then up to 15 lines with their scores. In
 * the layout editor, with no sidebar shown, the sample lines stand in.
 */
public final class ScoreboardPreview {
    private static final int PAD = 4;
    private static final int LINE = 9;
    /** Vanilla's red for sidebar scores. */
    private static final int SCORE_COLOR = 0xFFFF5555;

    private ScoreboardPreview() {}

    /**
     * Draws the panel under the UI-scale matrix; returns early when disabled, with no player or
     * world, while the HUD is hidden, or with no sidebar outside the layout editor.
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.scoreboardHud) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        class_269 scoreboard = mc.field_1687.method_8428();
        // This is only the sidebar slot's objective. It is null when no sidebar is set.
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        String title;
        List<ScoreboardLines.Line> lines;
        if (objective != null) {
            title = objective.method_1114().getString();
            List<ScoreboardLines.Line> ascending = new ArrayList<>();
            for (class_9011 e : scoreboard.method_1184(objective)) {
                // As the game's sidebar shows it: the entry's name between its holder's team prefix and suffix.
                String name = class_268.method_1142(scoreboard.method_1164(e.comp_2127()), e.method_55387())
                        .getString();
                ascending.add(new ScoreboardLines.Line(name, e.comp_2128()));
            }
            // The lines reach visible in ascending score order. List.sort is stable, so equal
            // scores keep their entry order.
            ascending.sort(Comparator.comparingInt(ScoreboardLines.Line::score));
            lines = ScoreboardLines.visible(ascending);
        } else if (mc.field_1755 instanceof BoxClientGui) {
            title = HudElement.SCOREBOARD.label;
            lines = ScoreboardLines.visible(ScoreboardLines.sample());
        } else {
            return;
        }

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        class_327 tr = mc.field_1772;
        boolean numbers = BoxConfig.scoreboardNumbers;
        // As wide as the widest of the title and the lines, each line's score after a 6 px gap.
        int inner = tr.method_1727(title);
        for (ScoreboardLines.Line l : lines) {
            // A 40 px name with the score "15" at 11 px needs 40 + 6 + 11 = 57.
            int w = tr.method_1727(l.name()) + (numbers ? 6 + tr.method_1727(String.valueOf(l.score())) : 0);
            inner = Math.max(inner, w);
        }
        int width = inner + PAD * 2;
        // Title row, a 2 px gap, then one 9 px row a line.
        int height = PAD + LINE + 2 + lines.size() * LINE + PAD;
        HudElement el = HudElement.SCOREBOARD;
        int[] off = el.place(screenW, screenH, width, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + width, y + height);

        // The title is centred with integer division, so an odd leftover pixel falls on the right.
        HudWidgets.text(ctx, tr, el, title, x + (width - tr.method_1727(title)) / 2, y + PAD, HudWidgets.accent(el));
        int ly = y + PAD + LINE + 2;
        for (ScoreboardLines.Line l : lines) {
            HudWidgets.text(ctx, tr, el, l.name(), x + PAD, ly, HudWidgets.textColor(el));
            if (numbers) {
                String s = String.valueOf(l.score());
                // Scores are right-aligned, PAD in from the panel's right edge.
                HudWidgets.text(ctx, tr, el, s, x + width - PAD - tr.method_1727(s), ly, SCORE_COLOR);
            }
            ly += LINE;
        }

        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    /** Fabric's sidebar layer: vanilla's sidebar only while this scoreboard HUD is off. */
    public static net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement sidebar(
            net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement vanilla) {
        // The setting is read on every frame, so a toggle takes effect at once. While this panel
        // is on, vanilla's sidebar is not drawn, so it never shows twice.
        return (ctx, tick) -> {
            if (!BoxConfig.scoreboardHud) vanilla.render(ctx, tick);
        };
    }
}
