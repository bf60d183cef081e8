package com.fenmevex;

/**
 * The dark panel palette. Accent follows the configured accent color.
 */
public final class Theme {
    // background gradient behind the panel
    public static final int BG_TOP = 0xF21B1B28;
    /**
     * Colors are ARGB ints. An alpha of 0xF2 is 242 of 255, about 95%, so the panel is almost
     * opaque.
     */
    public static final int BG_BOT = 0xF20D0D15;

    // header strip gradient
    public static final int HEADER_TOP = 0xFF20202F;
    public static final int HEADER_BOT = 0xFF161620;

    // solid fills
    public static final int SURFACE     = 0xFF1C1C28;
    public static final int SURFACE_HI  = 0xFF262634;
    public static final int TRACK       = 0xFF2A2A38;
    /**
     * An alpha of 0x90 is 144 of 255, about 56%. LINE uses 0x33, about 20% white.
     */
    public static final int SHADOW      = 0x90000000;
    public static final int LINE        = 0x33FFFFFF;

    // text
    public static final int TXT         = 0xFFECECF6;
    public static final int TXT_DIM     = 0xFFB2B2C2;
    public static final int TXT_FAINT   = 0x80FFFFFF;

    /**
     * Constants and static helpers only.
     */
    private Theme() {}

    /** Accent as a plain RGB number. */
    public static int accentRgb() { return Colors.accentRgb(); }

    /** Accent with full alpha, ready to draw. */
    public static int accent() { return 0xFF000000 | accentRgb(); }

    /** Accent with a custom alpha. */
    public static int accentA(int alpha) { return ((alpha & 0xFF) << 24) | accentRgb(); }
}
