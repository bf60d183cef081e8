// Stand-in for Minecraft's Hand (class_1268): the hand an interaction is made with.
package net.minecraft;

public enum class_1268 {
    field_5808 // MAIN_HAND
}
