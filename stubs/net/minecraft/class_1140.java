// Stand-in for Minecraft's SoundSystem (class_1140): only the outcome of playing a sound.
package net.minecraft;

public class class_1140 {
    public enum class_11518 {
        field_60954, // STARTED
        field_60955, // STARTED_SILENTLY
        field_60956  // NOT_STARTED
    }
}
