// Stand-in for Minecraft's AbstractTeam (class_270): the team type a score holder's name is decorated by.
package net.minecraft;

public abstract class class_270 {
}
