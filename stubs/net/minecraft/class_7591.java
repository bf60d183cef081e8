// Stand-in for Minecraft's MessageIndicator (class_7591): the tag a chat line carries (system, not secure, ...).
package net.minecraft;

public record class_7591(String comp_902) { // loggedName
}
