// Stand-in for Minecraft's GameRenderer (class_757): the camera and the overlay texture.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();
    private final class_4608 overlay = new class_4608();

    public class_4184 method_19418() { return camera; }

    public class_4608 method_22975() { return overlay; }
}
