// Stand-in for Minecraft's Window (class_1041): framebuffer size and GUI scale factor.
package net.minecraft;

public class class_1041 {
    private final int width, height;
    private int scaleFactor;

    public class_1041(int width, int height, int scaleFactor) {
        this.width = width; this.height = height; this.scaleFactor = scaleFactor;
    }

    public int method_4495() { return scaleFactor; }

    public void method_15997(int scaleFactor) { this.scaleFactor = scaleFactor; }

    public int method_4489() { return width; }

    public int method_4506() { return height; }

    public int method_4486() { return (int) Math.ceil(width / (double) scaleFactor); }

    public int method_4502() { return (int) Math.ceil(height / (double) scaleFactor); }
}
