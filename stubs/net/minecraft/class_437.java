// Stand-in for Minecraft's Screen (class_437): init at the scaled window size, child widgets that
// get clicks, keys and typing through the focused one, and Esc to close.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 implements class_364 {
    protected final class_2561 field_22785; // title
    protected class_310 field_22787;        // client
    public int field_22789, field_22790;    // width, height
    protected class_327 field_22793;        // textRenderer
    private final List<class_339> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Host: (re)initialises the screen for a client and a scaled size. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<class_339> children() { return children; }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_339 c : children) c.method_25394(ctx, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    public void method_25395(class_364 element) {
        if (focused != null && focused != element) focused.method_25365(false);
        focused = element;
    }

    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 c : children) {
            if (c.method_25402(click, doubled)) {
                method_25395(c);
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    public boolean method_25403(class_11909 click, double dx, double dy) { return false; }

    public boolean method_25406(class_11909 click) { return false; }

    @Override public boolean method_25404(class_11908 input) {
        // Esc closes even when method_25421 gives false, whereas Minecraft checks it first and
        // also moves focus with Tab and arrow keys.
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(input);
    }

    @Override public boolean method_25400(class_11905 input) { return focused != null && focused.method_25400(input); }

    public void method_25419() { field_22787.method_1507(null); }

    public boolean method_25421() { return true; }
}
