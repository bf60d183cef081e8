package com.fenmevex.util;

/**
 * Hit-combo counter. Each client swing arms a pending hit, then the target's
 * {@code hurtTime} rising within {@link #PENDING_MS} counts one combo hit.
 * Pure (no Minecraft types) so it's unit-testable.
 */
public final class ComboTracker {
    /** A swing must land within this window or it is treated as a whiff. */
    public static final long PENDING_MS = 500;

    private int combo;
    /**
     * MIN_VALUE keeps the first subtraction in combo from overflowing into a small timeout
     * difference before any hit.
     */
    private long lastHit = Long.MIN_VALUE;
    /**
     * -1 means nothing armed; target ids are assumed non-negative.
     */
    private int pendingId = -1;
    private long pendingMs;
    /** Whether the armed swing extends the combo when it lands. */
    private boolean pendingCounts = true;

    /** Arm a pending hit from a client swing at {@code targetId} (extends the combo). */
    public void attack(int targetId, long now) {
        attack(targetId, now, true);
    }

    /**
     * Arm a pending hit from a client swing. When {@code counts} is true a
     * landing rise increments the combo and refreshes its timeout; when false
     * the rise is consumed without touching the count or the timer.
     */
    public void attack(int targetId, long now, boolean counts) {
        // A new swing replaces any earlier armed one, so only the latest swing can land.
        this.pendingId = targetId;
        this.pendingMs = now;
        this.pendingCounts = counts;
    }

    /**
     * Call with a swung-at target's current {@code hurtTime} and the value seen
     * <em>last</em> tick. Returns true when this tick is a hit by our pending
     * swing, which consumes it. An expired swing is dropped; without a rise the
     * swing stays armed. A {@code counts=false} swing skips the combo update,
     * leaving the existing count and timer untouched.
     */
    public boolean landed(int targetId, int hurtTime, int prevHurtTime, long now) {
        if (pendingId < 0 || targetId != pendingId) return false;
        // Expiry is checked before the rise, so a hurt rise after 500 ms never counts and clears
        // the swing.
        if (now - pendingMs > PENDING_MS) { pendingId = -1; return false; }
        // hurtTime must strictly rise against the previous tick; a steady or falling value leaves
        // the swing armed.
        if (hurtTime <= prevHurtTime) return false;
        if (pendingCounts) {
            combo++;
            lastHit = now;
        }
        pendingId = -1;
        return true;
    }

    /** True while a swing is armed and unconsumed (the caller scans for its rise). */
    public boolean hasPending() {
        return pendingId >= 0;
    }

    /** The armed target id, or -1. Lets the caller read its hurtTime without exposing the field. */
    public int pendingId() {
        return pendingId;
    }

    /** The player was hurt — the combo breaks. */
    public void selfHurt() {
        combo = 0;
        pendingId = -1;
    }

    /**
     * The current combo, clearing it first if no hit landed within
     * {@code timeoutMs}.
     */
    public int combo(long now, long timeoutMs) {
        // Timeout is applied lazily on read, so the count only drops when queried.
        if (combo > 0 && now - lastHit > timeoutMs) combo = 0;
        return combo;
    }

    public void reset() {
        combo = 0;
        pendingId = -1;
        lastHit = Long.MIN_VALUE;
    }
}
