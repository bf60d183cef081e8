// Stand-in for Minecraft's ActionResult (class_1269): an interaction's outcome; PASS lets the others act.
package net.minecraft;

public enum class_1269 {
    field_5811 // PASS
}
