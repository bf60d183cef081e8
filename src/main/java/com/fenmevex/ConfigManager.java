/*
 * Saves and restores the static settings in BoxConfig as pretty-printed JSON, using the private
 * Data class as the intermediate form. toData copies BoxConfig into a fresh Data that toJson
 * serializes; apply copies a parsed Data back into BoxConfig, replacing nulls and some
 * out-of-range values with defaults and converting saves older than style version 2. load reads
 * the main file at startup, while applyJson, loadProfile and importCode each run apply and then
 * save, so the main file always follows the last setup applied. Named profiles are JSON files in a
 * profiles folder whose names pass through sanitizeName, and share codes are toJson output passed
 * through ConfigCode. BoxConfig's static fields are the only state shared by these methods, and
 * nothing here synchronizes access to them.
 */
package com.fenmevex;

import com.fenmevex.util.ConfigCode;
import com.fenmevex.util.PixelCanvas;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Persists BoxClient settings to {@code config/boxclient.json} and restores them
 * on the next launch.
 * <p>
 * Values are stored in a dedicated POJO (not in {@link BoxConfig} itself), and
 * missing keys in older files fall back to their defaults instead of erroring.
 */
public final class ConfigManager {

    /**
     * Pretty printing keeps the file readable and editable by hand. When Gson parses into Data,
     * JSON keys with no matching field are ignored, and Data fields with no matching key keep
     * their initializer values.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class is initialized, so FabricLoader must already be running before
     * any method here is first called.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("boxclient.json");

    /**
     * Holds only static members, so no instances are created.
     */
    private ConfigManager() {
    }

    /**
     * Each field name is a JSON key, so renaming a field makes older files lose that value and
     * fall back to the initializer. Gson builds this class through its no-argument constructor, so
     * the initializers serve as the defaults for missing keys. A JSON null overwrites a String or
     * map field with null, which is why apply null-checks the string fields.
     */
    private static final class Data {
        // Player highlight aura
        boolean auraEnabled = true;
        /**
         * apply turns any radius below 2.0 into 3.0. For example, 1.5 loads as 3.0 and 2.0 is
         * kept, so this default is also the fallback.
         */
        double auraRadius = 3.0;
        double auraThickness = 0.12;
        boolean auraFill = false;
        double auraOpacity = 0.9;
        boolean auraHealthColor = true;
        String auraHex = "00E5FF";
        boolean auraRainbow = false;

        // Target-selection indicator
        boolean targetRingEnabled = true;
        boolean targetRingRotate = true;
        double targetRingRadius = 0.8;
        double ringLineWidth = 2.0;
        /**
         * Repeat count and shape index are copied both ways with no range check, so any limits
         * must be enforced by the code that reads them.
         */
        int ringRepeat = 1;
        int ringShapeIndex = 0;
        double ringOpacity = 1.0;
        String ringHex = "00E5FF";
        boolean ringRainbow = false;
        boolean plasmaEnabled = false;
        boolean ringRounded = false;
        /** Encoded pixel map of the ring mark. */
        String ringCanvas = "";

        // Hitbox
        boolean hitboxEnabled = false;
        double hitboxLineWidth = 2.0;
        String hitboxHex = "FF4040";
        boolean hitboxRainbow = false;

        // Player info card
        boolean hudEnabled = true;
        boolean hudShowHealth = true;
        boolean hudShowEquipment = true;
        boolean hudShowDistance = true;
        boolean hudShowAvatar = true;

        // Self HUD
        boolean selfHudEnabled = false;
        boolean selfShowEquipment = true;
        boolean selfShowAvatar = true;

        // FPS counter, CPS counter, local coordinates, inventory preview, potion effects, key display, armor display
        boolean fpsHud = false;
        boolean cpsHud = false;
        boolean cpsShowRight = true;
        boolean coordsHud = false;
        boolean coordsShowFacing = true;
        boolean invHud = false;
        boolean invHudVertical = false;
        boolean potionHud = false;
        boolean potionShowDuration = true;
        boolean potionShowLevel = true;
        boolean keysHud = false;
        boolean keysShowMouse = true;
        boolean keysShowCps = true;
        boolean keysShowSpace = true;
        boolean keysShowSneak = true;
        boolean armorHud = false;
        boolean armorShowDurability = true;
        boolean armorPercent = false;
        boolean armorShowHand = true;

        // View model + enchant glint
        boolean viewModelEnabled = false;
        double viewModelX = 0.0;
        double viewModelY = 0.0;
        double viewModelZ = 0.0;
        double viewModelScale = 1.0;
        double viewModelStretchX = 1.0;
        double viewModelStretchY = 1.0;
        boolean glintEnabled = false;
        boolean forceGlint = false;

        // Player model HUD
        boolean playerModelHud = false;
        /**
         * A size of zero or less loads as 50. Every other value is kept.
         */
        int playerModelSize = 50;
        int playerModelMode = 0;

        // Performance options
        int perfEntityDistance = 0;
        /**
         * All performance values are copied as-is in both directions. Zero is the default and is
         * never replaced.
         */
        int perfBlockEntityDistance = 0;
        int perfMaxParticles = 0;
        boolean perfNoWeather = false;
        boolean perfHideArmorStands = false;

        // Combo, reach, totem, hit color, freelook
        boolean comboHud = false;
        /**
         * A timeout of zero or less loads as 3.0 seconds.
         */
        double comboTimeout = 3.0;
        boolean comboPlayersOnly = true;
        boolean comboResetOnHurt = true;
        boolean reachHud = false;
        /**
         * A value of zero or less loads as 2, so a stored 0 comes back as 2.
         */
        int reachDecimals = 2;
        boolean totemHud = false;
        boolean totemShowIcon = true;
        boolean totemHideEmpty = false;
        boolean hitColorEnabled = false;
        String hitColorHex = "FF3C3C";
        boolean hitColorRainbow = false;
        double hitColorOpacity = 0.7;
        boolean freelookEnabled = true;
        boolean freelookToggle = false;

        // FOV slider, swing speed, screenshot tweaks
        boolean fovEnabled = false;
        int fovValue = 90;
        boolean fovStatic = false;
        boolean swingEnabled = false;
        int swingDuration = 6;
        double swingAmplitude = 1.0;
        boolean shotEnabled = false;
        boolean shotHideHud = true;
        boolean shotHideHand = true;
        boolean shotFlash = true;
        boolean shotSound = true;
        boolean shotPreview = true;
        boolean shotClipboard = false;

        // Overlay, break HUD, physics, particles
        boolean overlayEnabled = false;
        String overlayHex = "FFFFFF";
        boolean overlayRainbow = false;
        double overlayOpacity = 1.0;
        double overlayLineWidth = 2.0;
        boolean overlayFill = false;
        double overlayFillOpacity = 0.25;
        boolean breakHud = false;
        boolean breakShowBar = true;
        boolean breakShowPercent = true;
        boolean physicsEnabled = false;
        boolean physicsFlat = true;
        boolean physicsTumble = true;
        double physicsSpeed = 1.0;
        boolean particlesEnabled = false;
        int critMultiplier = 1;
        boolean hideCrit = false;
        boolean hideEnchantHit = false;
        boolean hideDamageIndicator = false;
        boolean hideBlockBreak = false;
        boolean hideSmoke = false;
        boolean hideDrips = false;
        boolean hideExplosion = false;

        // Floating damage numbers, nametags, chat enhancer
        boolean damageEnabled = false;
        String damageHex = "FF4040";
        String healHex = "40FF60";
        boolean damageShowHeal = true;
        double damageScale = 1.0;
        boolean nametagEnabled = false;
        double nametagScale = 1.0;
        boolean nametagBg = true;
        String nametagBgHex = "000000";
        double nametagBgOpacity = 0.25;
        String nametagTextHex = "FFFFFF";
        boolean nametagHealth = false;
        boolean nametagThroughWalls = true;
        boolean chatEnabled = false;
        boolean chatTimestamps = true;
        boolean chatTimestamps24 = true;
        /**
         * A history length of zero or less loads as 1000, and a fade time of zero or less loads as
         * 10.
         */
        int chatHistory = 1000;
        boolean chatKeepOnSwitch = true;
        int chatFadeSeconds = 10;
        boolean mentionEnabled = false;
        boolean mentionSound = true;
        String mentionHex = "FFD700";
        boolean mentionWholeLine = false;
        /**
         * A JSON null here loads as an empty string, not null.
         */
        String mentionKeywords = "";
        boolean mentionIgnoreOwn = true;

        // Music HUD, gallery
        boolean musicHud = false;
        boolean musicShowArtist = true;
        boolean musicShowProgress = true;
        boolean musicHideIdle = false;
        int musicPollSeconds = 1;
        /**
         * Poll interval and column count each fall back to their initializer (1 and 4) when zero
         * or negative.
         */
        int galleryColumns = 4;
        /** Which style generation this save carries; files below 2 drop the style map. */
        int styleVersion = 0;

        // Enchant-glint color tint
        boolean glintColorEnabled = false;
        String glintHex = "FFB300";
        boolean glintRainbow = false;
        double glintBrightness = 1.0;

        /**
         * Only "es" is kept when loading. Any other value, including null, loads as "en".
         */
        String language = "en";

        // Crit sound replacer
        String critSound = "Vanilla";
        /**
         * The crit sound is stored by its name and turned back into an index through
         * critSoundIndexOf on load. Volume and pitch at or below zero load as 1.0.
         */
        double critVolume = 1.0;
        double critPitch = 1.0;

        // Crosshair overlay
        boolean crosshairEnabled = false;
        String crosshairHex = "FFFFFF";
        boolean crosshairRainbow = false;
        /**
         * Clamped to the range 1 to 4 on load. For example, 7 becomes 4 and 0 becomes 1.
         */
        int crosshairScale = 1;
        /** Pixel map of the crosshair ("" = default plus sign). */
        String crosshairCanvas = "";

        // Saturation
        boolean saturationEnabled = false;
        /**
         * Copied with no range check in either direction.
         */
        double saturation = 1.0;

        // Scoreboard HUD
        boolean scoreboardHud = false;
        boolean scoreboardNumbers = true;

        // Accent color
        String accentHex = "00E5FF";
        boolean accentRainbow = false;
        /**
         * The speed is copied unchecked, unlike most of the numeric values above.
         */
        double rainbowSpeed = 1.0;

        // Gameplay HUD modules
        boolean pingHud = false;
        boolean ipHud = false;
        boolean clockHud = false;
        boolean memHud = false;
        boolean sessionHud = false;
        boolean gameTimeHud = false;

        // Zoom, misc display options and HUD layout
        boolean zoomEnabled = true;
        /**
         * The zoom level is copied unchecked in both directions.
         */
        double zoomLevel = 4.0;
        boolean zoomSmooth = true;
        int lightsDensity = 2;
        boolean clock24 = true;
        boolean memPercentOnly = false;
        boolean noHurtCam = false;
        boolean toggleSprint = false;
        /**
         * When the key is absent, this empty map is what setHudAll receives. When the key is
         * present, Gson replaces it with a map built from the JSON.
         */
        Map<String, BoxConfig.HudPos> hud = new LinkedHashMap<>();
        /** Per-element style overrides. */
        Map<String, BoxConfig.HudStyle> style = new LinkedHashMap<>();
        /**
         * These three values are copied as-is, with no default substitution.
         */
        boolean fullbright = false;
        int timeMode = 0;
        int lightsMode = 0;
    }

    /** Loads the saved settings into {@link BoxConfig}. */
    public static void load() {
        // Any exception, whether from reading, parsing or apply, is caught below. apply assigns
        // fields one at a time, so a failure partway through leaves the earlier fields loaded and
        // the later ones unchanged.
        try {
            if (Files.exists(FILE)) {
                // Gson returns null for empty content, which the following check treats as "keep
                // current values".
                Data d = GSON.fromJson(Files.readString(FILE), Data.class);
                if (d != null) {
                    // Nothing is written back here, so values normalized by apply reach the file
                    // only at the next save.
                    apply(d);
                }
            } else {
                // First run: write defaults out so the file exists and is discoverable.
                save();
            }
        } catch (Exception e) {
            // Keep defaults on any read/parse failure rather than crashing the game.
            BoxClientMod.LOGGER.warn("No se pudo cargar boxclient.json: {}", e.toString());
        }
    }

    /** Writes the current settings to disk. Safe to call whenever settings change. */
    public static void save() {
        // Failures are logged and never thrown, so callers cannot tell whether the write
        // succeeded.
        try {
            // writeString replaces the whole file. It does not create a missing config directory,
            // which shows up as an IOException and is logged.
            Files.writeString(FILE, toJson());
        } catch (IOException e) {
            BoxClientMod.LOGGER.warn("No se pudo guardar boxclient.json: {}", e.toString());
        }
    }

    // --- Named profiles: full setups you keep and swap -------------------------

    /** {@code config/boxclient/profiles/<name>.json}. */
    private static final Path PROFILES = FabricLoader.getInstance().getConfigDir()
            .resolve("boxclient").resolve("profiles");

    /** The current settings as JSON — the same payload the file holds. */
    public static String toJson() {
        // Each call takes a fresh snapshot through toData, so the output always carries style
        // version 2.
        return GSON.toJson(toData());
    }

    /**
     * Applies a settings JSON (a profile file or a pasted string) right now and
     * persists it to the active config. Unknown/missing keys fall back to defaults,
     * so older or partial files load cleanly.
     *
     * @return {@code true} if the JSON parsed and was applied.
     */
    public static boolean applyJson(String json) {
        // A null or empty string makes Gson return null, and malformed JSON throws. Both cases
        // return false.
        try {
            Data d = GSON.fromJson(json, Data.class);
            if (d == null) return false;
            // If apply throws partway through, the catch returns false, but the fields already
            // assigned stay in BoxConfig.
            apply(d);
            // The result of save is not reflected in the return value. A failed write is only
            // logged.
            save();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Only safe file-name characters survive; the name becomes {@code <name>.json}. */
    public static String sanitizeName(String name) {
        // A null name becomes empty, which saveProfile rejects.
        if (name == null) return "";
        // Keeps only ASCII letters, digits, spaces, underscores and hyphens. For example, "
        // My/Setup!.v2 " becomes "MySetupv2". Slashes and dots are removed, so the name cannot
        // point outside the profiles folder. Trimming happens before removal, so removed
        // characters can leave edge spaces behind.
        String s = name.trim().replaceAll("[^A-Za-z0-9 _-]", "");
        // Names longer than 24 characters are cut to 24 and trimmed again, since the cut can end
        // on a space. Shorter names are returned unchanged.
        return s.length() > 24 ? s.substring(0, 24).trim() : s;
    }

    /** Saved profile names, alphabetical. */
    public static List<String> listProfiles() {
        // The list is empty, never null, when the folder does not exist or listing fails.
        List<String> out = new ArrayList<>();
        try {
            if (Files.isDirectory(PROFILES)) {
                // try-with-resources closes the directory stream that Files.list opens.
                try (Stream<Path> files = Files.list(PROFILES)) {
                    // Only ".json" files are listed, with that suffix removed and sorted ignoring
                    // case. loadProfile and deleteProfile sanitize the name they receive, so they
                    // reach only files whose names come through sanitizeName unchanged.
                    files.filter(p -> p.getFileName().toString().endsWith(".json"))
                            .map(p -> p.getFileName().toString().replaceFirst("\\.json$", ""))
                            .sorted(String.CASE_INSENSITIVE_ORDER)
                            .forEach(out::add);
                }
            }
        } catch (IOException e) {
            BoxClientMod.LOGGER.warn("No se pudieron listar los perfiles: {}", e.toString());
        }
        return out;
    }

    /** Saves the current setup as {@code name} (overwriting). {@code false} on an unusable name. */
    public static boolean saveProfile(String name) {
        // The sanitized name, not the raw input, becomes the file name, so two inputs that
        // sanitize alike share one profile.
        String n = sanitizeName(name);
        if (n.isEmpty()) return false;
        try {
            // Creates the profiles folder and any missing parents, and does nothing if it already
            // exists.
            Files.createDirectories(PROFILES);
            // Overwrites any profile with the same name without asking.
            Files.writeString(PROFILES.resolve(n + ".json"), toJson());
            return true;
        } catch (IOException e) {
            BoxClientMod.LOGGER.warn("No se pudo guardar el perfil {}: {}", n, e.toString());
            return false;
        }
    }

    /** Applies profile {@code name} now and makes it the active config. */
    public static boolean loadProfile(String name) {
        try {
            // The name is sanitized again here, so callers may pass either raw or already-listed
            // names.
            Path p = PROFILES.resolve(sanitizeName(name) + ".json");
            // Short-circuits to false when the file is missing. Otherwise applyJson both applies
            // the profile and writes it to the main file.
            return Files.exists(p) && applyJson(Files.readString(p));
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes profile {@code name}. */
    public static boolean deleteProfile(String name) {
        try {
            // Returns false when no such profile exists, and also when deletion throws an
            // IOException.
            return Files.deleteIfExists(PROFILES.resolve(sanitizeName(name) + ".json"));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Exports the current settings as a compact share code
     * ({@link ConfigCode}) ready to paste into a message.
     */
    public static String exportCode() {
        // The share code wraps exactly the JSON that save would write.
        return ConfigCode.encode(toJson());
    }

    /**
     * Imports a share code: applies it now, persists it to the active config,
     * and saves the settings as a profile named {@code imported-HHmm} (local time).
     *
     * @return {@code true} if the code decoded and applied.
     */
    public static boolean importCode(String code) {
        // A null from decode means the code could not be turned back into JSON.
        String json = ConfigCode.decode(code);
        // applyJson has already applied the settings and saved the main file by the time the
        // profile below is written.
        if (json == null || !applyJson(json)) return false;
        // The profile is named from the hour and minute, so an import at 14:37 saves
        // "imported-1437". Two imports in the same minute overwrite each other. The name already
        // passes sanitizeName unchanged.
        saveProfile("imported-" + LocalTime.now()
                .format(DateTimeFormatter.ofPattern("HHmm")));
        return true;
    }

    /**
     * Copies every setting from d into BoxConfig. String fields fall back to the Data default when
     * null, and several numbers are replaced or clamped when out of range. Each statement reads
     * only from d, so their order does not affect the result.
     */
    private static void apply(Data d) {
        // Player highlight aura
        BoxConfig.auraEnabled = d.auraEnabled;
        // The only value here with a lower bound of 2.0 instead of 0. For example, 1.9 loads as
        // 3.0.
        BoxConfig.auraRadius = d.auraRadius < 2.0 ? 3.0 : d.auraRadius;
        // Thickness and opacity at zero or below fall back to their defaults, so fully transparent
        // (zero) cannot be stored.
        BoxConfig.auraThickness = d.auraThickness > 0 ? d.auraThickness : 0.12;
        BoxConfig.auraFill = d.auraFill;
        BoxConfig.auraOpacity = d.auraOpacity > 0 ? d.auraOpacity : 0.9;
        BoxConfig.auraHealthColor = d.auraHealthColor;
        // Only null is replaced. The hex text itself is not validated here.
        BoxConfig.auraHex = d.auraHex != null ? d.auraHex : "00E5FF";
        BoxConfig.auraRainbow = d.auraRainbow;

        // Target-selection indicator
        BoxConfig.targetRingEnabled = d.targetRingEnabled;
        BoxConfig.targetRingRotate = d.targetRingRotate;
        // Ring geometry, width, repeat, shape and opacity are copied unchecked, unlike the aura
        // values above.
        BoxConfig.targetRingRadius = d.targetRingRadius;
        BoxConfig.ringLineWidth = d.ringLineWidth;
        BoxConfig.ringRepeat = d.ringRepeat;
        BoxConfig.ringShapeIndex = d.ringShapeIndex;
        BoxConfig.ringOpacity = d.ringOpacity;
        BoxConfig.ringHex = d.ringHex != null ? d.ringHex : "00E5FF";
        BoxConfig.ringRainbow = d.ringRainbow;
        BoxConfig.plasmaEnabled = d.plasmaEnabled;
        BoxConfig.ringRounded = d.ringRounded;
        // The ring pixel map is decoded in place into BoxConfig's canvas, with no empty-string
        // check of the kind the crosshair canvas gets below.
        BoxConfig.ringCanvas().decode(d.ringCanvas);

        // Hitbox
        BoxConfig.hitboxEnabled = d.hitboxEnabled;
        BoxConfig.hitboxLineWidth = d.hitboxLineWidth;
        BoxConfig.hitboxHex = d.hitboxHex != null ? d.hitboxHex : "FF4040";
        BoxConfig.hitboxRainbow = d.hitboxRainbow;

        // Player info card
        BoxConfig.hudEnabled = d.hudEnabled;
        BoxConfig.hudShowHealth = d.hudShowHealth;
        BoxConfig.hudShowEquipment = d.hudShowEquipment;
        BoxConfig.hudShowDistance = d.hudShowDistance;
        BoxConfig.hudShowAvatar = d.hudShowAvatar;

        // Self HUD
        BoxConfig.selfHudEnabled = d.selfHudEnabled;
        BoxConfig.selfShowEquipment = d.selfShowEquipment;
        BoxConfig.selfShowAvatar = d.selfShowAvatar;

        // These display sub-options are plain copies with no defaults applied.
        BoxConfig.cpsShowRight = d.cpsShowRight;
        BoxConfig.coordsShowFacing = d.coordsShowFacing;
        BoxConfig.potionShowDuration = d.potionShowDuration;
        BoxConfig.potionShowLevel = d.potionShowLevel;
        BoxConfig.keysShowMouse = d.keysShowMouse;
        BoxConfig.keysShowCps = d.keysShowCps;
        BoxConfig.keysShowSpace = d.keysShowSpace;
        BoxConfig.keysShowSneak = d.keysShowSneak;
        BoxConfig.armorShowDurability = d.armorShowDurability;
        BoxConfig.armorPercent = d.armorPercent;
        BoxConfig.armorShowHand = d.armorShowHand;
        BoxConfig.zoomSmooth = d.zoomSmooth;
        BoxConfig.lightsDensity = d.lightsDensity;
        BoxConfig.clock24 = d.clock24;
        BoxConfig.memPercentOnly = d.memPercentOnly;

        // FPS counter, CPS counter, local coordinates, inventory preview, potion effects, key display, armor display
        BoxConfig.fpsHud = d.fpsHud;
        BoxConfig.cpsHud = d.cpsHud;
        BoxConfig.coordsHud = d.coordsHud;
        BoxConfig.invHud = d.invHud;
        BoxConfig.invHudVertical = d.invHudVertical;
        BoxConfig.potionHud = d.potionHud;
        BoxConfig.keysHud = d.keysHud;
        BoxConfig.armorHud = d.armorHud;

        // View model + enchant glint
        BoxConfig.viewModelEnabled = d.viewModelEnabled;
        BoxConfig.viewModelX = d.viewModelX;
        BoxConfig.viewModelY = d.viewModelY;
        BoxConfig.viewModelZ = d.viewModelZ;
        BoxConfig.viewModelScale = d.viewModelScale;
        BoxConfig.viewModelStretchX = d.viewModelStretchX;
        BoxConfig.viewModelStretchY = d.viewModelStretchY;
        BoxConfig.forceGlint = d.forceGlint;
        // Older saves have no reliable glintEnabled field, so it is derived from the two older
        // switches. For example, with style version 0, forceGlint false and glintColorEnabled
        // true, glintEnabled becomes true. toData always writes version 2, so after one save the
        // stored flag is used as-is.
        BoxConfig.glintEnabled = d.styleVersion < 2 ? (d.forceGlint || d.glintColorEnabled) : d.glintEnabled;

        // Player model HUD
        BoxConfig.playerModelHud = d.playerModelHud;
        // Size falls back to 50 when zero or below. The mode is copied unchecked.
        BoxConfig.playerModelSize = d.playerModelSize > 0 ? d.playerModelSize : 50;
        BoxConfig.playerModelMode = d.playerModelMode;

        BoxConfig.perfEntityDistance = d.perfEntityDistance;
        BoxConfig.perfBlockEntityDistance = d.perfBlockEntityDistance;
        BoxConfig.perfMaxParticles = d.perfMaxParticles;
        BoxConfig.perfNoWeather = d.perfNoWeather;
        BoxConfig.perfHideArmorStands = d.perfHideArmorStands;

        BoxConfig.comboHud = d.comboHud;
        // Timeout and decimal count use the "greater than zero, else default" rule, with no upper
        // bound.
        BoxConfig.comboTimeout = d.comboTimeout > 0 ? d.comboTimeout : 3.0;
        BoxConfig.comboPlayersOnly = d.comboPlayersOnly;
        BoxConfig.comboResetOnHurt = d.comboResetOnHurt;
        BoxConfig.reachHud = d.reachHud;
        BoxConfig.reachDecimals = d.reachDecimals > 0 ? d.reachDecimals : 2;
        BoxConfig.totemHud = d.totemHud;
        BoxConfig.totemShowIcon = d.totemShowIcon;
        BoxConfig.totemHideEmpty = d.totemHideEmpty;
        BoxConfig.hitColorEnabled = d.hitColorEnabled;
        BoxConfig.hitColorHex = d.hitColorHex != null ? d.hitColorHex : "FF3C3C";
        BoxConfig.hitColorRainbow = d.hitColorRainbow;
        // Zero opacity falls back to 0.7, so the hit color cannot be saved fully transparent.
        BoxConfig.hitColorOpacity = d.hitColorOpacity > 0 ? d.hitColorOpacity : 0.7;
        BoxConfig.freelookEnabled = d.freelookEnabled;
        BoxConfig.freelookToggle = d.freelookToggle;

        BoxConfig.fovEnabled = d.fovEnabled;
        // Only zero or negative values are replaced with 90, so a very large field of view passes
        // through unchanged.
        BoxConfig.fovValue = d.fovValue > 0 ? d.fovValue : 90;
        BoxConfig.fovStatic = d.fovStatic;
        BoxConfig.swingEnabled = d.swingEnabled;
        // Duration and amplitude each fall back to their default when zero or below.
        BoxConfig.swingDuration = d.swingDuration > 0 ? d.swingDuration : 6;
        BoxConfig.swingAmplitude = d.swingAmplitude > 0 ? d.swingAmplitude : 1.0;
        BoxConfig.shotEnabled = d.shotEnabled;
        BoxConfig.shotHideHud = d.shotHideHud;
        BoxConfig.shotHideHand = d.shotHideHand;
        BoxConfig.shotFlash = d.shotFlash;
        BoxConfig.shotSound = d.shotSound;
        BoxConfig.shotPreview = d.shotPreview;
        BoxConfig.shotClipboard = d.shotClipboard;

        BoxConfig.overlayEnabled = d.overlayEnabled;
        BoxConfig.overlayHex = d.overlayHex != null ? d.overlayHex : "FFFFFF";
        BoxConfig.overlayRainbow = d.overlayRainbow;
        // Overlay opacity and line width use the greater-than-zero rule.
        BoxConfig.overlayOpacity = d.overlayOpacity > 0 ? d.overlayOpacity : 1.0;
        BoxConfig.overlayLineWidth = d.overlayLineWidth > 0 ? d.overlayLineWidth : 2.0;
        BoxConfig.overlayFill = d.overlayFill;
        // Fill opacity skips the greater-than-zero rule, so 0 is kept as 0, whereas an outline
        // opacity of 0 becomes 1.0.
        BoxConfig.overlayFillOpacity = d.overlayFillOpacity;
        BoxConfig.breakHud = d.breakHud;
        BoxConfig.breakShowBar = d.breakShowBar;
        BoxConfig.breakShowPercent = d.breakShowPercent;
        BoxConfig.physicsEnabled = d.physicsEnabled;
        BoxConfig.physicsFlat = d.physicsFlat;
        BoxConfig.physicsTumble = d.physicsTumble;
        // Speed and crit multiplier fall back to 1 when zero or below.
        BoxConfig.physicsSpeed = d.physicsSpeed > 0 ? d.physicsSpeed : 1.0;
        BoxConfig.particlesEnabled = d.particlesEnabled;
        BoxConfig.critMultiplier = d.critMultiplier > 0 ? d.critMultiplier : 1;
        BoxConfig.hideCrit = d.hideCrit;
        BoxConfig.hideEnchantHit = d.hideEnchantHit;
        BoxConfig.hideDamageIndicator = d.hideDamageIndicator;
        BoxConfig.hideBlockBreak = d.hideBlockBreak;
        BoxConfig.hideSmoke = d.hideSmoke;
        BoxConfig.hideDrips = d.hideDrips;
        BoxConfig.hideExplosion = d.hideExplosion;

        BoxConfig.damageEnabled = d.damageEnabled;
        BoxConfig.damageHex = d.damageHex != null ? d.damageHex : "FF4040";
        BoxConfig.healHex = d.healHex != null ? d.healHex : "40FF60";
        BoxConfig.damageShowHeal = d.damageShowHeal;
        // Scales use the greater-than-zero rule, while background opacity is copied unchecked and
        // may be 0.
        BoxConfig.damageScale = d.damageScale > 0 ? d.damageScale : 1.0;
        BoxConfig.nametagEnabled = d.nametagEnabled;
        BoxConfig.nametagScale = d.nametagScale > 0 ? d.nametagScale : 1.0;
        BoxConfig.nametagBg = d.nametagBg;
        BoxConfig.nametagBgHex = d.nametagBgHex != null ? d.nametagBgHex : "000000";
        BoxConfig.nametagBgOpacity = d.nametagBgOpacity;
        BoxConfig.nametagTextHex = d.nametagTextHex != null ? d.nametagTextHex : "FFFFFF";
        BoxConfig.nametagHealth = d.nametagHealth;
        BoxConfig.nametagThroughWalls = d.nametagThroughWalls;
        BoxConfig.chatEnabled = d.chatEnabled;
        BoxConfig.chatTimestamps = d.chatTimestamps;
        BoxConfig.chatTimestamps24 = d.chatTimestamps24;
        // History length and fade seconds use the greater-than-zero rule, so 0 seconds loads as
        // 10.
        BoxConfig.chatHistory = d.chatHistory > 0 ? d.chatHistory : 1000;
        BoxConfig.chatKeepOnSwitch = d.chatKeepOnSwitch;
        BoxConfig.chatFadeSeconds = d.chatFadeSeconds > 0 ? d.chatFadeSeconds : 10;
        BoxConfig.mentionEnabled = d.mentionEnabled;
        BoxConfig.mentionSound = d.mentionSound;
        BoxConfig.mentionHex = d.mentionHex != null ? d.mentionHex : "FFD700";
        BoxConfig.mentionWholeLine = d.mentionWholeLine;
        // A null keyword list loads as an empty string.
        BoxConfig.mentionKeywords = d.mentionKeywords != null ? d.mentionKeywords : "";
        BoxConfig.mentionIgnoreOwn = d.mentionIgnoreOwn;

        BoxConfig.musicHud = d.musicHud;
        BoxConfig.musicShowArtist = d.musicShowArtist;
        BoxConfig.musicShowProgress = d.musicShowProgress;
        BoxConfig.musicHideIdle = d.musicHideIdle;
        BoxConfig.musicPollSeconds = d.musicPollSeconds > 0 ? d.musicPollSeconds : 1;
        BoxConfig.galleryColumns = d.galleryColumns > 0 ? d.galleryColumns : 4;
        BoxConfig.glintColorEnabled = d.glintColorEnabled;
        BoxConfig.glintHex = d.glintHex != null ? d.glintHex : "FFB300";
        BoxConfig.glintRainbow = d.glintRainbow;
        // Brightness of zero or below loads as 1.0.
        BoxConfig.glintBrightness = d.glintBrightness > 0 ? d.glintBrightness : 1.0;
        BoxConfig.language = "es".equals(d.language) ? "es" : "en";
        // The saved name is mapped to an index by critSoundIndexOf. toData reverses this through
        // critSoundName.
        BoxConfig.critSoundIndex = BoxConfig.critSoundIndexOf(d.critSound);
        BoxConfig.critVolume = d.critVolume > 0 ? d.critVolume : 1.0;
        BoxConfig.critPitch = d.critPitch > 0 ? d.critPitch : 1.0;
        BoxConfig.crosshairEnabled = d.crosshairEnabled;
        BoxConfig.crosshairHex = d.crosshairHex != null ? d.crosshairHex : "FFFFFF";
        BoxConfig.crosshairRainbow = d.crosshairRainbow;
        // Clamps to the range 1 to 4. For example, 0 gives max(1, min(4, 0)) = 1, and 9 gives 4.
        BoxConfig.crosshairScale = Math.max(1, Math.min(4, d.crosshairScale));
        // Both null and empty mean "no saved layout", unlike the ring canvas above.
        if (d.crosshairCanvas != null && !d.crosshairCanvas.isEmpty()) {
            BoxConfig.crosshairCanvas().decode(d.crosshairCanvas);
        } else {
            // No saved layout: fall back to the plus sign.
            BoxConfig.crosshairCanvas().copyFrom(
                PixelCanvas.plus(32, 5, 1));
        }
        BoxConfig.saturationEnabled = d.saturationEnabled;
        // Saturation, accent rainbow speed and the HUD toggles below are copied unchecked.
        BoxConfig.saturation = d.saturation;
        BoxConfig.scoreboardHud = d.scoreboardHud;
        BoxConfig.scoreboardNumbers = d.scoreboardNumbers;
        BoxConfig.accentHex = d.accentHex != null ? d.accentHex : "00E5FF";
        BoxConfig.accentRainbow = d.accentRainbow;
        BoxConfig.rainbowSpeed = d.rainbowSpeed;
        BoxConfig.pingHud = d.pingHud;
        BoxConfig.ipHud = d.ipHud;
        BoxConfig.clockHud = d.clockHud;
        BoxConfig.memHud = d.memHud;
        BoxConfig.sessionHud = d.sessionHud;
        BoxConfig.gameTimeHud = d.gameTimeHud;
        BoxConfig.zoomEnabled = d.zoomEnabled;
        // Zoom level has no lower bound here, unlike most of the numbers above.
        BoxConfig.zoomLevel = d.zoomLevel;
        BoxConfig.noHurtCam = d.noHurtCam;
        BoxConfig.toggleSprint = d.toggleSprint;
        // Passes Data's map directly to setHudAll. Whether it is copied there depends on
        // setHudAll.
        BoxConfig.setHudAll(d.hud);
        // Saves older than style version 2 drop their per-element style map.
        BoxConfig.setStyleAll(d.styleVersion < 2 ? new LinkedHashMap<>() : d.style);
        BoxConfig.fullbright = d.fullbright;
        BoxConfig.timeMode = d.timeMode;
        // Time and light modes are copied as stored, with no range check.
        BoxConfig.lightsMode = d.lightsMode;
    }

    /**
     * Starts from a new Data so any field not assigned below keeps its initializer default.
     */
    private static Data toData() {
        // Fields are then overwritten from BoxConfig one by one, so the JSON mirrors the current
        // settings.
        Data d = new Data();
        d.auraEnabled = BoxConfig.auraEnabled;
        d.auraRadius = BoxConfig.auraRadius;
        d.auraThickness = BoxConfig.auraThickness;
        d.auraFill = BoxConfig.auraFill;
        d.auraOpacity = BoxConfig.auraOpacity;
        d.auraHealthColor = BoxConfig.auraHealthColor;
        d.auraHex = BoxConfig.auraHex;
        d.auraRainbow = BoxConfig.auraRainbow;
        d.targetRingEnabled = BoxConfig.targetRingEnabled;
        d.targetRingRotate = BoxConfig.targetRingRotate;
        d.targetRingRadius = BoxConfig.targetRingRadius;
        d.ringLineWidth = BoxConfig.ringLineWidth;
        d.ringRepeat = BoxConfig.ringRepeat;
        d.ringShapeIndex = BoxConfig.ringShapeIndex;
        d.ringOpacity = BoxConfig.ringOpacity;
        d.ringHex = BoxConfig.ringHex;
        d.ringRainbow = BoxConfig.ringRainbow;
        d.plasmaEnabled = BoxConfig.plasmaEnabled;
        d.ringRounded = BoxConfig.ringRounded;
        // The ring canvas is stored as its encoded string, which apply passes back to decode.
        d.ringCanvas = BoxConfig.ringCanvas().encode();
        d.hitboxEnabled = BoxConfig.hitboxEnabled;
        d.hitboxLineWidth = BoxConfig.hitboxLineWidth;
        d.hitboxHex = BoxConfig.hitboxHex;
        d.hitboxRainbow = BoxConfig.hitboxRainbow;
        d.hudEnabled = BoxConfig.hudEnabled;
        d.hudShowHealth = BoxConfig.hudShowHealth;
        d.hudShowEquipment = BoxConfig.hudShowEquipment;
        d.hudShowDistance = BoxConfig.hudShowDistance;
        d.hudShowAvatar = BoxConfig.hudShowAvatar;
        d.selfHudEnabled = BoxConfig.selfHudEnabled;
        d.selfShowEquipment = BoxConfig.selfShowEquipment;
        d.selfShowAvatar = BoxConfig.selfShowAvatar;
        d.cpsShowRight = BoxConfig.cpsShowRight;
        d.coordsShowFacing = BoxConfig.coordsShowFacing;
        d.potionShowDuration = BoxConfig.potionShowDuration;
        d.potionShowLevel = BoxConfig.potionShowLevel;
        d.keysShowMouse = BoxConfig.keysShowMouse;
        d.keysShowCps = BoxConfig.keysShowCps;
        d.keysShowSpace = BoxConfig.keysShowSpace;
        d.keysShowSneak = BoxConfig.keysShowSneak;
        d.armorShowDurability = BoxConfig.armorShowDurability;
        d.armorPercent = BoxConfig.armorPercent;
        d.armorShowHand = BoxConfig.armorShowHand;
        d.zoomSmooth = BoxConfig.zoomSmooth;
        d.lightsDensity = BoxConfig.lightsDensity;
        d.clock24 = BoxConfig.clock24;
        d.memPercentOnly = BoxConfig.memPercentOnly;
        d.fpsHud = BoxConfig.fpsHud;
        d.cpsHud = BoxConfig.cpsHud;
        d.coordsHud = BoxConfig.coordsHud;
        d.invHud = BoxConfig.invHud;
        d.invHudVertical = BoxConfig.invHudVertical;
        d.potionHud = BoxConfig.potionHud;
        d.keysHud = BoxConfig.keysHud;
        d.armorHud = BoxConfig.armorHud;
        d.viewModelEnabled = BoxConfig.viewModelEnabled;
        d.viewModelX = BoxConfig.viewModelX;
        d.viewModelY = BoxConfig.viewModelY;
        d.viewModelZ = BoxConfig.viewModelZ;
        d.viewModelScale = BoxConfig.viewModelScale;
        d.viewModelStretchX = BoxConfig.viewModelStretchX;
        d.viewModelStretchY = BoxConfig.viewModelStretchY;
        d.forceGlint = BoxConfig.forceGlint;
        d.glintEnabled = BoxConfig.glintEnabled;
        d.playerModelHud = BoxConfig.playerModelHud;
        d.playerModelSize = BoxConfig.playerModelSize;
        d.playerModelMode = BoxConfig.playerModelMode;
        d.perfEntityDistance = BoxConfig.perfEntityDistance;
        d.perfBlockEntityDistance = BoxConfig.perfBlockEntityDistance;
        d.perfMaxParticles = BoxConfig.perfMaxParticles;
        d.perfNoWeather = BoxConfig.perfNoWeather;
        d.perfHideArmorStands = BoxConfig.perfHideArmorStands;
        d.comboHud = BoxConfig.comboHud;
        d.comboTimeout = BoxConfig.comboTimeout;
        d.comboPlayersOnly = BoxConfig.comboPlayersOnly;
        d.comboResetOnHurt = BoxConfig.comboResetOnHurt;
        d.reachHud = BoxConfig.reachHud;
        d.reachDecimals = BoxConfig.reachDecimals;
        d.totemHud = BoxConfig.totemHud;
        d.totemShowIcon = BoxConfig.totemShowIcon;
        d.totemHideEmpty = BoxConfig.totemHideEmpty;
        d.hitColorEnabled = BoxConfig.hitColorEnabled;
        d.hitColorHex = BoxConfig.hitColorHex;
        d.hitColorRainbow = BoxConfig.hitColorRainbow;
        d.hitColorOpacity = BoxConfig.hitColorOpacity;
        d.freelookEnabled = BoxConfig.freelookEnabled;
        d.freelookToggle = BoxConfig.freelookToggle;
        d.fovEnabled = BoxConfig.fovEnabled;
        d.fovValue = BoxConfig.fovValue;
        d.fovStatic = BoxConfig.fovStatic;
        d.swingEnabled = BoxConfig.swingEnabled;
        d.swingDuration = BoxConfig.swingDuration;
        d.swingAmplitude = BoxConfig.swingAmplitude;
        d.shotEnabled = BoxConfig.shotEnabled;
        d.shotHideHud = BoxConfig.shotHideHud;
        d.shotHideHand = BoxConfig.shotHideHand;
        d.shotFlash = BoxConfig.shotFlash;
        d.shotSound = BoxConfig.shotSound;
        d.shotPreview = BoxConfig.shotPreview;
        d.shotClipboard = BoxConfig.shotClipboard;
        d.overlayEnabled = BoxConfig.overlayEnabled;
        d.overlayHex = BoxConfig.overlayHex;
        d.overlayRainbow = BoxConfig.overlayRainbow;
        d.overlayOpacity = BoxConfig.overlayOpacity;
        d.overlayLineWidth = BoxConfig.overlayLineWidth;
        d.overlayFill = BoxConfig.overlayFill;
        d.overlayFillOpacity = BoxConfig.overlayFillOpacity;
        d.breakHud = BoxConfig.breakHud;
        d.breakShowBar = BoxConfig.breakShowBar;
        d.breakShowPercent = BoxConfig.breakShowPercent;
        d.physicsEnabled = BoxConfig.physicsEnabled;
        d.physicsFlat = BoxConfig.physicsFlat;
        d.physicsTumble = BoxConfig.physicsTumble;
        d.physicsSpeed = BoxConfig.physicsSpeed;
        d.particlesEnabled = BoxConfig.particlesEnabled;
        d.critMultiplier = BoxConfig.critMultiplier;
        d.hideCrit = BoxConfig.hideCrit;
        d.hideEnchantHit = BoxConfig.hideEnchantHit;
        d.hideDamageIndicator = BoxConfig.hideDamageIndicator;
        d.hideBlockBreak = BoxConfig.hideBlockBreak;
        d.hideSmoke = BoxConfig.hideSmoke;
        d.hideDrips = BoxConfig.hideDrips;
        d.hideExplosion = BoxConfig.hideExplosion;
        d.damageEnabled = BoxConfig.damageEnabled;
        d.damageHex = BoxConfig.damageHex;
        d.healHex = BoxConfig.healHex;
        d.damageShowHeal = BoxConfig.damageShowHeal;
        d.damageScale = BoxConfig.damageScale;
        d.nametagEnabled = BoxConfig.nametagEnabled;
        d.nametagScale = BoxConfig.nametagScale;
        d.nametagBg = BoxConfig.nametagBg;
        d.nametagBgHex = BoxConfig.nametagBgHex;
        d.nametagBgOpacity = BoxConfig.nametagBgOpacity;
        d.nametagTextHex = BoxConfig.nametagTextHex;
        d.nametagHealth = BoxConfig.nametagHealth;
        d.nametagThroughWalls = BoxConfig.nametagThroughWalls;
        d.chatEnabled = BoxConfig.chatEnabled;
        d.chatTimestamps = BoxConfig.chatTimestamps;
        d.chatTimestamps24 = BoxConfig.chatTimestamps24;
        d.chatHistory = BoxConfig.chatHistory;
        d.chatKeepOnSwitch = BoxConfig.chatKeepOnSwitch;
        d.chatFadeSeconds = BoxConfig.chatFadeSeconds;
        d.mentionEnabled = BoxConfig.mentionEnabled;
        d.mentionSound = BoxConfig.mentionSound;
        d.mentionHex = BoxConfig.mentionHex;
        d.mentionWholeLine = BoxConfig.mentionWholeLine;
        d.mentionKeywords = BoxConfig.mentionKeywords;
        d.mentionIgnoreOwn = BoxConfig.mentionIgnoreOwn;
        d.musicHud = BoxConfig.musicHud;
        d.musicShowArtist = BoxConfig.musicShowArtist;
        d.musicShowProgress = BoxConfig.musicShowProgress;
        d.musicHideIdle = BoxConfig.musicHideIdle;
        d.musicPollSeconds = BoxConfig.musicPollSeconds;
        d.galleryColumns = BoxConfig.galleryColumns;
        // Stamped as version 2 on every save, so apply keeps the style map and reads glintEnabled
        // directly the next time this output is loaded.
        d.styleVersion = 2;
        d.glintColorEnabled = BoxConfig.glintColorEnabled;
        d.glintHex = BoxConfig.glintHex;
        d.glintRainbow = BoxConfig.glintRainbow;
        d.glintBrightness = BoxConfig.glintBrightness;
        d.language = BoxConfig.language;
        // Stored by name through critSoundName, so apply can map it back with critSoundIndexOf.
        d.critSound = BoxConfig.critSoundName();
        d.critVolume = BoxConfig.critVolume;
        d.critPitch = BoxConfig.critPitch;
        d.crosshairEnabled = BoxConfig.crosshairEnabled;
        d.crosshairHex = BoxConfig.crosshairHex;
        d.crosshairRainbow = BoxConfig.crosshairRainbow;
        d.crosshairScale = BoxConfig.crosshairScale;
        // The current crosshair pixel map is encoded, including the default plus, so the file
        // never stores an empty crosshair after a save.
        d.crosshairCanvas = BoxConfig.crosshairCanvas().encode();
        d.saturationEnabled = BoxConfig.saturationEnabled;
        d.saturation = BoxConfig.saturation;
        d.scoreboardHud = BoxConfig.scoreboardHud;
        d.scoreboardNumbers = BoxConfig.scoreboardNumbers;
        d.accentHex = BoxConfig.accentHex;
        d.accentRainbow = BoxConfig.accentRainbow;
        d.rainbowSpeed = BoxConfig.rainbowSpeed;
        d.pingHud = BoxConfig.pingHud;
        d.ipHud = BoxConfig.ipHud;
        d.clockHud = BoxConfig.clockHud;
        d.memHud = BoxConfig.memHud;
        d.sessionHud = BoxConfig.sessionHud;
        d.gameTimeHud = BoxConfig.gameTimeHud;
        d.zoomEnabled = BoxConfig.zoomEnabled;
        d.zoomLevel = BoxConfig.zoomLevel;
        d.noHurtCam = BoxConfig.noHurtCam;
        d.toggleSprint = BoxConfig.toggleSprint;
        // Both maps are copied into new LinkedHashMaps, so the snapshot does not share map objects
        // with BoxConfig, though the entry values are the same instances.
        d.hud = new LinkedHashMap<>(BoxConfig.hudAll());
        d.style = new LinkedHashMap<>(BoxConfig.styleAll());
        d.fullbright = BoxConfig.fullbright;
        d.timeMode = BoxConfig.timeMode;
        d.lightsMode = BoxConfig.lightsMode;
        return d;
    }
}
