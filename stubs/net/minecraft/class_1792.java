// Stand-in for Minecraft's Item (class_1792): an item type by name.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final String name;
    private final int maxDamage;

    public class_1792(String name, int maxDamage) { this.name = name; this.maxDamage = maxDamage; }

    public int method_7841() { return maxDamage; }

    @Override public class_1792 method_8389() { return this; }

    @Override public String toString() { return name; }
}
