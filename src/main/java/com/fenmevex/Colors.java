package com.fenmevex;

import com.fenmevex.util.ColorMath;

/** Resolved RGB colours of the configurable elements; each follows its hex or, when on, the rainbow. */
public final class Colors {
    private Colors() {}

    /** Parses "RRGGBB" (with or without '#'); the fallback for anything else. */
    public static int parseHex(String hex, int fallback) { return ColorMath.hexToRgb(hex, fallback); }

    public static int accentRgb() { return pick(BoxConfig.accentRainbow, BoxConfig.accentHex, 0x00E5FF); }

    public static int auraRgb() { return pick(BoxConfig.auraRainbow, BoxConfig.auraHex, 0x00E5FF); }

    public static int ringRgb() { return pick(BoxConfig.ringRainbow, BoxConfig.ringHex, 0x00E5FF); }

    public static int hitboxRgb() { return pick(BoxConfig.hitboxRainbow, BoxConfig.hitboxHex, 0xFF4040); }

    public static int hitColorRgb() { return pick(BoxConfig.hitColorRainbow, BoxConfig.hitColorHex, 0xFF3C3C); }

    public static int crosshairRgb() { return pick(BoxConfig.crosshairRainbow, BoxConfig.crosshairHex, 0xFFFFFF); }

    /**
     * With the rainbow on, the hex is ignored; all rainbow elements read the same clock, so they
     * share one hue at any moment.
     */
    private static int pick(boolean rainbow, String hex, int fallback) {
        return rainbow ? rainbowRgb(System.currentTimeMillis()) : parseHex(hex, fallback);
    }

    /** Full-saturation hue that goes round once every 4 s at rainbowSpeed 1. */
    static int rainbowRgb(long millis) {
        // At speed 1, 1000 ms gives hue 0.25, and speed 2 halves the lap to 2 s. A negative speed
        // is clamped to 0, which freezes the hue at 0.
        double hue = (millis * Math.max(0.0, BoxConfig.rainbowSpeed) / 4000.0) % 1.0;
        return ColorMath.hsbToRgb((float) hue, 1f, 1f);
    }
}
