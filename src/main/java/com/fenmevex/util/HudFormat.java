package com.fenmevex.util;

/** Text formats shared by the HUDs. */
public final class HudFormat {
    private HudFormat() {}

    /** Game ticks (20 a second) as m:ss, or h:mm:ss from an hour on. */
    public static String duration(int ticks) {
        int total = Math.max(0, ticks) / 20;
        int h = total / 3600, m = total / 60 % 60, s = total % 60;
        // 1800 ticks give "1:30", and 74500 ticks give "1:02:05". Negative tick counts show as
        // "0:00".
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", total / 60, s);
    }
}
