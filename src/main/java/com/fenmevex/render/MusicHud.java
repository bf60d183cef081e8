package com.fenmevex.render;

import com.fenmevex.BoxConfig;
import com.fenmevex.Theme;
import com.fenmevex.gui.BoxClientGui;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.MediaBridge;
import com.fenmevex.util.MusicState;
import com.fenmevex.util.UiScale;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Now playing, from the OS media session: a play or pause mark and the title, the artist, and a
 * progress bar with the position and length.
 */
public final class MusicHud {
    private static final int PAD = 6;
    private static final int WIDTH = 160;
    /** Shown in the layout editor while no session is there, so the widget can be placed. */
    private static final String SAMPLE = "Song title|Artist|Paused|83000|215000";
    /**
     * Each glyph is 5 wide and 7 high; the title starts 9 px right, leaving a 4 px gap.
     */
    private static final String[] PLAY = { "#    ", "##   ", "###  ", "#### ", "###  ", "##   ", "#    " };
    private static final String[] PAUSE = { "## ##", "## ##", "## ##", "## ##", "## ##", "## ##", "## ##" };

    private MusicHud() {}

    /**
     * Draws the widget under the UI-scale matrix; returns early when disabled, with no player or
     * world, while the HUD is hidden, with no media session, or while nothing plays when
     * {@code musicHideIdle} is on (except in the layout editor).
     */
    public static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!BoxConfig.musicHud) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) return;

        long now = System.currentTimeMillis();
        MusicState s = MediaBridge.state();
        boolean editing = mc.field_1755 instanceof BoxClientGui;
        // No session draws nothing; a paused track counts as nothing playing.
        if (!editing && (!s.present || !s.playing && BoxConfig.musicHideIdle)) return;
        // The sample is parsed against the current time, like a live state.
        if (!s.present && editing) s = MusicState.parse(SAMPLE, now);

        double factor = UiScale.factor();
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) factor, (float) factor);
        int screenW = (int) (ctx.method_51421() / factor);
        int screenH = (int) (ctx.method_51443() / factor);

        // The artist row needs a session, the option and a non-empty artist.
        boolean artist = s.present && BoxConfig.musicShowArtist && !s.artist.isEmpty();
        boolean progress = s.present && BoxConfig.musicShowProgress;
        // Title row, then a 10 px artist row, then a 4 px gap, the 3 px bar, 3 px and the times row.
        int height = PAD + 9 + (artist ? 10 : 0) + (progress ? 4 + 3 + 3 + 9 : 0) + PAD;
        HudElement el = HudElement.MUSIC;
        int[] off = el.place(screenW, screenH, WIDTH, height);
        int x = off[0];
        int y = off[1];
        HudWidgets.applyScale(ctx, el, x, y);
        HudWidgets.panel(ctx, el, x, y, x + WIDTH, y + height);

        class_327 tr = mc.field_1772;
        int left = x + PAD;
        int right = x + WIDTH - PAD;
        int row = y + PAD;
        if (s.present) {
            HudWidgets.icon(ctx, left, row, s.playing ? PLAY : PAUSE, HudWidgets.accent(el));
            int tx = left + 9;
            HudWidgets.text(ctx, tr, el, tr.method_27523(s.title, right - tx), tx, row, HudWidgets.textColor(el));
        }
        // The row advances even with no session, so the layout matches the height.
        row += 9;
        if (artist) {
            // A 1 px gap plus the 9 px line make the 10 px artist row.
            row += 1;
            HudWidgets.text(ctx, tr, el, tr.method_27523(s.artist, right - left), left, row, Theme.TXT_DIM);
            row += 9;
        }
        if (progress) {
            row += 4;
            int r = el.style().rounded ? 1 : 0;
            HudWidgets.roundedRect(ctx, left, row, right, row + 3, r, Theme.TRACK);
            HudWidgets.roundedRect(ctx, left, row, left + Math.round((right - left) * s.progress(now)), row + 3, r,
                    HudWidgets.accent(el));
            // Steps past the 3 px bar and a 3 px gap.
            row += 6;
            String end = MusicState.clock(s.endMs);
            HudWidgets.text(ctx, tr, el, MusicState.clock(s.positionAt(now)), left, row, Theme.TXT_DIM);
            // The length is right-aligned against the padding.
            HudWidgets.text(ctx, tr, el, end, right - tr.method_1727(end), row, Theme.TXT_DIM);
        }

        // Text flushes as it draws; this draws any fills still queued.
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }
}
