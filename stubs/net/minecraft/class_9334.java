// Stand-in for Minecraft's DataComponentTypes (class_9334).
package net.minecraft;

public final class class_9334 {
    private class_9334() {}

    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
}
