// Stand-in for Minecraft's Mouse (class_312): mouse button events from the window.
package net.minecraft;

public class class_312 {
    /**
     * Host: a button event (action 1 press, 0 release). Presses are left to an open screen; otherwise
     * the key binds on that button are pressed or released.
     */
    public void method_1601(long window, class_11910 input, int action) {
        class_3675.class_306 k = class_3675.class_307.field_1672.method_1447(input.comp_4801());
        if (action == 1 && class_310.method_1551().field_1755 != null) return;
        if (action == 1) class_304.method_1420(k);
        class_304.method_1416(k, action == 1);
    }
}
