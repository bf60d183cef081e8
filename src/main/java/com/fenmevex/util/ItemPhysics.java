package com.fenmevex.util;

/**
 * Pose math for physics-style dropped items: the flight curves
 * ({@link #tumble}/{@link #bob}) and the resting pose
 * ({@link #restYaw}/{@link #restHeight}). Pure math, no Minecraft dependency.
 */
public final class ItemPhysics {

    private ItemPhysics() {}

    /**
     * Yaw (radians) the item settles to. Scattered, so a pile does not land
     * aligned, but deterministic per entity: a hash of the id mapped to [0, 2π).
     */
    public static float restYaw(int entityId) {
        // Multiplication wraps on overflow, which is intended; negative ids still hash.
        int h = entityId * 0x9E3779B9; // golden-ratio weyl increment
        h ^= h >>> 16;                 // avalanche
        // The low 16 bits give one of 65536 steps; 32768 maps to π.
        return (float) ((h & 0xFFFF) / 65536.0 * Math.PI * 2.0);
    }

    /**
     * Height (Y translate, units of the item's pose scale) the item settles to.
     * Items with depth rest half-sunk; flat items get a small gap so they do not
     * z-fight the ground.
     */
    public static float restHeight(boolean hasDepth, float scaleY) {
        // 0.03125 is 1/32 of the scale.
        return hasDepth ? 0.5F * scaleY : 0.03125F * scaleY;
    }

    /** The flight spin (yaw, radians) at a given animation tick. */
    public static float tumble(int age, float tickDelta, double speedScale) {
        // 0.3 radians per tick at speedScale 1, so a full turn takes about 21 ticks.
        return (float) ((age + tickDelta) * 0.3 * speedScale);
    }

    /** The flight vertical bob (Y translate) at a given animation tick. */
    public static float bob(int age, float tickDelta, float uniqueOffset) {
        // Ranges 0 to 0.2, never below the resting height; period is 20π ticks, about 63.
        return (float) (Math.sin((age + tickDelta) / 10.0 + uniqueOffset) * 0.1 + 0.1);
    }
}
