package com.fenmevex.util;

/**
 * Pure geometry for grids of square cards that all share one size and gap.
 */
public final class CardGrid {
    private CardGrid() {}

    /** Number of rows needed for {@code n} cards. */
    public static int rows(int n, int cols) {
        // Ceiling division: 5 cards in 2 columns gives 3 rows; 0 cards gives 0 rows. cols must be
        // positive.
        return (n + cols - 1) / cols;
    }

    /** Top-left {x, y} of card {@code i}, relative to the grid origin. */
    public static int[] cell(int i, int cols, int card, int gap) {
        int step = card + gap;
        return new int[] { (i % cols) * step, (i / cols) * step };
    }

    /** Total content height of the scrollable list. */
    public static int contentHeight(int n, int cols, int card, int gap) {
        int r = rows(n, cols);
        // No trailing gap after the last row: 3 rows of 20 with gap 4 gives 60 + 8 = 68.
        return r == 0 ? 0 : r * card + (r - 1) * gap;
    }

    /** Inverse of {@link #cell}: returns the card index under {@code (mx,my)}, or -1 in a gap / out of bounds. */
    public static int hit(double mx, double my, int n, int cols, int card, int gap) {
        // Negative coordinates are rejected first, since the int cast truncates toward zero and
        // would map -0.5 into column 0.
        if (mx < 0 || my < 0) return -1;
        int step = card + gap;
        int col = (int) (mx / step);
        int row = (int) (my / step);
        if (col >= cols) return -1;
        // Offset within the step past the card size lies in the gap, e.g. card 20, gap 4, mx 22
        // gives -1.
        if (mx - col * step >= card || my - row * step >= card) return -1; // gap, not a card
        int i = row * cols + col;
        return i < n ? i : -1;
    }

    /** Clamp a scroll offset into the valid range for the given content. */
    public static int clampScroll(int scroll, int contentH, int viewH) {
        // Content shorter than the view gives max 0, so scroll always clamps to 0.
        int max = Math.max(0, contentH - viewH);
        return Math.max(0, Math.min(scroll, max));
    }
}
