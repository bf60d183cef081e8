package com.fenmevex.util;

/**
 * Idle logo splash: a circular mark centered on screen whose size is relative
 * to the window, so it reads at any resolution.
 *
 * <p>Pure hit-test + easing math; this only decides <em>where</em> the click
 * lands and <em>how</em> the fade reads.</p>
 */
public final class LogoSplash {

    /** Diameter is the smaller of the width and height divided by this. */
    public static final int FRACTION = 5;

    /** Fade-in length, so the logo eases in instead of popping. */
    public static final long FADE_MS = 250;

    /** Resting opacity. Full opacity on hover. */
    public static final float IDLE_ALPHA = 0.55f;

    private LogoSplash() {}

    /** Diameter of the circle for the given window: smaller of the two sides / {@link #FRACTION}. */
    public static int size(int screenW, int screenH) {
        // Integer division; a 1920 by 1080 window gives 216, and sides under 5 give 0.
        return Math.min(screenW, screenH) / FRACTION;
    }

    /** {@code [x, y, size]} of the centered circle's bounding box (top-left + edge). */
    public static int[] rect(int screenW, int screenH) {
        int s = size(screenW, screenH);
        return new int[] { (screenW - s) / 2, (screenH - s) / 2, s };
    }

    /** True when {@code (mx, my)} lands inside the centered circle. */
    public static boolean contains(int screenW, int screenH, double mx, double my) {
        int s = size(screenW, screenH);
        double r = s / 2.0;
        // Integer halving matches rect, so the hit circle lines up with the drawn box on odd
        // sizes.
        double cx = (screenW - s) / 2 + r;
        double cy = (screenH - s) / 2 + r;
        double dx = mx - cx;
        double dy = my - cy;
        // With size 0 the radius is 0, so only the exact center hits.
        return dx * dx + dy * dy <= r * r;
    }

    /**
     * Fade-in progress at {@code now} for a logo shown since {@code shownAt}, as a
     * 0..1 multiplier (cubic ease-out), clamped outside the fade window.
     */
    public static float fadeIn(long now, long shownAt) {
        // A shownAt in the future gives a negative p and so 0; at 125 ms p is 0.5 and the result
        // is 0.875.
        float p = (now - shownAt) / (float) FADE_MS;
        if (p >= 1f) return 1f;
        if (p <= 0f) return 0f;
        return 1f - (float) Math.pow(1f - p, 3.0);
    }

    /** Fade-in applied to the base opacity (hover value), as the final alpha multiplier. */
    public static float alpha(boolean hovered, float fade) {
        return fade * (hovered ? 1f : IDLE_ALPHA);
    }
}
