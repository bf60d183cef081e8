// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static double method_15385(double value) { return value - Math.floor(value); }
}
