package com.fenmevex.util;

/**
 * Pure state for Freelook (camera decoupled from the player): the yaw/pitch the
 * camera renders at, which advance from cursor deltas while active —
 * <b>headless</b> (no Minecraft types) so it's unit-tested like
 * {@link ComboTracker} and {@link FovControl}.
 */
public final class FreelookState {
    /** Camera degrees turned per raw cursor count. */
    private static final double SENS = 0.15;

    private boolean active;
    private float yaw;
    private float pitch;

    /** Start freelook at the player's current rotation (so it doesn't jump). */
    public void start(float playerYaw, float playerPitch) {
        active = true;
        yaw = playerYaw;
        pitch = playerPitch;
    }

    /** Exit freelook; {@link #isActive} goes false. */
    public void stop() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Advance the camera from raw cursor deltas, clamping pitch to the vertical
     * poles (yaw is unbounded). No-op unless active.
     */
    public void rotate(double cursorDx, double cursorDy) {
        if (!active) return;
        yaw += cursorDx * SENS;
        // Pitch clamps to ±90 degrees; 100 counts at 0.15 turn 15 degrees.
        pitch = (float) Math.max(-90.0, Math.min(90.0, pitch + cursorDy * SENS));
    }

    public float yaw() {
        return yaw;
    }

    public float pitch() {
        return pitch;
    }

    /**
     * Whether freelook should be on this tick, from the key edge-detection and
     * mode. <b>Hold</b> follows the key; <b>toggle</b> flips on each fresh press
     * (a held key doesn't re-flip). Pure so the runtime key logic is tested.
     */
    public static boolean wanted(boolean current, boolean keyHeld, boolean wasHeld, boolean toggleMode) {
        if (!toggleMode) return keyHeld;
        // Toggle on the press edge only (rising when not already held).
        return (keyHeld && !wasHeld) ? !current : current;
    }
}
