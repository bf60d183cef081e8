package com.fenmevex.util;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Pure chat formatting helpers — no Minecraft classes so both can be unit
 * tested. {@link ChatTools} builds the actual coloured {@code Text} on top.
 */
public final class ChatFormat {
    /** Fade slider value meaning "messages never fade" (2 min counts as infinity). */
    public static final int FADE_INFINITE = 120;

    /**
     * Locale.ROOT keeps the AM/PM marker and digits the same on every system locale.
     */
    private static final DateTimeFormatter H24 = DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT);
    private static final DateTimeFormatter H12 = DateTimeFormatter.ofPattern("h:mm a", Locale.ROOT);

    private ChatFormat() {}

    /** {@code "[HH:mm] "} (24h) or {@code "[h:mm a] "} (12h) for the given time. */
    public static String timestamp(LocalTime time, boolean h24) {
        return "[" + time.format(h24 ? H24 : H12) + "] ";
    }

    /**
     * Message lifetime in ticks for a fade-seconds setting. At/above
     * {@link #FADE_INFINITE} the fade is effectively disabled;
     * anything else floors at 1 second.
     */
    public static int fadeTicks(int seconds) {
        if (seconds >= FADE_INFINITE) return Integer.MAX_VALUE / 2;
        return Math.max(1, seconds) * 20;
    }
}
