// Stand-in for Minecraft's PotionContentsComponent (class_1844): the potion a stack holds.
package net.minecraft;

public record class_1844(class_6880<?> potion) {
}
