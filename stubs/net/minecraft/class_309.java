// Stand-in for Minecraft's Keyboard (class_309): the clipboard, kept as a string.
package net.minecraft;

public class class_309 {
    /**
     * In memory; the game uses the system clipboard.
     */
    private String clipboard = "";

    public void method_1455(String text) { clipboard = text; }

    public String method_1460() { return clipboard; }

    /**
     * Host: a key event (action 1 press, 0 release). An open screen takes presses; otherwise the
     * key binds on that key are pressed or released.
     */
    public void method_1466(int key, int action) {
        class_310 mc = class_310.method_1551();
        class_3675.class_306 k = class_3675.class_307.field_1668.method_1447(key);
        if (action == 1 && mc.field_1755 != null) {
            mc.field_1755.method_25404(new class_11908(key, 0, 0));
            return;
        }
        if (action == 1) class_304.method_1420(k);
        class_304.method_1416(k, action == 1);
    }
}
