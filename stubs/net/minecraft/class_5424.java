// Stand-in for Minecraft's LunarWorldView (class_5424): a mixin target (the sky angle), nothing to run here.
package net.minecraft;

public interface class_5424 {
}
