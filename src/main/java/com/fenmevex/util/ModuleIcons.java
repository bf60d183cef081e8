/*
 * Keeps fixed pixel glyphs for six module keys and returns them by key, or null for any other key.
 * Each glyph is an array of equal-length rows. A '#' marks a lit cell and a '.' marks a clear one.
 * Sizes differ from glyph to glyph: widths run from 8 (music) to 16 (fps), and heights from 5 to 7
 * rows.
 */
package com.fenmevex.util;

import java.util.Map;

/** Pixel glyphs for module cards: rows of '#' (lit) and '.' (clear); modules without one use their item. */
public final class ModuleIcons {
    /**
     * Map.of gives an immutable map, so keys cannot be added later. rows hands back the stored
     * array itself, not a copy, so any write into it changes the glyph for every later caller.
     */
    private static final Map<String, String[]> GLYPHS = Map.of(
            "mod_fps", new String[] {
                    "#####..###..###.",
                    "#......#..#.#...",
                    "####...###...##.",
                    "#......#.......#",
                    "#......#....###."},
            "mod_cps", new String[] {
                    ".###..###..###.",
                    "#.....#..#.#...",
                    "#.....###...##.",
                    "#.....#.......#",
                    ".###..#....###."},
            "mod_keys", new String[] {
                    "....###....",
                    "....#.#....",
                    "....###....",
                    "...........",
                    "###.###.###",
                    "#.#.#.#.#.#",
                    "###.###.###"},
            "mod_clock", new String[] {
                    "..#####..",
                    ".#..#..#.",
                    "#...#...#",
                    "#...###.#",
                    "#.......#",
                    ".#.....#.",
                    "..#####.."},
            "mod_ping", new String[] {
                    "........#",
                    "......#.#",
                    "....#.#.#",
                    "..#.#.#.#",
                    "#.#.#.#.#"},
            "mod_music", new String[] {
                    "...#####",
                    "...#...#",
                    "...#...#",
                    ".###.###",
                    "####.###",
                    ".##...#."});

    private ModuleIcons() {}

    /** The glyph of a module key, or null when it has none. */
    public static String[] rows(String moduleKey) { return GLYPHS.get(moduleKey); }
}
