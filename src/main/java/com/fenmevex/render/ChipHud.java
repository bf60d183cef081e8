package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.Theme;
import com.fenmevex.util.ClickTracker;
import com.fenmevex.util.UiScale;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;

/** Top-left HUD: FPS readout and CPS counters, each in its own accent-striped chip. */
public final class InfoHud {

    private InfoHud() {
    }

    public static void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        // Skip while no player exists or while the HUD-hidden flag is set.
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        if (!BoxConfig.fpsHud && !BoxConfig.cpsHud) return;

        double uf = UiScale.factor();
        class_4587 pose = ctx.method_51448();
        // Push before scaling so the pop at the end restores the caller's transform; every return
        // after this point must pass that pop or the stack stays unbalanced.
        pose.method_22903();
        pose.method_22905((float) uf, (float) uf, 1.0F);

        class_327 tr = mc.field_1772;
        int x = 6;
        int y = 6;
        if (BoxConfig.fpsHud) {
            int fps = mc.method_47599();
            y = chip(ctx, tr, x, y, "FPS", String.valueOf(fps));
        }
        if (BoxConfig.cpsHud) {
            String cps = ClickTracker.leftCps() + " | " + ClickTracker.rightCps();
            y = chip(ctx, tr, x, y, "CPS", cps);
        }

        pose.method_22909();
    }

    /** Draws a rounded tinted chip; returns the y for the next chip. */
    private static int chip(class_332 ctx, class_327 tr, int x, int y, String label, String value) {
        int padX = 6;
        int h = 14;
        int lw = tr.method_1727(label);
        int vw = tr.method_1727(value);
        // Label and value are separated by a 6px gap, e.g. widths 18 and 12 give 6+18+6+12+6 = 48.
        int w = padX + lw + 6 + vw + padX;

        HudWidgets.roundedRect(ctx, x, y, x + w, y + h, 4, 0xE0101019);
        // A 2px accent stripe drawn over the chip's left edge.
        HudWidgets.roundedRect(ctx, x, y, x + 2, y + h, 1, Theme.accent());
        ctx.method_25303(tr, label, x + padX, y + 3, Theme.accent());
        ctx.method_25303(tr, value, x + padX + lw + 6, y + 3, 0xFFFFFFFF);
        // Leaves a 4px gap before the next chip.
        return y + h + 4;
    }
}
