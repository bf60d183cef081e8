// Stand-in for Minecraft's ChatHud (class_338): the target of the project's chat mixin; the game's
// chat itself is not stood in for here.
package net.minecraft;

public class class_338 {
}
