package com.fenmevex.util;

import java.util.ArrayDeque;
import java.util.Deque;

/** Mouse presses of the last second, for the CPS readouts. */
public final class ClickTracker {
    private static final long WINDOW_MS = 1000;
    private static final Deque<Long> LEFT = new ArrayDeque<>();
    private static final Deque<Long> RIGHT = new ArrayDeque<>();

    private ClickTracker() {}

    /** A mouse press: button 0 is left, 1 is right; others are not counted. */
    public static synchronized void onClick(int button, long nowMs) {
        // Presses are appended with the time given, so a count relies on those times arriving in
        // order.
        if (button == 0) LEFT.addLast(nowMs);
        else if (button == 1) RIGHT.addLast(nowMs);
    }

    public static int leftCps() { return count(LEFT, System.currentTimeMillis()); }

    public static int rightCps() { return count(RIGHT, System.currentTimeMillis()); }

    static synchronized int count(Deque<Long> clicks, long nowMs) {
        while (!clicks.isEmpty() && nowMs - clicks.peekFirst() >= WINDOW_MS) clicks.pollFirst();
        return clicks.size();
    }
}
