// Stand-in for Minecraft's WorldRenderer (class_761): a mixin target, nothing to run here.
package net.minecraft;

public class class_761 {
}
