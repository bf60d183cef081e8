// Stand-in for Minecraft's Potions (class_1847): the potion the menu's icon uses, as a registry entry
// of the potion's name.
package net.minecraft;

public final class class_1847 {
    private class_1847() {}

    public static final class_6880<String> field_8978 = class_6880.method_40223("potion_8978");
}
