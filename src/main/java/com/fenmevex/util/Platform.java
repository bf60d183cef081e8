package com.fenmevex.util;

/**
 * Banderas fijas de las funciones disponibles en este build; el resto del
 * código pregunta acá en vez de mirar la API directamente.
 */
public final class Platform {
    /**
     * These are compile-time constants; code guarded by a false flag is never reached at run time.
     */
    public static final boolean SATURATION = false;
    public static final boolean GLINT_TINT = false;
    public static final boolean SCOREBOARD_EDIT = true;
    public static final boolean CROSSHAIR = true;
    public static final boolean NO_WEATHER = true;

    /**
     * Features switched off here have no backing implementation at all in this build.
     */
    public static final boolean BLOCK_OVERLAY = false;
    public static final boolean ITEM_PHYSICS = false;
    public static final boolean NAMETAGS = false;

    // ===== Galería de capturas =====
    public static final boolean GALLERY = true;

    private Platform() {}
}
