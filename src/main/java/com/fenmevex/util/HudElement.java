package com.fenmevex.util;

import com.fenmevex.BoxConfig;

import java.util.function.BooleanSupplier;

/**
 * One draggable HUD. Repositioning edits the shared {@link BoxConfig.HudPos};
 * the owner reads {@link #isEnabled()} and {@link #place(int,int,int,int)} back
 * so geometry stays in one place.
 */
public enum HudElement {
    /**
     * The key selects the stored position and style, so renaming a key orphans saved layout data.
     */
    TARGET("target", "Target HUD",   () -> BoxConfig.hudEnabled),
    SELF  ("self",   "Self HUD",     () -> BoxConfig.selfHudEnabled),
    KEYS  ("keys",   "Keystrokes",   () -> BoxConfig.keysHud),
    ARMOR ("armor",  "Armor",        () -> BoxConfig.armorHud),
    INVENTORY("inventory", "Inventory", () -> BoxConfig.invHud),
    POTIONS("potions", "Potions",    () -> BoxConfig.potionHud),
    FPS   ("fps",    "FPS",          () -> BoxConfig.fpsHud),
    CPS   ("cps",    "CPS",          () -> BoxConfig.cpsHud),
    COORDS("coords", "Coordinates",  () -> BoxConfig.coordsHud),
    PING  ("ping",   "Ping",         () -> BoxConfig.pingHud),
    SERVER("server", "Server IP",    () -> BoxConfig.ipHud),
    CLOCK ("clock",  "Clock",        () -> BoxConfig.clockHud),
    MEMORY("memory", "Memory",       () -> BoxConfig.memHud),
    SESSION("session", "Session",    () -> BoxConfig.sessionHud),
    GAME_TIME("gametime",  "Game time", () -> BoxConfig.gameTimeHud),
    SCOREBOARD("scoreboard", "Scoreboard", () -> BoxConfig.scoreboardHud),
    PLAYER("player", "Player model", () -> BoxConfig.playerModelHud),
    COMBO("combo", "Combo", () -> BoxConfig.comboHud),
    REACH("reach", "Reach", () -> BoxConfig.reachHud),
    TOTEM("totem", "Totem counter", () -> BoxConfig.totemHud),
    BREAK("break", "Break progress", () -> BoxConfig.breakHud),
    MUSIC("music", "Music",           () -> BoxConfig.musicHud);

    /** A report older than this means the element was not drawn this frame. */
    private static final long FRESH_MS = 500;

    /**
     * Stored scales are clamped again on read, so an out-of-range value in config still draws
     * between 0.5x and 3x.
     */
    public static final double MIN_SCALE = 0.5;
    public static final double MAX_SCALE = 3.0;

    public final String key;
    public final String label;
    private final BooleanSupplier enabled;

    private int lx, ly, lw, lh;
    private long lastDraw;

    HudElement(String key, String label, BooleanSupplier enabled) {
        this.key = key;
        this.label = label;
        this.enabled = enabled;
    }

    /**
     * Looked up on every call rather than cached, so replacing the config's position object is
     * picked up.
     */
    private BoxConfig.HudPos pos() { return BoxConfig.hud(key); }

    public boolean isEnabled() { return enabled.getAsBoolean(); }

    /** Visual preferences for this element. */
    public BoxConfig.HudStyle style() { return BoxConfig.style(key); }

    public double scale() {
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, pos().scale));
    }

    public void setScale(double scale) {
        pos().scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }

    /** Top-left origin of the normalized 0..1 position in the current viewport. */
    public int originX(int viewportW) { return (int) (pos().x * viewportW); }

    /**
     * Truncates toward zero; y 0.5 on a 479 px viewport gives 239.
     */
    public int originY(int viewportH) { return (int) (pos().y * viewportH); }

    /**
     * Owner callback: clamp the stored top-left position into the viewport and
     * report the element's actual drawn footprint, including its per-element scale.
     *
     * @return the resolved {@code {x, y}}
     */
    public int[] place(int viewportW, int viewportH, int w, int h) {
        double scale = scale();
        // Rounded up so the clamp below never lets a scaled edge spill past the viewport; 101 px
        // at 1.5x gives 152.
        int drawnW = (int) Math.ceil(w * scale);
        int drawnH = (int) Math.ceil(h * scale);
        // The inner max keeps the limit at 0 when the element is wider than the viewport, pinning
        // it to the left edge.
        int px = Math.max(0, Math.min(originX(viewportW), Math.max(0, viewportW - drawnW)));
        int py = Math.max(0, Math.min(originY(viewportH), Math.max(0, viewportH - drawnH)));
        report(px, py, drawnW, drawnH);
        return new int[] { px, py };
    }

    /** Owner callback: record where this element was drawn this frame. */
    public void report(int x, int y, int w, int h) {
        lx = x; ly = y; lw = w; lh = h;
        lastDraw = System.currentTimeMillis();
    }

    /** Hit-test only elements that are enabled AND visibly on screen right now. */
    public boolean isDraggable() {
        // Without the freshness check an element that stopped drawing would stay grabbable at its
        // last box.
        return isEnabled() && lw > 0 && lh > 0
                && System.currentTimeMillis() - lastDraw < FRESH_MS;
    }

    public boolean contains(double mx, double my) {
        // Half-open box, so the right and bottom edge pixels are outside.
        return mx >= lx && mx < lx + lw && my >= ly && my < ly + lh;
    }

    public int x() { return lx; }
    public int y() { return ly; }
    public int width() { return lw; }
    public int height() { return lh; }

    /** Drag handler: place so the element tracks the cursor, clamped to the
     *  viewport so it can never be dragged fully off-screen. */
    public void moveTo(int x, int y, int viewportW, int viewportH) {
        if (viewportW <= 0 || viewportH <= 0) return;
        // Clamps using the last drawn size, so it is only accurate after a report for this frame.
        int maxX = Math.max(0, viewportW - lw);
        int maxY = Math.max(0, viewportH - lh);
        x = Math.max(0, Math.min(x, maxX));
        y = Math.max(0, Math.min(y, maxY));
        // Stored as a fraction so the position survives window resizes.
        pos().x = (double) x / viewportW;
        pos().y = (double) y / viewportH;
    }
}
