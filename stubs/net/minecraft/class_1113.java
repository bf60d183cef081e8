// Stand-in for Minecraft's SoundInstance (class_1113): a sound that the sound manager plays.
package net.minecraft;

public interface class_1113 {
}
