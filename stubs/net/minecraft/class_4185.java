// Stand-in for Minecraft's ButtonWidget (class_4185): a labelled button that runs its action on click.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    @Override protected void onClick(class_11909 click) { onPress.onPress(this); }

    /**
     * A flat box, lighter under the mouse, with a centred label, whereas Minecraft draws its
     * button sprites and greys inactive buttons.
     */
    @Override protected void renderWidget(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_25294(x, y, x + width, y + height, within(mouseX, mouseY) ? 0xFF5A5A6E : 0xFF3A3A48);
        class_327 tr = class_310.method_1551().field_1772;
        ctx.method_25300(tr, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }
}
