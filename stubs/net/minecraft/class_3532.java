// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static double method_15385(double value) { return value - Math.floor(value); }

    /** The angle in degrees wrapped into [-180, 180). */
    public static float method_15393(float degrees) {
        float f = degrees % 360f;
        if (f >= 180f) f -= 360f;
        if (f < -180f) f += 360f;
        return f;
    }
}
