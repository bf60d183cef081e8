package com.fenmevex.util;

/** Reach geometry: distance from an eye to a hitbox, and the health colour ramp. */
public final class HitRange {
    private HitRange() {}

    /** Distance from a point to the nearest point of a box; 0 inside it. */
    public static double distanceToBox(double px, double py, double pz,
                                       double minX, double minY, double minZ,
                                       double maxX, double maxY, double maxZ) {
        // Each axis gives its gap outside the box, or 0 inside it. An eye at x 3 with the box at
        // -0.3..0.3 gives 2.7.
        double dx = Math.max(0, Math.max(minX - px, px - maxX));
        double dy = Math.max(0, Math.max(minY - py, py - maxY));
        double dz = Math.max(0, Math.max(minZ - pz, pz - maxZ));
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public static boolean inRange(double distance, double range) { return distance <= range; }

    /** RGB from green at full health through yellow to red at none. */
    public static int healthColor(double ratio) {
        double r = Math.max(0, Math.min(1, ratio));
        // The hue runs from a third of the circle down to zero: 1 gives green, 0.5 yellow, and 0
        // red. Ratios outside 0..1 are clamped first.
        return ColorMath.hsbToRgb((float) (r / 3.0), 0.85f, 1f);
    }
}
