/*
 * Holds the client's settings as public static fields that other code reads and writes directly,
 * plus two keyed maps for per-HUD style and per-HUD position. The maps fill lazily: style(key) and
 * hud(key) store a default from defaultStyle or defaultHud the first time a key is asked for.
 * After that they return the same stored object, so edits to it persist. setStyleAll and setHudAll
 * replace a map's whole contents. The cycle methods step an index with wrap-around over a fixed
 * name array, and the name getters clamp the index. resetDefaults writes default values back,
 * clears both maps so defaults come back on the next lookup, and resets the two pixel canvases in
 * place.
 */
package com.fenmevex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The constructor is private and every member is static, so all state here is global and shared by
 * every caller.
 */
public final class BoxConfig {

    // --- Aura ---
    public static boolean auraEnabled = true;
    public static double auraRadius = 3.0;
    public static double auraThickness = 0.12;
    public static boolean auraFill = false;
    public static double auraOpacity = 0.9;
    public static boolean auraHealthColor = true;
    /**
     * Colour settings in this class are six-digit RGB hex strings without a leading '#', as in
     * "00E5FF".
     */
    public static String auraHex = "00E5FF";
    public static boolean auraRainbow = false;

    // --- Target ring ---
    public static boolean targetRingEnabled = true;
    public static boolean targetRingRotate = true;
    public static double targetRingRadius = 0.8;
    /** Ring line width. */
    public static double ringLineWidth = 2.0;
    public static int ringRepeat = 1;
    /** Index into RING_SHAPES. */
    public static int ringShapeIndex = 0;
    public static boolean ringRounded = false;
    /** Pixel canvas for the Custom ring shape. */
    private static final com.fenmevex.util.PixelCanvas RING_CANVAS = new com.fenmevex.util.PixelCanvas(64);
    public static com.fenmevex.util.PixelCanvas ringCanvas() { return RING_CANVAS; }
    public static double ringOpacity = 1.0;
    public static String ringHex = "00E5FF";
    public static boolean ringRainbow = false;
    public static boolean plasmaEnabled = false;

    // --- Hitbox ---
    public static boolean hitboxEnabled = false;
    public static double hitboxLineWidth = 2.0;
    public static String hitboxHex = "FF4040";
    public static boolean hitboxRainbow = false;

    // --- Target HUD ---
    public static boolean hudEnabled = true;
    public static boolean hudShowHealth = true;
    public static boolean hudShowEquipment = true;
    public static boolean hudShowDistance = true;
    public static boolean hudShowAvatar = true;

    // --- Self HUD ---
    public static boolean selfHudEnabled = false;
    public static boolean selfShowEquipment = true;
    public static boolean selfShowAvatar = true;

    // --- FPS / CPS HUDs ---
    public static boolean fpsHud = false;
    public static boolean cpsHud = false;
    public static boolean cpsShowRight = true;   // append the right-click CPS

    // --- Coordinates / facing HUD ---
    public static boolean coordsHud = false;
    public static boolean coordsShowFacing = true;  // append the compass direction

    // --- Inventory grid HUD ---
    public static boolean invHud = false;
    public static boolean invHudVertical = false;      // vertical layout

    // --- Potion effects HUD ---
    public static boolean potionHud = false;
    public static boolean potionShowDuration = true;
    public static boolean potionShowLevel = true;

    // --- Key overlay (WASD / mouse / space / shift) ---
    public static boolean keysHud = false;
    public static boolean keysShowMouse = true;
    public static boolean keysShowCps = true;     // CPS under the mouse keys
    public static boolean keysShowSpace = true;
    public static boolean keysShowSneak = true;

    // --- Armor / durability HUD ---
    public static boolean armorHud = false;
    public static boolean armorShowDurability = true;
    public static boolean armorPercent = false;     // % instead of damage/max
    public static boolean armorShowHand = true;     // main + off-hand row

    // --- Compact stat HUDs ---
    public static boolean pingHud = false;
    public static boolean ipHud = false;          // server address HUD
    public static boolean clockHud = false;
    public static boolean memHud = false;
    public static boolean sessionHud = false;
    public static boolean gameTimeHud = false;
    /** Time format: true = 24h, false = 12h. */
    public static boolean clock24 = true;
    /** Memory label: true = percentage only. */
    public static boolean memPercentOnly = false;

    /** Per-HUD visual style. */
    public static final class HudStyle {
        public boolean bg = true;
        public String bgHex = "101019";
        /**
         * defaultStyle lowers this to 0.75 for the HUDs that keep a background. The 0.85 only
         * remains on armor, keys and chip HUDs, where bg starts false anyway.
         */
        public double bgAlpha = 0.85;
        public boolean border = true;
        public boolean bar = true;
        public boolean accentCustom = false;
        public String accentHex = "00E5FF";
        public boolean textCustom = false;
        public String textHex = "FFFFFF";
        public boolean shadow = true;
        public boolean rounded = true;
        public boolean label = true;
    }

    /**
     * Per-HUD styles keyed by HUD name. LinkedHashMap keeps first-lookup or load order when
     * styleAll callers iterate the map.
     */
    private static final Map<String, HudStyle> STYLE = new LinkedHashMap<>();
    /**
     * These are the compact one-line HUDs. The same thirteen keys are the ones defaultHud stacks
     * down the left edge at x 0.006.
     */
    private static final Set<String> CHIP_KEYS = Set.of("fps", "cps", "coords", "ping", "server", "clock",
            "memory", "session", "gametime", "combo", "reach", "totem", "break");

    /** Armor, keys and compact stat HUDs start without background, bar and border. */
    public static HudStyle defaultStyle(String key) {
        // Starts from the HudStyle field defaults and changes only the fields that differ. The key
        // must be non-null, because contains(null) on a Set.of set throws NullPointerException.
        HudStyle s = new HudStyle();
        // Example: "target" is in neither group, so it keeps bg and bar, gets bgAlpha 0.75 and has
        // no border. "fps" is a chip key, so bg, bar and border are all off, and only the text,
        // shadow, rounding and label settings stay on.
        if (!"armor".equals(key) && !"keys".equals(key) && !CHIP_KEYS.contains(key)) {
            s.bgAlpha = 0.75;
            s.border = false;
        } else {
            s.bg = false;
            s.bar = false;
            s.border = false;
        }
        return s;
    }

    /**
     * Returns the stored instance, so changing its fields changes the live config. On the first
     * call for a new key, it inserts defaultStyle(key).
     */
    public static HudStyle style(String key) { return STYLE.computeIfAbsent(key, BoxConfig::defaultStyle); }
    /**
     * Hands out the live map, not a copy, so writes through it change the config directly.
     */
    public static Map<String, HudStyle> styleAll() { return STYLE; }

    public static void setStyleAll(Map<String, HudStyle> m) {
        // Clearing first means that keys absent from m fall back to defaults on their next style()
        // lookup. A null m just leaves the map empty.
        STYLE.clear();
        if (m != null) {
            m.forEach((k, v) -> {
                // Null keys and null values are skipped. The given HudStyle objects are stored as
                // they are, so the caller's instances become the live ones.
                if (k != null && v != null) STYLE.put(k, v);
            });
        }
    }

    // --- View model ---
    public static boolean viewModelEnabled = false;
    public static double viewModelX = 0.0;
    public static double viewModelY = 0.0;
    public static double viewModelZ = 0.0;
    public static double viewModelScale = 1.0;
    public static double viewModelStretchX = 1.0;
    public static double viewModelStretchY = 1.0;

    // --- Enchantment glint ---
    public static boolean glintEnabled = false;
    public static boolean forceGlint = false;
    public static boolean glintColorEnabled = false;
    public static String glintHex = "FFB300";
    public static boolean glintRainbow = false;
    public static double glintBrightness = 1.0;

    // --- Player model HUD ---
    public static boolean playerModelHud = false;
    public static int playerModelSize = 50;

    // --- New stat HUDs ---
    public static boolean comboHud = false;
    public static double comboTimeout = 3.0;  // seconds between hits before the combo resets
    public static boolean comboPlayersOnly = true;
    public static boolean comboResetOnHurt = true;

    public static boolean reachHud = false;
    public static int reachDecimals = 2;          // decimal places

    public static boolean totemHud = false;
    public static boolean totemShowIcon = true;
    public static boolean totemHideEmpty = false;

    public static boolean hitColorEnabled = false;
    public static String hitColorHex = "FF3C3C";
    public static boolean hitColorRainbow = false;
    public static double hitColorOpacity = 0.7;

    public static boolean freelookEnabled = true;
    public static boolean freelookToggle = false;

    /** FOV override. */
    public static boolean fovEnabled = false;
    public static int fovValue = 90;
    public static boolean fovStatic = false;

    /** Swing animation tuning. */
    public static boolean swingEnabled = false;
    public static int swingDuration = 6;
    public static double swingAmplitude = 1.0;

    // --- Screenshots ---
    public static boolean shotEnabled = false;
    public static boolean shotHideHud = true;
    public static boolean shotHideHand = true;
    public static boolean shotFlash = true;
    public static boolean shotSound = true;
    public static boolean shotPreview = true;
    public static boolean shotClipboard = false;

    // --- Block overlay ---
    public static boolean overlayEnabled = false;
    public static String overlayHex = "FFFFFF";
    public static boolean overlayRainbow = false;
    public static double overlayOpacity = 1.0;
    public static double overlayLineWidth = 2.0;
    public static boolean overlayFill = false;
    public static double overlayFillOpacity = 0.25;

    // --- Advanced behaviours ---
    public static boolean breakHud = false;
    public static boolean breakShowBar = true;
    public static boolean breakShowPercent = true;

    public static boolean physicsEnabled = false;
    public static boolean physicsFlat = true;
    public static boolean physicsTumble = true;
    public static double physicsSpeed = 1.0;

    // Particle rules
    public static boolean particlesEnabled = false;
    public static int critMultiplier = 1;           // 1 = off
    public static boolean hideCrit = false;
    public static boolean hideEnchantHit = false;
    public static boolean hideDamageIndicator = false;
    public static boolean hideBlockBreak = false;
    public static boolean hideSmoke = false;
    public static boolean hideDrips = false;
    public static boolean hideExplosion = false;

    public static boolean damageEnabled = false;
    public static String damageHex = "FF4040";
    public static String healHex = "40FF60";
    public static boolean damageShowHeal = true;
    public static double damageScale = 1.0;

    public static boolean nametagEnabled = false;
    public static double nametagScale = 1.0;
    public static boolean nametagBg = true;
    public static String nametagBgHex = "000000";
    public static double nametagBgOpacity = 0.25;   // 0 transparent -> 1 solid (only when bg on)
    public static String nametagTextHex = "FFFFFF";
    /** Show health after the player name in the nametag. Default off. */
    public static boolean nametagHealth = false;
    public static boolean nametagThroughWalls = true;

    public static boolean chatEnabled = false;
    public static boolean chatTimestamps = true;
    public static boolean chatTimestamps24 = true;
    public static int chatHistory = 1000;  // history cap (lines)
    public static boolean chatKeepOnSwitch = true;  // keep chat when switching servers
    public static int chatFadeSeconds = 10;

    public static boolean mentionEnabled = false;
    public static boolean mentionSound = true;
    public static String mentionHex = "FFD700";
    public static boolean mentionWholeLine = false;
    public static String mentionKeywords = "";
    public static boolean mentionIgnoreOwn = true;

    public static boolean musicHud = false;
    public static boolean musicShowArtist = true;
    public static boolean musicShowProgress = true;
    public static boolean musicHideIdle = false;
    public static int musicPollSeconds = 1;  // poll interval in seconds
    public static int galleryColumns = 4;

    public static boolean crosshairEnabled = false;
    public static String crosshairHex = "FFFFFF";
    public static boolean crosshairRainbow = false;
    public static int crosshairScale = 1;
    private static final com.fenmevex.util.PixelCanvas CROSSHAIR_CANVAS = com.fenmevex.util.PixelCanvas.plus(32, 5, 1);
    public static com.fenmevex.util.PixelCanvas crosshairCanvas() { return CROSSHAIR_CANVAS; }

    public static boolean saturationEnabled = false;
    public static double saturation = 1.0;       // 1 = normal
    public static boolean scoreboardHud = false;
    public static boolean scoreboardNumbers = true;   // show score numbers
    /** Universal HUD accent color. */
    public static String accentHex = "00E5FF";
    /** Rainbow cycling on the accent. */
    public static boolean accentRainbow = false;
    /** Rainbow hue-cycle speed multiplier. */
    public static double rainbowSpeed = 1.0;

    // --- Zoom / camera ---
    public static boolean zoomEnabled = true;
    public static double zoomLevel = 4.0;     // default zoom factor
    public static boolean zoomSmooth = true;
    /** Lights density. */
    public static int lightsDensity = 2;
    /** One-click toggles. */
    public static boolean noHurtCam = false;
    public static boolean toggleSprint = false;

    /** A draggable on-screen HUD position. x, y = top-left as 0..1 fractions of the screen. */
    public static final class HudPos {
        public double x;
        public double y;
        public double scale = 1.0;

        /**
         * Leaves x and y at 0, the screen's top-left corner, and scale at 1.0.
         */
        public HudPos() {}

        public HudPos(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Per-HUD positions with the same keys as STYLE. hud() fills it on demand and resetDefaults
     * empties it.
     */
    private static final Map<String, HudPos> HUD = new LinkedHashMap<>();

    /**
     * Unknown keys fall to the default branch at 0.02, 0.02 rather than failing. A null key
     * throws, as a switch on a null String does.
     */
    public static HudPos defaultHud(String key) {
        switch (key) {
            case "target": return new HudPos(0.42, 0.18);
            case "self": return new HudPos(0.01, 0.74);
            case "keys": return new HudPos(0.02, 0.55);
            case "armor": return new HudPos(0.42, 0.8);
            case "inventory": return new HudPos(0.74, 0.62);
            case "potions": return new HudPos(0.8, 0.02);
            // The chip HUDs share x 0.006 and step y by 0.04, from fps at 0.01 down to break at
            // 0.49, so together they form one column in CHIP_KEYS order.
            case "fps": return new HudPos(0.006, 0.01);
            case "cps": return new HudPos(0.006, 0.05);
            case "coords": return new HudPos(0.006, 0.09);
            case "ping": return new HudPos(0.006, 0.13);
            case "server": return new HudPos(0.006, 0.17);
            case "clock": return new HudPos(0.006, 0.21);
            case "memory": return new HudPos(0.006, 0.25);
            case "session": return new HudPos(0.006, 0.29);
            case "gametime": return new HudPos(0.006, 0.33);
            case "combo": return new HudPos(0.006, 0.37);
            case "reach": return new HudPos(0.006, 0.41);
            case "totem": return new HudPos(0.006, 0.45);
            case "break": return new HudPos(0.006, 0.49);
            case "music": return new HudPos(0.78, 0.9);
            case "scoreboard": return new HudPos(0.82, 0.38);
            case "player": return new HudPos(0.02, 0.58);
            default: return new HudPos(0.02, 0.02);
        }
    }

    /**
     * Uses the same lazy pattern as style(). The first call for a key stores defaultHud(key), and
     * later calls return that same object, so x, y and scale can be edited in place.
     */
    public static HudPos hud(String key) { return HUD.computeIfAbsent(key, BoxConfig::defaultHud); }
    public static Map<String, HudPos> hudAll() { return HUD; }

    /**
     * Works like setStyleAll: it clears the map, then copies the non-null entries by reference.
     * Keys left out get their defaultHud position on their next hud() lookup.
     */
    public static void setHudAll(Map<String, HudPos> m) {
        HUD.clear();
        if (m != null) {
            m.forEach((k, v) -> {
                if (k != null && v != null) HUD.put(k, v);
            });
        }
    }

    // --- Perf ---
    public static int perfEntityDistance = 0;       // 0 = OFF
    public static int perfBlockEntityDistance = 0;  // 0 = OFF
    public static int perfMaxParticles = 0;         // 0 = OFF (uncapped)
    public static boolean perfNoWeather = false;
    /** Index into PLAYER_MODEL_MODES: 0 Front, 1 Follow, 2 Spin. */
    public static int playerModelMode = 0;
    public static boolean perfHideArmorStands = false;

    // --- Toggles ---
    public static boolean fullbright = false;
    public static int timeMode = 0;  // index into TIME_MODES
    public static int lightsMode = 0;  // index into LIGHTS_MODES
    /** UI language code. */
    public static String language = "en";
    /** Index into CRIT_SOUNDS. */
    public static int critSoundIndex = 0;
    /** Crit sound volume / pitch. */
    public static double critVolume = 1.0;
    public static double critPitch = 1.0;
    /**
     * The array order fixes what each timeMode value means, and the cases in lockedTimeOfDay
     * depend on that order.
     */
    public static final String[] TIME_MODES = {"Off", "Day", "Noon", "Sunset", "Night", "Midnight"};
    public static final String[] LIGHTS_MODES = {"Off", "Air", "Sky", "Ambient"};

    private BoxConfig() {}

    /**
     * Wraps from the last mode back to the first, e.g. 5 (Midnight) becomes 0 (Off). A negative
     * stored value stays negative here, e.g. -3 becomes -2, and only timeName clamps it.
     */
    public static void cycleTime() { timeMode = (timeMode + 1) % TIME_MODES.length; }
    /**
     * Clamps the index so an out-of-range loaded value cannot throw: 9 reads as "Midnight" and -1
     * reads as "Off".
     */
    public static String timeName() { return TIME_MODES[Math.max(0, Math.min(timeMode, TIME_MODES.length - 1))]; }

    /** Celestial angle for the locked time of day. */
    public static float lockedSkyAngle() {
        // Turns the locked time into a day fraction shifted back by a quarter, e.g. Noon's 6000
        // gives 6000/24000 - 0.25 = 0. The helper call then turns that value into phase.
        double phase = net.minecraft.class_3532.method_15385(lockedTimeOfDay() / 24000.0 - 0.25);
        // Cosine easing of phase: at phase 0 the angle is 0.5 - 1/2 = 0, at phase 0.5 it is 0.5 -
        // 0/2 = 0.5, and at phase 1 it is 1.
        double angle = 0.5 - Math.cos(phase * Math.PI) / 2.0;
        // Weights the linear phase twice and the eased angle once, then narrows the result to
        // float. Phase 0.5 gives (1.0 + 0.5) / 3 = 0.5, and phase 0 gives 0.
        return (float)((phase * 2.0 + angle) / 3.0);
    }

    /**
     * Maps timeMode to a tick within the 24000-tick day, in TIME_MODES order: Day 1000, Noon 6000,
     * Sunset 12000, Night 14000, Midnight 18000. Off and any index outside 1..5 both give 0, so
     * this value alone cannot tell them apart.
     */
    public static long lockedTimeOfDay() {
        return switch (timeMode) {
            case 1 -> 1_000L;
            case 2 -> 6_000L;
            case 3 -> 12_000L;
            case 4 -> 14_000L;
            case 5 -> 18_000L;
            default -> 0L;
        };
    }

    /**
     * Wraps the same way as cycleTime over the four LIGHTS_MODES, and lightsName clamps in the
     * same way.
     */
    public static void cycleLights() { lightsMode = (lightsMode + 1) % LIGHTS_MODES.length; }
    public static String lightsName() { return LIGHTS_MODES[Math.max(0, Math.min(lightsMode, LIGHTS_MODES.length - 1))]; }

    public static final String[] PLAYER_MODEL_MODES = {"Front", "Follow", "Spin"};
    /**
     * Wraps over the three player model modes, so Spin (2) steps back to Front (0).
     */
    public static void cyclePlayerModelMode() { playerModelMode = (playerModelMode + 1) % PLAYER_MODEL_MODES.length; }
    public static String playerModelModeName() { return PLAYER_MODEL_MODES[Math.max(0, Math.min(playerModelMode, PLAYER_MODEL_MODES.length - 1))]; }

    public static final String[] CRIT_SOUNDS = {"Vanilla", "Bubble", "Pop it", "Click", "Ding", "Drop", "Muted"};
    /**
     * Wraps over the seven CRIT_SOUNDS, so Muted (6) steps to Vanilla (0).
     */
    public static void cycleCritSound() { critSoundIndex = (critSoundIndex + 1) % CRIT_SOUNDS.length; }
    public static String critSoundName() { return CRIT_SOUNDS[Math.max(0, Math.min(critSoundIndex, CRIT_SOUNDS.length - 1))]; }
    /** Index of a crit sound by name, case-insensitive; 0 (Vanilla) if unknown. */
    public static int critSoundIndexOf(String name) {
        // Scans linearly and returns the first match. A null name matches nothing, because
        // equalsIgnoreCase(null) is false, so it falls back to 0.
        for (int i = 0; i < CRIT_SOUNDS.length; i++) if (CRIT_SOUNDS[i].equalsIgnoreCase(name)) return i;
        return 0;
    }

    /** Ring shape names; RING_SHAPE_CUSTOM is the index of "Custom". */
    public static final String[] RING_SHAPES = {"Circle", "Square", "Triangle", "Pentagon",
            "Hexagon", "Star", "Heart", "Cross", "Custom"};
    /**
     * This must equal the position of "Custom" in RING_SHAPES, the ninth entry. Reordering the
     * array, or adding shapes before Custom, means this constant has to change too.
     */
    public static final int RING_SHAPE_CUSTOM = 8;
    public static void cycleRingShape() { ringShapeIndex = (ringShapeIndex + 1) % RING_SHAPES.length; }
    /**
     * Clamps like timeName, so an index above 8 reads as "Custom".
     */
    public static String ringShapeName() { return RING_SHAPES[Math.max(0, Math.min(ringShapeIndex, RING_SHAPES.length - 1))]; }

    /**
     * Puts the offsets back to 0 and scale and stretch back to 1.0, but leaves viewModelEnabled as
     * it is. resetDefaults sets the same six values and also turns the view model off.
     */
    public static void resetViewModel() {
        viewModelX = 0; viewModelY = 0; viewModelZ = 0; viewModelScale = 1.0; viewModelStretchX = 1.0; viewModelStretchY = 1.0;
    }

    /** Restores every setting to its default. */
    public static void resetDefaults() {
        // Writes the same literals as the field initialisers above. A default changed in one place
        // must be changed in the other, or a reset will give a different value than a fresh start.
        auraEnabled = true; auraRadius = 3.0; auraThickness = 0.12; auraFill = false;
        auraOpacity = 0.9; auraHealthColor = true; auraHex = "00E5FF"; auraRainbow = false;
        hudShowDistance = true; hudShowAvatar = true; selfShowEquipment = true; selfShowAvatar = true;
        cpsShowRight = true; coordsShowFacing = true; potionShowDuration = true; potionShowLevel = true;
        keysShowMouse = true; keysShowCps = true; keysShowSpace = true; keysShowSneak = true;
        armorShowDurability = true; armorPercent = false; armorShowHand = true;
        clock24 = true; memPercentOnly = false; zoomSmooth = true; lightsDensity = 2;
        // Clearing the map, rather than rewriting each entry, makes every style fall back to
        // defaultStyle on its next style() call. HudStyle objects fetched earlier become detached
        // and no longer affect what is stored.
        STYLE.clear();
        targetRingEnabled = true; targetRingRotate = true; targetRingRadius = 0.8;
        ringLineWidth = 2.0; ringRepeat = 1; ringShapeIndex = 0; ringOpacity = 1.0; ringHex = "00E5FF"; ringRainbow = false;
        plasmaEnabled = false; hitboxEnabled = false; hitboxLineWidth = 2.0; hitboxHex = "FF4040"; hitboxRainbow = false;
        hudEnabled = true; hudShowHealth = true; hudShowEquipment = true;
        selfHudEnabled = false; fpsHud = false; cpsHud = false; coordsHud = false;
        invHud = false; invHudVertical = false; potionHud = false; keysHud = false; armorHud = false;
        viewModelEnabled = false; viewModelX = 0; viewModelY = 0; viewModelZ = 0; viewModelScale = 1.0; viewModelStretchX = 1.0; viewModelStretchY = 1.0;
        glintEnabled = false; forceGlint = false; glintColorEnabled = false; glintHex = "FFB300"; glintRainbow = false; glintBrightness = 1.0;
        language = "en"; critSoundIndex = 0; critVolume = 1.0; critPitch = 1.0;
        playerModelHud = false; playerModelSize = 50; playerModelMode = 0;
        perfEntityDistance = 0; perfBlockEntityDistance = 0; perfMaxParticles = 0; perfNoWeather = false; perfHideArmorStands = false;
        comboHud = false; comboTimeout = 3.0; comboPlayersOnly = true; comboResetOnHurt = true;
        reachHud = false; reachDecimals = 2;
        totemHud = false; totemShowIcon = true; totemHideEmpty = false;
        hitColorEnabled = false; hitColorHex = "FF3C3C"; hitColorRainbow = false; hitColorOpacity = 0.70;
        freelookEnabled = true; freelookToggle = false;
        fovEnabled = false; fovValue = 90; fovStatic = false;
        swingEnabled = false; swingDuration = 6; swingAmplitude = 1.0;
        shotEnabled = false; shotHideHud = true; shotHideHand = true; shotFlash = true;
        shotSound = true; shotPreview = true; shotClipboard = false;
        overlayEnabled = false; overlayHex = "FFFFFF"; overlayRainbow = false;
        overlayOpacity = 1.0; overlayLineWidth = 2.0; overlayFill = false; overlayFillOpacity = 0.25;
        breakHud = false; breakShowBar = true; breakShowPercent = true;
        physicsEnabled = false; physicsFlat = true; physicsTumble = true; physicsSpeed = 1.0;
        particlesEnabled = false; critMultiplier = 1; hideCrit = false; hideEnchantHit = false;
        hideDamageIndicator = false; hideBlockBreak = false; hideSmoke = false; hideDrips = false; hideExplosion = false;
        damageEnabled = false; damageHex = "FF4040"; healHex = "40FF60"; damageShowHeal = true; damageScale = 1.0;
        nametagEnabled = false; nametagScale = 1.0; nametagBg = true; nametagBgHex = "000000"; nametagBgOpacity = 0.25; nametagTextHex = "FFFFFF"; nametagHealth = false; nametagThroughWalls = true;
        chatEnabled = false; chatTimestamps = true; chatTimestamps24 = true; chatHistory = 1000;
        chatKeepOnSwitch = true; chatFadeSeconds = 10;
        mentionEnabled = false; mentionSound = true; mentionHex = "FFD700"; mentionWholeLine = false;
        mentionKeywords = ""; mentionIgnoreOwn = true;
        musicHud = false; musicShowArtist = true; musicShowProgress = true; musicHideIdle = false; musicPollSeconds = 1; galleryColumns = 4;
        crosshairEnabled = false; crosshairHex = "FFFFFF"; crosshairRainbow = false; crosshairScale = 1;
        // The canvas field is final, so it is overwritten through copyFrom from a freshly built
        // plus(32, 5, 1), the same call that first built it. References from crosshairCanvas()
        // therefore stay the ones in use.
        CROSSHAIR_CANVAS.copyFrom(com.fenmevex.util.PixelCanvas.plus(32, 5, 1));
        // For the same reason, the ring canvas is emptied in place with clearAll rather than
        // reallocated.
        saturationEnabled = false; saturation = 1.0; scoreboardHud = false; scoreboardNumbers = true; ringRounded = false; RING_CANVAS.clearAll();
        accentHex = "00E5FF"; accentRainbow = false; rainbowSpeed = 1.0;
        pingHud = false; ipHud = false; clockHud = false; memHud = false;
        sessionHud = false; gameTimeHud = false;
        zoomEnabled = true; zoomLevel = 4.0; noHurtCam = false; toggleSprint = false;
        // Works like the STYLE reset: positions come back from defaultHud on the next hud() call,
        // and HudPos objects fetched earlier no longer affect the stored positions.
        HUD.clear();
        fullbright = false; timeMode = 0; lightsMode = 0;
    }
}
