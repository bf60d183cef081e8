package com.fenmevex.util;

import com.fenmevex.ColorPresets;

import java.awt.Color;

/** Conversions between "RRGGBB" hex, packed RGB and hue/saturation/brightness. */
public final class ColorMath {
    /** The colour pickers' preset palette. */
    public static final int[] PRESETS = ColorPresets.RGB;

    private ColorMath() {}

    /** "RRGGBB" or "#RRGGBB" to RGB; the fallback for anything else. */
    public static int hexToRgb(String hex, int fallback) {
        if (hex == null) return fallback;
        String h = hex.trim();
        if (h.startsWith("#")) h = h.substring(1);
        // Exactly six hex digits are needed. "FFF" or "0xFF60C0" gives the fallback, and six
        // digits always fit a positive int.
        if (!h.matches("[0-9a-fA-F]{6}")) return fallback;
        return Integer.parseInt(h, 16);
    }

    /** RGB to upper-case "RRGGBB", the form the settings store. */
    public static String rgbToHex(int rgb) { return String.format("%06X", rgb & 0xFFFFFF); }

    /** RGB to {hue, saturation, brightness}, each 0..1. */
    public static float[] rgbToHsb(int rgb) {
        return Color.RGBtoHSB(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, null);
    }

    public static int hsbToRgb(float hue, float saturation, float brightness) {
        // HSBtoRGB sets the alpha byte to FF. The mask keeps plain RGB, matching hexToRgb.
        return Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
    }
}
