package com.fenmevex.util;

/**
 * MATH PURA DEL SWING DE BRAZO — sin tipos del render, para poder probarse sin
 * levantar el juego.
 */
public final class SwingMath {
    private SwingMath() {}

    /** sin(progress² · π). */
    public static float sinOfSquare(float progress) {
        // Starts slowly and peaks at progress √0.5 ≈ 0.71; zero at 0 and 1.
        return (float) Math.sin(progress * progress * Math.PI);
    }

    /** sin(√progress · π). */
    public static float sinOfSqrt(float progress) {
        // Rises quickly and peaks at progress 0.25; zero at 0 and 1.
        return (float) Math.sin(Math.sqrt(progress) * Math.PI);
    }

    /**
     * Los 4 ángulos (en grados) del brazo para un progreso 0..1 y una
     * amplitud dada — side ±1 espeja el resultado.
     */
    public static float[] angles(float progress, int side, float amplitude) {
        float inner = sinOfSquare(progress) * amplitude;
        float outer = sinOfSqrt(progress) * amplitude;
        return new float[] {
                side * (45f + inner * -20f),
                side * (outer * -20f),
                outer * -80f,
                side * -45f
        };
    }
}
