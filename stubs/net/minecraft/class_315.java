// Stand-in for Minecraft's GameOptions (class_315): the options and key bindings the project reads.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * All ten binds go in the misc group, unlike the game, where movement keys have a movement group
 * and attack and use a gameplay group; nothing is read from an options file.
 */
public class class_315 {
    public boolean field_1842; // hudHidden
    public boolean field_1914; // smoothCameraEnabled
    public final class_304 field_1894 = vanilla("key.forward", GLFW.GLFW_KEY_W);
    public final class_304 field_1913 = vanilla("key.left", GLFW.GLFW_KEY_A);
    public final class_304 field_1881 = vanilla("key.back", GLFW.GLFW_KEY_S);
    public final class_304 field_1849 = vanilla("key.right", GLFW.GLFW_KEY_D);
    public final class_304 field_1903 = vanilla("key.jump", GLFW.GLFW_KEY_SPACE);
    public final class_304 field_1832 = vanilla("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    public final class_304 field_1867 = vanilla("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    public final class_304 field_1835 = vanilla("key.screenshot", GLFW.GLFW_KEY_F2);
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672,
            GLFW.GLFW_MOUSE_BUTTON_LEFT, class_304.class_11900.field_62556);
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672,
            GLFW.GLFW_MOUSE_BUTTON_RIGHT, class_304.class_11900.field_62556);
    private final class_7172<Double> gamma = new class_7172<>(0.5);
    private final class_7172<Integer> fov = new class_7172<>(70);
    private class_5498 perspective = class_5498.field_26664;

    private static class_304 vanilla(String name, int code) {
        return new class_304(name, class_3675.class_307.field_1668, code, class_304.class_11900.field_62556);
    }

    public class_7172<Double> method_42473() { return gamma; }

    public class_7172<Integer> method_41808() { return fov; }

    public class_5498 method_31044() { return perspective; }

    public void method_31043(class_5498 perspective) { this.perspective = perspective; }
}
