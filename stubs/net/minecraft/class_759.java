// Stand-in for Minecraft's HeldItemRenderer (class_759): a mixin target, nothing to run here.
package net.minecraft;

public class class_759 {
}
