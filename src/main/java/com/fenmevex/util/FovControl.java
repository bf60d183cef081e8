package com.fenmevex.util;

/**
 * The custom-FOV formula, kept free of Minecraft classes so it's unit-tested.
 * Either the custom FOV is forced as-is, or the adjusted vanilla FOV is scaled
 * by the ratio of the custom FOV to the vanilla option, so zoom and effects
 * keep working around the player's chosen base.
 */
public final class FovControl {
    public static final int MIN = 30;
    public static final int MAX = 110;

    private FovControl() {}

    /**
     * @param vanilla   the renderer's adjusted FOV
     * @param optionFov the player's vanilla FOV slider value (the "default" baseline)
     * @param target    the player's custom FOV, clamped to {@code [MIN,MAX]}
     * @param staticFov false scales the adjusted FOV to the custom base; true
     *                  forces a fixed target FOV
     */
    public static double apply(double vanilla, int optionFov, int target, boolean staticFov) {
        int t = Math.max(MIN, Math.min(MAX, target));
        // A non-positive option value would divide by zero, so the target is forced instead.
        if (staticFov || optionFov <= 0) return t;       // force the target, no zoom
        // Vanilla 70 with option 70 and target 90 gives 90; a zoom halving vanilla to 35 gives 45.
        return vanilla * t / optionFov;                  // keep zoom/effects, custom base
    }
}
