// Stand-in for Minecraft's Particle (class_703): what the particle manager makes of a particle effect.
package net.minecraft;

public class class_703 {
}
