package com.fenmevex.util;

import java.util.Arrays;

/**
 * CUADRÍCULA DE PÍXELES COMPARTIDA (editor + HUD) — bitboard, un `long` por
 * fila, hasta {@link #MAX} columnas (64 bits por fila).
 */
public final class PixelCanvas {
    /** el tamaño máximo de la grilla (un bit por columna en un `long`). */
    public static final int MAX = 64;

    private final int size;
    /** bit x en rows[y]. Orden del encode: por fila. */
    private final long[] rows;
    /** cache de cells(); null tras cualquier mutación. */
    private float[] cache;

    public PixelCanvas(int size) {
        // se recorta a 1..MAX
        this.size = Math.max(1, Math.min(MAX, size));
        this.rows = new long[this.size];
    }

    public int size() { return size; }

    /** lado de una celda en coords NDC centradas (2.0 / size). */
    public float cell() { return 2.0f / size; }

    /**
     * Crea una grilla del tamaño dado con una cruz centrada: brazos de largo
     * arm separados del centro por gap celdas, más el punto central.
     */
    public static PixelCanvas plus(int size, int arm, int gap) {
        PixelCanvas c = new PixelCanvas(size);
        // The centre is size/2, so an even size sits one cell right of and below the true middle;
        // on an 8 grid it is cell 4.
        int m = c.size / 2;
        // Arm cells start at distance gap+1, so gap=1, arm=2 fills distances 2 and 3; with arm 0
        // only the centre dot is drawn.
        for (int d = gap + 1; d <= gap + arm; d++) {
            c.set(m + d, m); c.set(m - d, m); c.set(m, m + d); c.set(m, m - d);
        }
        c.set(m, m);
        return c;
    }

    public void copyFrom(PixelCanvas other) {
        clearAll();
        // Only the overlapping rows are copied, and bits beyond this width are masked off, so
        // count, isEmpty, encode and cells see only the cells this grid shows.
        long mask = size == MAX ? -1L : (1L << size) - 1;
        for (int i = 0; i < Math.min(size, other.size); i++) rows[i] = other.rows[i] & mask;
        cache = null;
    }

    private boolean in(int v) { return v >= 0 && v < size; }

    public boolean get(int x, int y) {
        // Out-of-range coordinates read as off, so callers may probe past the edges without
        // checks.
        return in(x) && in(y) && (rows[y] & (1L << x)) != 0;
    }

    public void set(int x, int y) {
        // Writes off the grid are dropped silently, which lets brushes and lines run over the
        // border.
        if (!in(x) || !in(y)) return;
        rows[y] |= (1L << x);
        // Every mutation must null the cache, otherwise cells() would return a stale array.
        cache = null;
    }

    public void clear(int x, int y) {
        if (!in(x) || !in(y)) return;
        rows[y] &= ~(1L << x);
        cache = null;
    }

    public void put(int x, int y, boolean on) { if (on) set(x, y); else clear(x, y); }

    public void clearAll() { Arrays.fill(rows, 0L); cache = null; }

    public boolean isEmpty() {
        for (long r : rows) if (r != 0) return false;
        return true;
    }

    public int count() {
        int n = 0;
        for (long r : rows) n += Long.bitCount(r);
        return n;
    }

    /** Pinta un cuadrado de brushSize² (1, 2 o 3) píxeles alrededor de (x, y). */
    private void brush(int x, int y, int brushSize, boolean on) {
        int s = Math.max(1, Math.min(3, brushSize));
        // An odd brush is centred; for s=2 the span is 0..1, so the extra pixel goes right and
        // down.
        int from = -((s - 1) / 2);
        int to = s / 2;
        for (int dy = from; dy <= to; dy++) {
            for (int dx = from; dx <= to; dx++) {
                put(x + dx, y + dy, on);
            }
        }
    }

    /**
     * Línea Bresenham punto a punto con brochas (arrastre de mouse en el
     * editor); como mucho 256 pasos.
     */
    public void line(int x0, int y0, int x1, int y1, int brushSize, boolean on) {
        // Bresenham with a combined error term: dx is positive and dy negative, so err = dx + dy
        // covers every octant with no swapping.
        int dx = Math.abs(x1 - x0), sx = x0 < x1 ? 1 : -1;
        int dy = -Math.abs(y1 - y0), sy = y0 < y1 ? 1 : -1;
        int err = dx + dy;
        int x = x0, y = y0;
        // The 256-step cap ends very long drags early; the line is cut short rather than looping.
        for (int guard = 0; guard < 256; guard++) {
            brush(x, y, brushSize, on);
            if (x == x1 && y == y1) break;
            int e2 = 2 * err;
            if (e2 >= dy) { err += dy; x += sx; }
            if (e2 <= dx) { err += dx; y += sy; }
        }
    }

    public void line(int x0, int y0, int x1, int y1, int brushSize) {
        line(x0, y0, x1, y1, brushSize, true);
    }

    /** Estado completo en hex, fila por fila en orden (16 hex por fila). */
    public String encode() {
        StringBuilder sb = new StringBuilder(size * 16);
        // Each row becomes 16 uppercase hex digits whatever the size, so an 8-wide grid encodes to
        // 128 characters.
        for (long r : rows) sb.append(String.format("%016X", r));
        return sb.toString();
    }

    /** Carga un estado hex; rechaza formatos de otro tamaño sin corromper. */
    public void decode(String s) {
        // The grid is cleared before validation, so a wrong length or bad hex leaves it empty
        // instead of keeping the old state.
        clearAll();
        if (s == null || s.length() != size * 16) return;
        long[] tmp = new long[size];
        try {
            for (int i = 0; i < size; i++) {
                // parseUnsignedLong is needed because a row with bit 63 set prints as hex above
                // Long.MAX_VALUE.
                tmp[i] = Long.parseUnsignedLong(s.substring(i * 16, i * 16 + 16), 16);
            }
        } catch (NumberFormatException e) {
            return; // basura en la cadena: se ignora entera, la grilla queda vacía
        }
        // Rows are parsed into tmp first and copied only after every chunk parses.
        System.arraycopy(tmp, 0, rows, 0, size);
        cache = null;
    }

    /**
     * Celdas encendidas en coordenadas NDC centradas:
     * [x0, y0, x1, y1, ...]; Y hacia arriba; cache hasta la próxima mutación.
     */
    public float[] cells() {
        if (cache != null) return cache;
        // The array is sized from count(), so exactly two floats go in per lit cell.
        float[] out = new float[count() * 2];
        int k = 0;
        float cell = cell();
        for (int y = 0; y < size; y++) {
            long r = rows[y];
            if (r == 0) continue;
            // Row 0 is the top: with size 4, cell is 0.5 and row 0 maps to y = 0.75.
            float ny = 1.0f - cell * (y + 0.5f);
            for (int x = 0; x < size; x++) {
                if ((r & (1L << x)) != 0) {
                    out[k++] = -1.0f + cell * (x + 0.5f);
                    out[k++] = ny;
                }
            }
        }
        // The returned array is the cache itself, so a caller that writes into it changes later
        // results.
        cache = out;
        return out;
    }
}
