package com.fenmevex.util;

import com.fenmevex.Colors;

import java.util.Locale;

/**
 * The visual half of the extended nametags: the configurable backplate color
 * and the health readout.
 */
public final class NametagStyle {

    private NametagStyle() {}

    /** The backplate as an ARGB int: opacity over an {@code #RRGGBB} color. */
    public static int bgArgb(String hex, double opacity) {
        // An unparsable hex falls back to 0, black; the mask drops any alpha in the parsed value.
        int rgb = Colors.parseHex(hex, 0) & 0x00FFFFFF;
        int a = (int) Math.round(Math.max(0.0, Math.min(1.0, opacity)) * 255.0);
        // Opacity 0.5 rounds to 128, giving 0x80 in the top byte.
        return (a << 24) | rgb;
    }

    /**
     * The health line drawn under the name: a heart and the amount left. Whole
     * numbers read cleaner than "20.0"; fractional health keeps one decimal.
     */
    public static String healthLine(float health, float max) {
        float h = Math.max(0f, health);
        // Within 0.05 of a whole number prints as an integer, so 19.97 shows 20 and 19.9 shows
        // 19.9.
        String number = Math.abs(h - Math.round(h)) < 0.05f
                ? String.valueOf(Math.round(h))
                : String.format(Locale.ROOT, "%.1f", h);
        return "\u2764 " + number;
    }

    /**
     * Color for the health number, reusing the {@link HitRange#healthColor} ramp.
     * Returned as ARGB with alpha forced opaque.
     */
    public static int healthColor(float health, float max) {
        // A zero or negative max reads as full health.
        float ratio = max > 0f ? health / max : 1f;
        return 0xFF000000 | HitRange.healthColor(ratio);
    }
}
