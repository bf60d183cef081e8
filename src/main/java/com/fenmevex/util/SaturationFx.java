package com.fenmevex.util;

/** Efecto de saturación: no soportado en este build, render no hace nada. */
public final class SaturationFx {
    private SaturationFx() {}

    /**
     * Always false, so callers can skip the effect without checking a Platform flag.
     */
    public static boolean supported() {
        return false;
    }

    public static void render(float tickDelta) {
    }

}
