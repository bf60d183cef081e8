// Stand-in for Minecraft's World (class_1937): the base of the client world, which holds everything here.
package net.minecraft;

public class class_1937 {
}
