package com.fenmevex.util;

/** Escala de la interfaz propia, independiente de la escala de GUI del juego. */
public final class UiScale {

    private static final double BASE = 2.0;

    private UiScale() {
    }

    /** Multiplicador para todo el texto y los paddings del panel/galeria. */
    public static double factor() {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        double mcFactor = mc.method_22683().method_4495();
        // A non-positive scale would divide to infinity or flip sign, so it is treated as 1.
        if (mcFactor <= 0) mcFactor = 1;
        // The game's scale is cancelled out, so panels look as they would at GUI scale 2; at scale
        // 4 the factor is 0.5.
        double f = BASE / mcFactor;
        return Math.max(0.25, Math.min(4.0, f)); // topes: nada de 0 ni de absurdos
    }
}
