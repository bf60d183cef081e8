package com.fenmevex.util;

/**
 * Grid geometry for the screenshot gallery and its viewer. Pure (no Minecraft
 * types) so the column maths, scrolling and image-fit logic are unit-testable;
 * the {@code Screen}s just draw what this lays out.
 *
 * <p>Each card's thumbnail is a 16:9 area of {@code cellW x thumbH}.
 */
public final class GalleryLayout {
    /** Gap between cards and around the grid edges. */
    public static final int GAP = 8;
    /** Height of the per-card caption strip under the thumbnail. */
    public static final int CAPTION_H = 22;

    public final int columns;
    /** Width/height of the scrollable content area. */
    public final int areaW, areaH;
    /** Width of one card (thumbnail). */
    public final int cellW;
    /** Height of the thumbnail — 16:9 of {@code cellW}, so wide shots fill it whole. */
    public final int thumbH;
    /** Height of one full card = thumbnail + caption. */
    public final int cellH;

    public GalleryLayout(int columns, int areaW, int areaH) {
        this.columns = Math.max(1, columns);
        this.areaW = areaW;
        this.areaH = areaH;
        // Width left after columns+1 gaps, split evenly: area 400 with 3 columns gives (400-32)/3
        // = 122.
        this.cellW = Math.max(1, (areaW - GAP * (this.columns + 1)) / this.columns);
        // 122 wide gives 68 high; cellH is then 90.
        this.thumbH = Math.max(1, cellW * 9 / 16);   // 16:9 to match the wide shots
        this.cellH = thumbH + CAPTION_H;
    }

    /** Number of rows needed for {@code count} cards. */
    public int rows(int count) {
        return (count + columns - 1) / columns;
    }

    /** Total content height of the scrollable grid. */
    public int contentHeight(int count) {
        int r = rows(count);
        // Leading gap plus one card and gap per row: 2 rows of 90 give 8 + 196 = 204.
        return r == 0 ? 0 : GAP + r * (cellH + GAP);
    }

    /** Maximum scroll offset so the last row clears the bottom. */
    public int maxScroll(int count) {
        return Math.max(0, contentHeight(count) - areaH);
    }

    /** Clamp a scroll offset into the valid range for {@code count} cards. */
    public int clampScroll(int scroll, int count) {
        return Math.max(0, Math.min(scroll, maxScroll(count)));
    }

    /** Top-left x of card {@code i} within the content area. */
    public int cellX(int index) {
        return GAP + (index % columns) * (cellW + GAP);
    }

    /** Top-left y of card {@code i}, shifted up by {@code scroll}. */
    public int cellY(int index, int scroll) {
        return GAP + (index / columns) * (cellH + GAP) - scroll;
    }

    /**
     * The card index under the area coordinate {@code (x, y)}, or -1 if the
     * point is in a gap, off the grid, or past the last card. {@code y} is the
     * on-screen y within the area; {@code scroll} is added here.
     */
    public int indexAt(int x, int y, int scroll, int count) {
        // Scroll is added before mapping, since y is an on-screen coordinate.
        if (x < GAP || y + scroll < GAP) return -1;
        int col = (x - GAP) / (cellW + GAP);
        int row = (y + scroll - GAP) / (cellH + GAP);
        if (col >= columns) return -1;
        if ((x - GAP) % (cellW + GAP) >= cellW) return -1;          // in the column gap
        if ((y + scroll - GAP) % (cellH + GAP) >= cellH) return -1; // in the row gap
        int i = row * columns + col;
        // Rejects spots past the last card in a partial row.
        return (i >= 0 && i < count) ? i : -1;
    }

    /**
     * Scale an {@code imgW x imgH} image to fit inside a {@code boxW x boxH} box,
     * preserving aspect — {@code {drawW, drawH}}. An image without a size gets
     * the box size.
     */
    public static int[] fit(int imgW, int imgH, int boxW, int boxH) {
        if (imgW <= 0 || imgH <= 0) return new int[]{boxW, boxH};
        // Smaller scale fits both sides: 1920x1080 into 200x200 gives scale ~0.104, so 200x113.
        double s = Math.min((double) boxW / imgW, (double) boxH / imgH);
        return new int[]{
                Math.max(1, (int) Math.round(imgW * s)),
                Math.max(1, (int) Math.round(imgH * s))
        };
    }
}
