package com.fenmevex.util;

/**
 * Curated enchantment-glint colour presets for cycling through, plus a
 * "Custom" bucket for any other colour. Pure (no Minecraft types) so it is
 * unit-tested.
 */
public final class GlintPresets {
    public static final String[] NAMES = {
            "Amber", "Emerald", "Ruby", "Sapphire", "Amethyst", "Gold", "Aqua", "Rose", "White"
    };
    public static final String[] HEX = {
            "FFB300", "2ECC71", "E0245E", "2D6BFF", "A64DFF", "FFD700", "00E5FF", "FF6EB4", "FFFFFF"
    };
    public static final String CUSTOM = "Custom";

    private GlintPresets() {}

    /** Normalise to trimmed uppercase hex (strip a leading '#'). */
    private static String norm(String hex) {
        // Null normalises to empty so it falls through as Custom.
        if (hex == null) return "";
        String h = hex.trim();
        if (h.startsWith("#")) h = h.substring(1);
        // toUpperCase uses the default locale; presets are plain hex so this only matters for odd
        // input.
        return h.toUpperCase();
    }

    /** Index of a hex value in {@link #HEX}, or -1 when it is a Custom colour. */
    public static int indexOf(String hex) {
        String h = norm(hex);
        for (int i = 0; i < HEX.length; i++) {
            if (HEX[i].equals(h)) return i;
        }
        return -1;
    }

    /** Preset name for a hex ({@value CUSTOM} when it isn't a preset). */
    public static String nameFor(String hex) {
        int i = indexOf(hex);
        return i < 0 ? CUSTOM : NAMES[i];
    }

    /** The next preset hex after {@code hex}, wrapping. Custom hexes restart at the first preset. */
    public static String next(String hex) {
        int i = indexOf(hex);
        // Custom gives -1, so (−1+1) restarts at index 0; the last preset wraps to 0.
        return HEX[(i + 1) % HEX.length];
    }
}
