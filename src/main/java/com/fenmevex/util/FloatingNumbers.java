package com.fenmevex.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Pure model for floating combat numbers: a signed amount spawned at a world
 * point, which drifts upward and fades out over {@link #LIFE_MS}. No
 * Minecraft types, so the lifetime/rise/fade maths is unit-testable; the
 * renderer and the health-diff source live elsewhere.
 */
public final class FloatingNumbers {
    /** How long a number lives in the world, in ms. */
    public static final long LIFE_MS = 1200;
    /** Total upward rise over the whole lifetime, in blocks. */
    public static final double RISE = 0.6;

    /** One floating number. Immutable snapshot of where/what it shows. */
    public static final class Entry {
        /** Signed: negative = damage taken, positive = healing. */
        public final float amount;
        public final double x, y, z;
        public final long born;

        Entry(float amount, double x, double y, double z, long born) {
            this.amount = amount; this.x = x; this.y = y; this.z = z; this.born = born;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    /** Spawn a number. Negative amount = damage, positive = heal. */
    public void add(float amount, double x, double y, double z, long now) {
        entries.add(new Entry(amount, x, y, z, now));
    }

    /** Drop everything that has outlived {@link #LIFE_MS}. */
    public void tick(long now) {
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            // Entries at exactly LIFE_MS are removed.
            if (now - it.next().born >= LIFE_MS) it.remove();
        }
    }

    /** Live numbers, oldest first. */
    public List<Entry> entries() { return entries; }

    public void clear() { entries.clear(); }

    // --- pure per-entry helpers ---

    /** 0 at spawn → 1 at death. */
    public static float progress(Entry e, long now) {
        // Clamped so time before born or after LIFE_MS stays in 0..1; 600 ms gives 0.5.
        return Math.max(0f, Math.min(1f, (now - e.born) / (float) LIFE_MS));
    }

    /** Upward offset in blocks for a progress value — linear, so it reads as a steady float. */
    public static double rise(float progress) {
        return RISE * progress;
    }

    /** Opacity 0..1: fully visible until 70% of the way through, then a quick fade out. */
    public static float alpha(float progress) {
        if (progress < 0.7f) return 1f;
        // Linear from 1 at progress 0.7 to 0 at 1; 0.85 gives 0.5.
        return Math.max(0f, (1f - progress) / 0.3f);
    }

    /**
     * Format a signed amount for display: {@code -4} → "-4", {@code -4.5} →
     * "-4.5", {@code +2} → "+2". Whole numbers drop the decimal so the text
     * stays short.
     */
    public static String format(float amount) {
        float a = Math.abs(amount);
        // Values within 0.05 of whole drop the decimal: 3.96 shows "4".
        String num = (Math.abs(a - Math.round(a)) < 0.05f)
                ? String.valueOf(Math.round(a))
                : String.format(Locale.ROOT, "%.1f", a);
        // Zero shows as "+0".
        return (amount < 0 ? "-" : "+") + num;
    }
}
