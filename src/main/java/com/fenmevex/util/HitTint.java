package com.fenmevex.util;

/**
 * Target color for the player model's hurt overlay, packed as ABGR.
 */
public final class HitTint {

    /** Vanilla hurt color in ABGR: red at alpha 0xB2. */
    public static final int VANILLA = 0xB20000FF;

    /** Rows of the overlay texture that hold the hurt colour. */
    public static final int HURT_ROWS = 8;

    public static final int SIZE = 16;

    private HitTint() {}

    /**
     * Packs an opacity in [0,1] and 24-bit RRGGBB into a 32-bit ABGR value.
     */
    public static int abgr(int rgb, double opacity) {
        // Opacity is clamped before scaling, so 1.5 gives 255 and -1 gives 0; 0.7 rounds to 179.
        int a = (int) Math.round(Math.max(0.0, Math.min(1.0, opacity)) * 255.0);
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        // Red goes in the low byte and blue in bits 16 to 23; for example 0xFF8000 at opacity 1
        // gives 0xFF0080FF.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }

    /**
     * The hurt color to paint: the configured {@code rgb} + {@code opacity}
     * when enabled, otherwise the vanilla color.
     */
    public static int desired(boolean enabled, int rgb, double opacity) {
        return enabled ? abgr(rgb, opacity) : VANILLA;
    }
}
