package com.fenmevex;

/** Preset palette for the color pickers. The name arrays carry one extra trailing
 *  entry for the Rainbow preset. */
public final class ColorPresets {
    /**
     * Holds only constants, so it is never instantiated.
     */
    private ColorPresets() {}

    /** RGB presets, in the same order as the name arrays. */
    public static final int[] RGB = {
        0x00E5FF, 0xFF4040, 0x40FF60, 0xB060FF,
        0xFFD000, 0xFF8000, 0xFF60C0
    };
    public static final String[] NAME_ES = {
        "Cian", "Rojo", "Verde", "Morado", "Amarillo", "Naranja", "Rosa", "Rainbow"
    };
    public static final String[] NAME_EN = {
        "Cyan", "Red", "Green", "Purple", "Yellow", "Orange", "Pink", "Rainbow"
    };
}
