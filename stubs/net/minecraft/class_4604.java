// Stand-in for Minecraft's Frustum (class_4604): only named by a mixin's handler.
package net.minecraft;

public class class_4604 {
}
