// Stand-in for Minecraft's ScoreboardDisplaySlot (class_8646): where an objective is shown.
package net.minecraft;

public enum class_8646 {
    field_45157 // SIDEBAR
}
