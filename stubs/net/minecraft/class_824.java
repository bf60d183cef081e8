// Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): a mixin target, nothing to run here.
package net.minecraft;

public class class_824 {
}
