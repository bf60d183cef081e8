// Stand-in for Minecraft's TextFieldWidget (class_342): a one-line text field that types at its end.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = s -> true;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) set(text.substring(0, maxLength));
    }

    public void method_1890(Predicate<String> predicate) { this.predicate = predicate; }

    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

    public String method_1882() { return text; }

    public void method_1852(String text) {
        if (!predicate.test(text)) return;
        set(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    private void set(String text) {
        this.text = text;
        if (changedListener != null) changedListener.accept(text);
    }

    private void write(String s) {
        String next = text + s;
        if (next.length() > maxLength || !predicate.test(next)) return;
        set(next);
    }

    @Override public boolean method_25400(class_11905 input) {
        // Only control characters are refused here, whereas Minecraft's field also refuses the
        // section sign, which it reserves for formatting codes.
        if (!method_25370() || Character.isISOControl(input.comp_4793())) return false;
        write(new String(Character.toChars(input.comp_4793())));
        return true;
    }

    @Override public boolean method_25404(class_11908 input) {
        if (!method_25370()) return false;
        // Only Backspace is handled, whereas Minecraft's field also moves the cursor, deletes
        // forward, and takes select-all, copy, cut and paste.
        if (input.comp_4795() == GLFW.GLFW_KEY_BACKSPACE) {
            if (!text.isEmpty()) {
                String next = text.substring(0, text.length() - 1);
                if (predicate.test(next)) set(next);
            }
            return true;
        }
        return false;
    }

    @Override protected void renderWidget(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_25294(x, y, x + width, y + height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        ctx.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        ctx.method_25303(textRenderer, textRenderer.method_27523(text, width - 8), x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
