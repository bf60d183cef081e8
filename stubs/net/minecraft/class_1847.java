// Stand-in for Minecraft's Potions (class_1847): the potion the menu's icon uses.
package net.minecraft;

public final class class_1847 {
    public static final class_1847 field_8978 = new class_1847("potion_8978");

    private final String name;

    private class_1847(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
