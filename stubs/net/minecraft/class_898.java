// Stand-in for Minecraft's EntityRenderDispatcher (class_898): a mixin target, nothing to run here.
package net.minecraft;

public class class_898 {
}
