// Stand-in for Minecraft's Mouse (class_312): the target of the project's click mixin; the host hands
// clicks to screens directly.
package net.minecraft;

public class class_312 {
}
