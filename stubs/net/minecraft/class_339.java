// Stand-in for Minecraft's ClickableWidget (class_339): a positioned, visible, clickable widget.
package net.minecraft;

public abstract class class_339 implements class_364 {
    protected int x, y, width, height;
    public boolean field_22764 = true; // visible
    protected class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public void method_46421(int x) { this.x = x; }

    public void method_46419(int y) { this.y = y; }

    public void method_25358(int width) { this.width = width; }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public int method_25368() { return width; }

    public int method_25364() { return height; }

    public void method_25355(class_2561 message) { this.message = message; }

    public class_2561 method_25369() { return message; }

    @Override public void method_25365(boolean focused) { this.focused = focused; }

    @Override public boolean method_25370() { return focused; }

    protected boolean within(double mx, double my) {
        return field_22764 && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /**
     * Any mouse button counts and no click sound plays, whereas Minecraft's widget accepts only
     * valid buttons (left by default) and plays its click sound.
     */
    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        if (!within(click.comp_4798(), click.comp_4799())) return false;
        onClick(click);
        return true;
    }

    protected void onClick(class_11909 click) {}

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (field_22764) renderWidget(ctx, mouseX, mouseY);
    }

    protected abstract void renderWidget(class_332 ctx, int mouseX, int mouseY);
}
