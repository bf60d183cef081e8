/*
 * Draws compact stat chips on the HUD each frame, such as frame rate, clicks, coordinates, ping,
 * memory, totems and block-break progress. onHudRender returns early when there is no player or
 * world, when the HUD-hidden flag is set, or when no chip element is enabled. Otherwise it scales
 * the pose by the UI factor, builds a label and value for each chip whose config flag is set, and
 * hands them to chip. chip measures the panel, asks the element for its position and draws the
 * panel, icon, text and bar. The pose push and pop must pair up, and GuiBatch.flush runs before
 * items are drawn and at the end.
 */
package com.fenmevex.render;

import com.fenmevex.BoxClientMod;
import com.fenmevex.BoxConfig;
import com.fenmevex.Theme;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.mixin.InteractionManagerAccessor;
import com.fenmevex.util.ClickTracker;
import com.fenmevex.util.HitStats;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.HudFormat;
import com.fenmevex.util.UiScale;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.joml.Matrix3x2fStack;

/** Compact stat HUDs: one chip per chip element, each placed by its own {@link HudElement}. */
public final class ChipHud {
    /** Compass points from yaw 0 (south) in 45 degree steps. */
    private static final String[] FACING = { "S", "SW", "W", "NW", "N", "NE", "E", "SE" };
    /**
     * Used only for the early return when nothing is enabled; the drawing order comes from the
     * if-chain in onHudRender.
     */
    private static final HudElement[] CHIPS = { HudElement.FPS, HudElement.CPS, HudElement.COORDS,
            HudElement.PING, HudElement.SERVER, HudElement.CLOCK, HudElement.MEMORY, HudElement.SESSION,
            HudElement.GAME_TIME, HudElement.COMBO, HudElement.REACH, HudElement.TOTEM, HudElement.BREAK };

    private ChipHud() {
    }

    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        // Skip while no player or world exists or while the HUD-hidden flag is set.
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;
        class_746 player = mc.field_1724;
        boolean any = false;
        for (HudElement el : CHIPS) any |= el.isEnabled();
        if (!any) return;
        // In the layout editor, chips with nothing live to show still draw, so they can be placed.
        boolean editing = mc.field_1755 instanceof BoxClientGui;

        // All chip coordinates below are in units scaled down by this factor; chip divides the
        // screen size by the same factor, so the placement matches the scaled pose.
        double uf = UiScale.factor();
        Matrix3x2fStack pose = ctx.method_51448();
        pose.pushMatrix();
        pose.scale((float) uf, (float) uf);

        class_327 tr = mc.field_1772;
        if (BoxConfig.fpsHud) {
            int fps = mc.method_47599();
            chip(ctx, tr, HudElement.FPS, "FPS", String.valueOf(fps));
        }
        if (BoxConfig.cpsHud) {
            // With right clicks shown this reads like "12 | 4".
            String cps = ClickTracker.leftCps() + (BoxConfig.cpsShowRight ? " | " + ClickTracker.rightCps() : "");
            chip(ctx, tr, HudElement.CPS, "CPS", cps);
        }
        if (BoxConfig.coordsHud) {
            // Floor before the cast so negative positions round down: -0.5 gives -1, where a plain
            // cast would give 0.
            String xyz = (int) Math.floor(player.method_23317()) + ", " + (int) Math.floor(player.method_23318())
                    + ", " + (int) Math.floor(player.method_23321());
            if (BoxConfig.coordsShowFacing) xyz += " " + facing(player.method_36454());
            chip(ctx, tr, HudElement.COORDS, "XYZ", xyz);
        }
        if (BoxConfig.pingHud) {
            class_634 handler = mc.method_1562();
            class_640 entry = handler == null ? null : handler.method_2871(player.method_5667());
            // With no handler or no list entry for the player, this shows "0 ms".
            chip(ctx, tr, HudElement.PING, "Ping", (entry == null ? 0 : entry.method_2959()) + " ms");
        }
        if (BoxConfig.ipHud) {
            class_642 server = mc.method_1558();
            chip(ctx, tr, HudElement.SERVER, "IP", server == null ? "Singleplayer" : server.field_3761);
        }
        if (BoxConfig.clockHud) {
            String pattern = BoxConfig.clock24 ? "HH:mm" : "h:mm a";
            chip(ctx, tr, HudElement.CLOCK, "Time",
                    LocalTime.now().format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH)));
        }
        if (BoxConfig.memHud) {
            Runtime rt = Runtime.getRuntime();
            // Shifting by 20 turns bytes into whole mebibytes.
            long used = (rt.totalMemory() - rt.freeMemory()) >> 20;
            long max = rt.maxMemory() >> 20;
            // Math.max keeps a zero max from dividing by zero; used 512 of max 2048 gives "25%".
            String pct = used * 100 / Math.max(1, max) + "%";
            chip(ctx, tr, HudElement.MEMORY, "Mem", BoxConfig.memPercentOnly ? pct : pct + " " + used + "/" + max + "MB");
        }
        if (BoxConfig.sessionHud) {
            // 50 ms to a game tick, the unit HudFormat counts in.
            int ticks = (int) ((System.currentTimeMillis() - BoxClientMod.SESSION_START) / 50);
            chip(ctx, tr, HudElement.SESSION, "Session", HudFormat.duration(ticks));
        }
        if (BoxConfig.gameTimeHud) {
            chip(ctx, tr, HudElement.GAME_TIME, "Game", gameTime(mc.field_1687.method_8532()));
        }
        if (BoxConfig.comboHud) {
            chip(ctx, tr, HudElement.COMBO, "Combo", String.valueOf(HitStats.combo()));
        }
        double reach = HitStats.lastReach();
        // Nothing to show before the first confirmed hit.
        if (BoxConfig.reachHud && (reach >= 0 || editing)) {
            // Negative reach is clamped to 0, so the editor shows a placeholder; with
            // reachDecimals 2 the format is "%.2f", giving "3.14".
            chip(ctx, tr, HudElement.REACH, "Reach",
                    String.format("%." + BoxConfig.reachDecimals + "f", Math.max(0, reach)));
        }
        if (BoxConfig.totemHud) {
            class_1661 inv = player.method_31548();
            int totems = 0;
            // Adds up the stack counts of every matching item across all inventory slots.
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 stack = inv.method_5438(i);
                if (stack.method_7909() == class_1802.field_8288) totems += stack.method_7947();
            }
            if (totems > 0 || !BoxConfig.totemHideEmpty || editing) {
                // A fresh stack is built only to serve as the icon.
                class_1799 icon = BoxConfig.totemShowIcon ? new class_1799(class_1802.field_8288) : null;
                chip(ctx, tr, HudElement.TOTEM, icon, "Totems", String.valueOf(totems), -1);
            }
        }
        // Reads 0 when field_1761 is null; otherwise the accessor cast exposes the stored
        // progress.
        float progress = mc.field_1761 == null ? 0 : ((InteractionManagerAccessor) mc.field_1761).boxclient$getBreakingProgress();
        // Shown while a block is being broken.
        if (BoxConfig.breakHud && (progress > 0 || editing)) {
            // When the percent is hidden the value is empty, so chip draws no value text and adds
            // no gap before the bar.
            chip(ctx, tr, HudElement.BREAK, null, "Break",
                    BoxConfig.breakShowPercent ? Math.round(progress * 100) + "%" : "",
                    BoxConfig.breakShowBar ? progress : -1);
        }

        // Pops the scale pushed at the top of this method; the flush then draws any fills still
        // queued.
        pose.popMatrix();
        GuiBatch.flush();
    }

    /** Compass point of a yaw, in eight 45 degree sectors centred on each point. */
    static String facing(float yaw) {
        // Yaw 100 gives 2.22, which rounds to 2 and reads "W". Yaw -100 rounds to -2, and floorMod
        // maps that to 6, "E". Yaw 360 wraps to "S".
        return FACING[Math.floorMod(Math.round(yaw / 45f), 8)];
    }

    /** The world's time of day as a 24-hour clock: tick 0 is 06:00, 6000 noon, 18000 midnight. */
    static String gameTime(long timeOfDay) {
        // Adding 6000 puts tick 0 at 06:00; 18000 becomes 24000 and wraps to 00:00. floorMod keeps
        // negative times in range.
        long t = Math.floorMod(timeOfDay + 6000, 24000L);
        // Each 1000 ticks is one hour; t 6500 gives hour 6 and 500*60/1000 = 30 minutes, so
        // "06:30".
        return String.format("%02d:%02d", t / 1000, t % 1000 * 60 / 1000);
    }

    private static void chip(class_332 ctx, class_327 tr, HudElement el, String label, String value) {
        // Plain chips have no icon and pass -1 for no bar.
        chip(ctx, tr, el, null, label, value, -1);
    }

    /**
     * Draws a chip at its element's place: an optional item icon, the label (when the element's
     * style shows it), the value and an optional progress bar (0 to 1; negative for none).
     */
    private static void chip(class_332 ctx, class_327 tr, HudElement el, class_1799 icon, String label,
                             String value, float bar) {
        int padX = 6;
        int h = 14;
        // An item icon is 16 high, so a chip with one grows to 18.
        if (icon != null) h = 18;
        int iw = icon == null ? 0 : 18;
        int lw = el.style().label ? tr.method_1727(label) + 6 : 0;
        int vw = tr.method_1727(value);
        // The bar is 30 wide, plus a 6-pixel gap only when there is value text before it.
        int bw = bar < 0 ? 0 : 30 + (vw > 0 ? 6 : 0);
        // If the label measures 18 (so lw 24) and the value 12, with no icon or bar, the width is
        // 6+24+12+6 = 48.
        int w = padX + iw + lw + vw + bw + padX;

        double uf = UiScale.factor();
        // The screen size is divided by the UI factor to match the scaled pose; place returns the
        // x and y for a w by h panel.
        int[] at = el.place((int) (ctx.method_51421() / uf), (int) (ctx.method_51443() / uf), w, h);
        int x = at[0];
        int y = at[1];
        // The push is per chip, so the element's own scale from applyScale does not carry over to
        // the next chip.
        ctx.method_51448().pushMatrix();
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + w, y + h);
        int tx = x + padX;
        if (icon != null) {
            // Fills queued so far, including this panel, are submitted before the item is drawn.
            GuiBatch.flush();
            ctx.method_51427(icon, tx, y + 1);
        }
        // Centres the 8-high text: a height of 14 puts it 3 below the top, and 18 puts it 5 below.
        int ty = y + (h - 8) / 2;
        if (lw > 0) HudWidgets.text(ctx, tr, el, label, tx + iw, ty, HudWidgets.accent(el));
        if (vw > 0) HudWidgets.text(ctx, tr, el, value, tx + iw + lw, ty, HudWidgets.textColor(el));
        if (bar >= 0) {
            // The bar ends at the right padding and is drawn 4 high. The fill is clamped at 1, so
            // a progress of 0.5 fills 15 of the 30 pixels.
            int bx = x + w - padX - 30;
            GuiBatch.fill(ctx, bx, ty + 2, bx + 30, ty + 6, Theme.TRACK);
            GuiBatch.fill(ctx, bx, ty + 2, bx + Math.round(30 * Math.min(1f, bar)), ty + 6, HudWidgets.accent(el));
        }
        ctx.method_51448().popMatrix();
    }
}
