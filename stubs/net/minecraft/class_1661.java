// Stand-in for Minecraft's PlayerInventory (class_1661): the player's 36 main slots (0-8 the hotbar).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] main = new class_1799[36];

    public class_1661() { Arrays.fill(main, class_1799.field_8037); }

    /**
     * 36 here; the game's size also counts armor and offhand slots.
     */
    public int method_5439() { return main.length; }

    public class_1799 method_5438(int slot) { return main[slot]; }

    public void method_5447(int slot, class_1799 stack) { main[slot] = stack; }
}
