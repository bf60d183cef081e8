package com.fenmevex.gui;

import com.fenmevex.BoxConfig;
import com.fenmevex.ConfigManager;
import com.fenmevex.Lang;
import com.fenmevex.Theme;
import com.fenmevex.render.GuiBatch;
import com.fenmevex.render.HudWidgets;
import com.fenmevex.util.CardGrid;
import com.fenmevex.util.ColorMath;
import com.fenmevex.util.CritSound;
import com.fenmevex.util.HudElement;
import com.fenmevex.util.LogoSplash;
import com.fenmevex.util.ModuleIcons;
import com.fenmevex.util.PixelCanvas;
import com.fenmevex.util.TestBot;
import com.fenmevex.util.UiScale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

/**
 * Right Shift menu. Host for every module's settings.
 *
 * Opens on a logo splash (which doubles as the HUD layout editor); clicking
 * the logo expands the menu. Two-level navigation:
 *  - GRID: a tab filter (all / visual / HUD / other) over a scrollable grid
 *    of modules (icon + name + toggle switch). Clicking a toggle flips the
 *    module; clicking anywhere else on the card opens its detail.
 *  - DETAIL: the opened module's settings rendered as rows over the same
 *    panel, toggle in the header; "< Back" returns to the grid.
 */
public class BoxClientGui extends class_437 {

    /**
     * Drawn right-aligned in the grid header by renderHeader.
     */
    private static final String VERSION = "v1.23";

    // ─── Layout ───
    private static final int PANEL_W = 420;
    /**
     * Heights below are in scaled viewport units; panelH stacks HEADER_H, bodyH and FOOTER_H, and
     * the grid body additionally reserves FILTER_H for the tab strip.
     */
    private static final int HEADER_H = 40;
    private static final int FILTER_H = 24;
    /**
     * rowH picks one of ROW_H, COLOR_H, CANVAS_H or HEADER_ROW_H per option, and rowY sums those
     * heights, so changing any of them moves every later row together with its hit area.
     */
    private static final int ROW_H = 26;
    private static final int COLOR_H = 82;   // taller row hosting the HSV card
    private static final int CANVAS_H = 148; // 128px canvas plus padding
    private static final int HEADER_ROW_H = 18; // section divider row
    private static final int FOOTER_H = 22;
    /**
     * Horizontal inset of the grid, filter tabs, rows and switches from the panel's left and right
     * edges.
     */
    private static final int PAD = 14;
    /**
     * Corner radius of the panel; the two glow outlines use RAD + 1 and RAD + 3 so their curves
     * stay concentric with it.
     */
    private static final int RAD = 9;
    private static final int BODY_PAD = 8;    // vertical padding inside the body

    // Module grid
    private static final int COLS = 5;
    /**
     * Five 72-unit cards with four 8-unit gaps take 5 * 72 + 4 * 8 = 392, which is exactly PANEL_W
     * - 2 * PAD, so the grid fills the panel's inner width with no slack.
     */
    private static final int CARD = 72;
    private static final int GAP = 8;

    // Toggle switch
    private static final int SW_W = 26;
    /**
     * toggleSwitch makes the knob SW_H - 4 = 10 units square and lets it travel SW_W - SW_H = 12
     * units between off and on.
     */
    private static final int SW_H = 14;

    // ─── Logo ───
    private static final class_2960 LOGO = class_2960.method_60655("boxclient", "textures/gui/logo.png");
    /**
     * Passed both as the sampled region size and as the texture size, so the whole 512 x 512 image
     * is drawn squeezed into whatever square size the caller asks for.
     */
    private static final int LOGO_TEX = 512;

    // ─── State ───
    private final Module[] modules = buildModules();
    /**
     * Per-key animated knob positions in 0..1; options that reuse a key, such as show_label,
     * show_equipment or the style toggles, share one entry.
     */
    private final Map<String, Float> knobAnim = new HashMap<>();
    /**
     * Per-index hover fade values, used by grid cards (index in the visible list) and by detail
     * rows (row index) alike; callers clear it whenever the meaning of an index changes, such as a
     * filter switch or opening or closing a module.
     */
    private final Map<Integer, Float> hoverAnim = new HashMap<>();
    /**
     * One field per TEXT or COLOR option, keyed by option key; HUD style colors append the element
     * key to their option key so each element gets its own field here.
     */
    private final Map<String, class_342> textFields = new HashMap<>();
    /**
     * Start of the panel's open animation; set by init and again by expand so the animation plays
     * when the panel first appears.
     */
    private long openTime;
    /**
     * False during the logo and HUD-edit phase; expand is the only code that sets it, and it is
     * never set back to false.
     */
    private boolean expanded = false;
    /**
     * Fixed at construction, so the splash fade-in is timed from when the screen object was
     * created, not from init.
     */
    private final long logoTime = System.currentTimeMillis();

    /**
     * visibleModules compares filter - 1 with Group.ordinal, so the FILTERS entries after "all"
     * must stay in the same order as the Group constants.
     */
    private int filter = 0;         // 0 = all, 1 = visuals, 2 = hud, 3 = other
    /**
     * Grid scroll in viewport units, re-clamped against the content and view heights on every
     * render and wheel event.
     */
    private int scrollY = 0;
    private int detailScroll = 0;   // scroll of the opened module's settings
    private Module open;            // non-null while showing the detail view
    /**
     * Set on a press on a slider track and cleared, with a save, on release; while set, every drag
     * event goes to setSliderFromMouse.
     */
    private Option dragging;        // slider currently being dragged
    /**
     * Track ends captured at press time in viewport units; setSliderFromMouse maps the cursor
     * against these instead of recomputing the track.
     */
    private int dragX1, dragX2;
    private Option colorDrag;       // color editor card being dragged
    private Option canvasDrag;      // pixel canvas being painted
    private boolean canvasErase;    // current stroke erases instead of draws
    private int canvasTool = 0;      // 0 pencil · 1 eraser · 2 line
    private int canvasBrush = 1;     // pencil/eraser/line thickness
    /**
     * -1 means there is no previous cell to connect from; clickCanvas sets both values and
     * releaseAt resets the x.
     */
    private int canvasLastX = -1, canvasLastY = -1;   // freehand stroke cursor
    /**
     * canvasAnchorX < 0 is the only "no anchor" test, so the y value is meaningful only while x is
     * set; switching tools, clearing or closing the detail drop the anchor.
     */
    private int canvasAnchorX = -1, canvasAnchorY = -1; // pending line-tool start
    /**
     * Reused between frames and only reallocated when the grid size changes; it is cleared before
     * each preview line is drawn into it.
     */
    private static PixelCanvas canvasPreview;          // line-tool ghost preview
    /**
     * Set together with colorDrag on a press and read by dragColor to decide whether the cursor
     * moves saturation and brightness or hue.
     */
    private int colorPart;          // 1 = SV square, 2 = hue bar
    /**
     * The grip is drawn at the element's top-left corner offset by 3 units; inGrip tests a box of
     * GRIP + 2 units centered on that corner.
     */
    private static final int GRIP = 7; // HUD resize handle size (px)
    /**
     * Example: dragging 45 units right and 45 units down adds (45 + 45) / 90 = 1.0 to the scale
     * the element had when the grip was pressed.
     */
    private static final double RESIZE_PX = 90.0; // ~1x per 90px dragged

    // HUD edit mode (shown while the logo splash is up)
    private HudElement draggingEl;        // element being moved
    /**
     * Cursor offset from the element's top-left at press time, subtracted on every move so the
     * element does not jump to put its corner under the cursor.
     */
    private double grabDX, grabDY;        // grab offset inside the element
    private HudElement resizingEl;        // element being resized (grip drag)
    /**
     * Scale and cursor position at the grip press; dragAt measures the whole drag from these
     * values rather than adding up per-event deltas.
     */
    private double resizeStartScale, resizeStartX, resizeStartY;
    /**
     * Lang keys of the filter tabs; the index of the chosen one is the value stored in filter.
     */
    private static final String[] FILTERS = {"filter_all", "filter_visual", "filter_hud", "filter_other"};

    /**
     * Backs the profile_name input; the save action clears it only when ConfigManager.saveProfile
     * reports success.
     */
    private String profileName = "";
    private String importCode = "";
    /**
     * Until this time the share row's label reads "copied" instead of "copy_code"; the copy action
     * sets it 2000 ms ahead.
     */
    private long copiedUntil;
    private long importUntil;   // feedback window for the Import button
    /**
     * Chooses between the import_ok and import_bad labels while importUntil is in the future.
     */
    private boolean importOk;

    // ─── Color editor layout constants (relative to the row's left edge) ───
    private static final int SV_SIZE = 56;   // saturation/value square
    private static final int HUE_W = 10;     // hue bar width
    private static final int SWATCH = 12;    // preset swatch size
    private static final int CANVAS_SIDE = 128;  // canvas editor side (px)
    private static final int TOOL_W = 58;        // toolbar button width
    private static final int TOOL_H = 14;        // toolbar button height
    private static final int TOOL_GAP = 4;

    /**
     * Passes a literal title to the superclass; the panel header draws its own "Box Client" text
     * separately.
     */
    public BoxClientGui() {
        super(class_2561.method_43470("Box Client"));
    }

    // ─── Lifecycle ───────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Runs on each init; resetting openTime replays the panel animation, while expanded and
        // the scroll positions keep their values.
        openTime = System.currentTimeMillis();
        // Cleared so fields are rebuilt from current option values; ensureField skips keys already
        // present, so without this a re-init would keep the old fields.
        textFields.clear();
        for (Module m : modules) {
            m.refresh();   // pick up config that other screens changed
            for (Option o : m.settings) ensureField(o);
        }
    }

    /**
     * Builds the single editable field backing an option: free-form text
     * inputs plus the color editor's hex box. No-op for other types or once
     * the field already exists.
     */
    private void ensureField(Option o) {
        // Only TEXT and COLOR rows get a field; toggles, sliders, cycles, actions, headers,
        // profiles and canvases are drawn and hit-tested by hand.
        if (o.type != Option.Type.TEXT && o.type != Option.Type.COLOR) return;
        // Makes the call idempotent, which refreshOpen relies on when it runs after every change
        // to a dynamic module.
        if (textFields.containsKey(o.key)) return;
        class_342 f = new class_342(field_22793, 0, 0, 100, 14, class_2561.method_43470(""));
        // A color field holds at most '#' plus six digits; other fields use the option's
        // maxLength, 256 unless Option.input sets it (24 for profile names, 16384 for import
        // codes).
        f.method_1880(o.hexField ? 7 : o.maxLength);   // room for a '#'
        // Seeds the text before the change listener below is attached, so seeding does not call
        // the option's setter or save.
        f.method_1852(o.value.get());
        // The filter accepts every prefix of a hex color, such as "", "#" or "#1a", so the user
        // can type a value one character at a time; six digits with or without '#' is the longest
        // accepted.
        if (o.hexField) f.method_1890(s -> s.matches("#?[0-9a-fA-F]{0,6}"));
        // Every change goes straight to the option's setter; only persisting options (everything
        // except Option.input rows) also save the config, so profile names and import codes are
        // not written on each keystroke.
        f.method_1863(s -> {
            o.textSetter.accept(s);
            if (o.persist) ConfigManager.save();
        });
        textFields.put(o.key, f);
    }

    /**
     * Re-fetches the open module's dynamic settings, creating text fields
     * for options that are new since init().
     */
    private void refreshOpen() {
        // Static modules have no supplier and keep the settings array given at construction, so
        // this is a no-op for them and while the grid is shown.
        if (open == null || open.supplier == null) return;
        open.refresh();
        for (Option o : open.settings) ensureField(o);
    }

    /**
     * Shared "Show label" toggle for a generic HUD element. The preference
     * is persisted in the element's own style record.
     */
    private static Option labelToggle(HudElement el) {
        // Every HUD element's label toggle uses the key show_label, so they share one Lang label
        // and one knob animation entry.
        return Option.toggle("show_label", () -> el.style().label, v -> el.style().label = v);
    }

    /**
     * Target Ring. Its settings are rebuilt on demand because the canvas
     * rows depend on the chosen shape.
     */
    private Module ringModule() {
        // Built with an empty settings list; the supplier fills it, and refresh is called right
        // away so the card and detail view have rows before the first render.
        Module m = new Module("mod_ring", class_1802.field_22420, Group.VISUAL,
                Option.toggle("target_ring",
                        () -> BoxConfig.targetRingEnabled, v -> BoxConfig.targetRingEnabled = v));
        // ringOptions runs here, from within the modules field initializer, and again on every
        // refreshOpen, producing new Option objects each time.
        m.supplier = this::ringOptions;
        m.refresh();
        return m;
    }

    /** Full settings stack for the Target Ring. */
    private Option[] ringOptions() {
        List<Option> l = new ArrayList<>();
        // Cycling the shape rebuilds the open module's rows at once, because the canvas section
        // below exists only for one shape index.
        l.add(Option.cycle("ring_shape", BoxConfig::ringShapeName, () -> {
            BoxConfig.cycleRingShape();
            refreshOpen();
        }, null));
        // Index 8 is the only shape that adds the canvas header, the canvas editor and the rounded
        // toggle; other shapes list the color row and the sliders directly after the shape row.
        if (BoxConfig.ringShapeIndex == 8) {
            // Canvas shape: pixel editor for the ring's pattern.
            l.add(Option.header("section_canvas"));
            l.add(Option.canvas("ring_canvas", BoxConfig::ringCanvas));
            l.add(Option.toggle("ring_rounded", () -> BoxConfig.ringRounded,
                    v -> BoxConfig.ringRounded = v));
        }
        l.add(Option.color("ring_color",
                () -> BoxConfig.ringHex, v -> BoxConfig.ringHex = v));
        l.add(Option.toggle("ring_rainbow",
                () -> BoxConfig.ringRainbow, v -> BoxConfig.ringRainbow = v));
        l.add(Option.slider("ring_opacity", () -> BoxConfig.ringOpacity,
                v -> BoxConfig.ringOpacity = v, 0.1, 1.0, 0.05));
        l.add(Option.slider("ring_radius", () -> BoxConfig.targetRingRadius,
                v -> BoxConfig.targetRingRadius = v, 0.3, 2.0, 0.1));
        l.add(Option.slider("ring_width", () -> BoxConfig.ringLineWidth,
                v -> BoxConfig.ringLineWidth = v, 1.0, 6.0, 0.5));
        l.add(Option.slider("ring_repeat", () -> BoxConfig.ringRepeat,
                v -> BoxConfig.ringRepeat = (int) Math.round(v), 1, 4, 1));
        l.add(Option.toggle("ring_rotate",
                () -> BoxConfig.targetRingRotate, v -> BoxConfig.targetRingRotate = v));
        l.add(Option.toggle("plasma",
                () -> BoxConfig.plasmaEnabled, v -> BoxConfig.plasmaEnabled = v));
        return l.toArray(new Option[0]);
    }

    /** Saturation placeholder: no toggle, settings not available. */
    private Module saturationModule() {
        // Passing a null toggle makes isOn false and makes the card draw the "settings" hint
        // instead of a switch; the only row is a header, which clicks ignore.
        return new Module("mod_saturation", class_1802.field_8492, Group.VISUAL,
                (Option) null,
                Option.header("not_available"));
    }

    /** Sidebar toggle + the style card. */
    private Module scoreboardModule() {
        // Passing HudElement.SCOREBOARD appends the shared style card after the two toggles.
        return new Module("mod_scoreboard", class_1802.field_8788, Group.HUD,
                HudElement.SCOREBOARD,
                Option.toggle("scoreboard_hud",
                        () -> BoxConfig.scoreboardHud, v -> BoxConfig.scoreboardHud = v),
                Option.toggle("scoreboard_numbers",
                        () -> BoxConfig.scoreboardNumbers, v -> BoxConfig.scoreboardNumbers = v));
    }

    /** Crosshair: a hand-painted pixel pattern with color and scale. */
    private Module crosshairModule() {
        // The canvas row edits the PixelCanvas that BoxConfig::crosshairCanvas returns; edits
        // change that object in place, and saves happen on stroke end, line completion or Clear.
        return new Module("mod_crosshair", class_1802.field_8236, Group.VISUAL,
                Option.toggle("crosshair_enabled",
                        () -> BoxConfig.crosshairEnabled, v -> BoxConfig.crosshairEnabled = v),
                Option.header("section_canvas"),
                Option.canvas("crosshair_canvas", BoxConfig::crosshairCanvas),
                Option.color("crosshair_color",
                        () -> BoxConfig.crosshairHex, v -> BoxConfig.crosshairHex = v),
                Option.toggle("crosshair_rainbow",
                        () -> BoxConfig.crosshairRainbow, v -> BoxConfig.crosshairRainbow = v),
                Option.slider("crosshair_scale", () -> BoxConfig.crosshairScale,
                        v -> BoxConfig.crosshairScale = (int) Math.round(v), 1.0, 4.0, 1));
    }

    /** Glint settings: only the forced glint toggle is available. */
    private Option[] glintOptions() {
        // Returned as the varargs settings array of the glint module, placed after its header
        // toggle.
        return new Option[] {
                Option.toggle("force_glint",
                        () -> BoxConfig.forceGlint, v -> BoxConfig.forceGlint = v),
                Option.header("not_available")
        };
    }

    /** Pushes an externally changed value into the field backing an option. */
    private void syncField(String key, String text) {
        // Used by syncFields to realign a field after the config changed underneath it.
        class_342 f = textFields.get(key);
        // Compared ignoring case so a field that already shows the same hex in other letter case
        // keeps the user's text.
        if (f != null && !f.method_1882().equalsIgnoreCase(text)) f.method_1852(text);
    }

    /** Pushes the config's values into every field, after a profile Load, an Import or Reset all. */
    private void syncFields() {
        // Walks each module's current settings, which for dynamic modules are the rows from their
        // last refresh; options without a field are skipped.
        for (Module m : modules)
            for (Option o : m.settings) if (textFields.containsKey(o.key)) syncField(o.key, o.value.get());
    }

    // ═══ Config profiles ══════════════════════════════════════════

    /**
     * Profiles and sharing. The row list is dynamic (one row per saved
     * profile), so it is rebuilt whenever the module is opened or changed.
     */
    private Module configsModule() {
        // No header toggle, so the card shows the "settings" hint; all rows come from
        // configsOptions through the supplier.
        Module m = new Module("mod_configs", class_1802.field_8674, Group.OTHER, (Option) null);
        m.supplier = this::configsOptions;
        m.refresh();
        return m;
    }

    /**
     * Rows in order: profiles header, name input, Save, one row per saved profile, share header,
     * Copy code, import input, Import.
     */
    private Option[] configsOptions() {
        List<Option> rows = new ArrayList<>();
        rows.add(Option.header("section_profiles"));
        // Input rows do not save on each keystroke; the name only reaches disk through
        // saveProfile.
        rows.add(Option.input("profile_name", () -> profileName, v -> profileName = v, 24));
        rows.add(Option.action("save_profile", () -> Lang.t("save"), () -> {
            // On failure the typed name stays in the field so the user can fix it; refreshOpen
            // runs either way so a new profile row appears at once.
            if (ConfigManager.saveProfile(profileName)) {
                profileName = "";
                class_342 f = textFields.get("profile_name");
                if (f != null) f.method_1852("");
            }
            refreshOpen();
        }));
        // Each profile row's key is "profile:" + name, so keys are unique as long as names are,
        // and PROFILE rows have no text field.
        for (String name : ConfigManager.listProfiles()) {
            // Loading writes the config, then syncFields pushes the new values into every text and
            // hex field.
            rows.add(Option.profile(name, () -> { ConfigManager.loadProfile(name); syncFields(); }, () -> {
                ConfigManager.deleteProfile(name);
                refreshOpen();
            }));
        }
        rows.add(Option.header("section_share"));
        // The row label is recomputed every frame, which is how it flips back from "copied" once
        // copiedUntil passes.
        rows.add(Option.action("share_code", () ->
                System.currentTimeMillis() < copiedUntil ? Lang.t("copied") : Lang.t("copy_code"),
                () -> {
                    // Guarded on field_22787; when it is null nothing is copied and the label does
                    // not change.
                    if (field_22787 != null) {
                        field_22787.field_1774.method_1455(ConfigManager.exportCode());
                        copiedUntil = System.currentTimeMillis() + 2000L;
                    }
                }));
        // A 16384-character cap so a whole exported code can be pasted into the field.
        rows.add(Option.input("import_code", () -> importCode, v -> importCode = v, 16384));
        rows.add(Option.action("import_code_btn", () -> {
            // For 2500 ms after a press the button shows the outcome instead of the plain "import"
            // label.
            boolean active = System.currentTimeMillis() < importUntil;
            return active ? Lang.t(importOk ? "import_ok" : "import_bad") : Lang.t("import");
        }, () -> {
            // A code typed into the field takes precedence; otherwise the
            // clipboard is used.
            String code = (importCode != null && !importCode.isBlank())
                    ? importCode
                    : (field_22787 != null ? field_22787.field_1774.method_1460() : "");
            // The result of ConfigManager.importCode decides both the label and whether the input
            // is cleared.
            importOk = ConfigManager.importCode(code);
            importUntil = System.currentTimeMillis() + 2500L;
            // Only a successful import clears the input, rebuilds these rows and syncs every field
            // to the imported values; a rejected code stays in the field for correction.
            if (importOk) {
                importCode = "";
                class_342 f = textFields.get("import_code");
                if (f != null) f.method_1852("");
                refreshOpen();
                syncFields();
            }
        }));
        return rows.toArray(new Option[0]);
    }

    // ─── Module definitions ──────────────────────────────────────────

    private static class_1799 potionIcon() {
        // Builds the potions card icon as a stack with a data component attached; it is created
        // once when the module list is built and drawn every frame from Module.icon.
        class_1799 s = new class_1799(class_1802.field_8574);
        s.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8978));
        return s;
    }

    /**
     * Order matters: filter tab i (1..3) selects the group whose ordinal is i - 1.
     */
    private enum Group { VISUAL, HUD, OTHER }

    /**
     * One card in the grid and one detail page; key doubles as its Lang key and as the ModuleIcons
     * lookup key.
     */
    private static final class Module {
        final String key;
        final class_1799 icon;
        final Group group;
        final Option toggle;   // shown as the header switch (may be null)
        /**
         * Not final: refresh replaces the whole array for supplier-driven modules, discarding the
         * previous Option objects.
         */
        Option[] settings;
        final HudElement hud;  // non-null for HUD modules (shared style card)
        /**
         * Null for static modules; when set, refresh calls it to rebuild settings.
         */
        Supplier<Option[]> supplier;

        /**
         * The style card is appended only here; refresh does not call withStyle, so supplier
         * output would replace it, and the modules built below pair a HudElement only with static
         * settings.
         */
        Module(String key, class_1799 icon, Group group, HudElement hud, Option toggle, Option... settings) {
            this.key = key; this.icon = icon; this.group = group; this.toggle = toggle;
            this.hud = hud;
            // HUD modules get the shared layout/style card appended.
            this.settings = hud == null ? settings : withStyle(hud, settings);
        }
        /**
         * Wraps the item in a fresh stack; call sites pass (class_1799) null to reach the stack
         * overload with a null icon, as mod_keys does.
         */
        Module(String key, class_1792 item, Group group, HudElement hud, Option toggle, Option... settings) {
            this(key, new class_1799(item), group, hud, toggle, settings);
        }
        /**
         * Non-HUD overload; call sites write (Option) null for the toggle so the compiler picks
         * this form rather than finding the null ambiguous with the HudElement overload.
         */
        Module(String key, class_1799 icon, Group group, Option toggle, Option... settings) {
            this(key, icon, group, null, toggle, settings);
        }
        Module(String key, class_1792 item, Group group, Option toggle, Option... settings) {
            this(key, new class_1799(item), group, toggle, settings);
        }

        /** Re-runs a dynamic module's supplier (after init or any change). */
        void refresh() { if (supplier != null) settings = supplier.get(); }

        /**
         * Appends the shared HUD style card: scale, background, border, bar,
         * rounding, accent and text colors and shadow, grouped in a Style
         * section.
         */
        private static Option[] withStyle(HudElement el, Option[] own) {
            // Color options append "_" + el.key so each element has its own text field; labelKey
            // strips that suffix again for the label. Toggles and sliders keep plain keys and so
            // share knob animation entries across modules.
            Option[] style = {
                    Option.header("section_style"),
                    Option.slider("hud_scale", el::scale, el::setScale, 0.5, 3.0, 0.05),
                    Option.toggle("style_bg", () -> el.style().bg, v -> el.style().bg = v),
                    Option.color("style_bg_color_" + el.key,
                            () -> el.style().bgHex, v -> el.style().bgHex = v),
                    Option.slider("style_bg_alpha", () -> el.style().bgAlpha,
                            v -> el.style().bgAlpha = v, 0.05, 1.0, 0.05),
                    Option.toggle("style_border", () -> el.style().border, v -> el.style().border = v),
                    Option.toggle("style_bar", () -> el.style().bar, v -> el.style().bar = v),
                    Option.toggle("style_rounded", () -> el.style().rounded, v -> el.style().rounded = v),
                    // Accent slot: custom toggle + picker.
                    Option.toggle("style_accent_custom",
                            () -> el.style().accentCustom, v -> el.style().accentCustom = v),
                    Option.color("style_accent_color_" + el.key,
                            () -> el.style().accentHex, v -> el.style().accentHex = v),
                    // Text slot: custom toggle + picker.
                    Option.toggle("style_text_custom",
                            () -> el.style().textCustom, v -> el.style().textCustom = v),
                    Option.color("style_text_color_" + el.key,
                            () -> el.style().textHex, v -> el.style().textHex = v),
                    Option.toggle("style_shadow", () -> el.style().shadow, v -> el.style().shadow = v),
            };
            // Module-specific rows come first and the style section last, so the style header
            // always sits at the bottom of a HUD module's page.
            Option[] all = new Option[own.length + style.length];
            System.arraycopy(own, 0, all, 0, own.length);
            System.arraycopy(style, 0, all, own.length, style.length);
            return all;
        }
        /**
         * False for modules without a header toggle; drives the card's lit styling and the icon
         * brightness.
         */
        boolean isOn() { return toggle != null && toggle.getBool.getAsBoolean(); }
    }

    /**
     * Runs from the modules field initializer, before later-declared fields such as textFields and
     * profileName are assigned, so the lambdas here must read those fields lazily, as they do.
     */
    private Module[] buildModules() {
        // Array order is the card order within every filter, and in the All tab the groups appear
        // in the order they are listed here.
        return new Module[] {
                // ── VISUALS ──
                new Module("mod_aura", class_1802.field_8845, Group.VISUAL,
                        Option.toggle("aura",
                                () -> BoxConfig.auraEnabled, v -> BoxConfig.auraEnabled = v),
                        Option.slider("aura_radius", () -> BoxConfig.auraRadius,
                                v -> BoxConfig.auraRadius = v, 2.0, 6.0, 0.1),
                        Option.slider("aura_thickness", () -> BoxConfig.auraThickness,
                                v -> BoxConfig.auraThickness = v, 0.05, 0.5, 0.01),
                        Option.toggle("aura_fill",
                                () -> BoxConfig.auraFill, v -> BoxConfig.auraFill = v),
                        Option.slider("aura_opacity", () -> BoxConfig.auraOpacity,
                                v -> BoxConfig.auraOpacity = v, 0.2, 1.0, 0.05),
                        Option.toggle("aura_health_color",
                                () -> BoxConfig.auraHealthColor, v -> BoxConfig.auraHealthColor = v),
                        Option.color("aura_color",
                                () -> BoxConfig.auraHex, v -> BoxConfig.auraHex = v),
                        Option.toggle("aura_rainbow",
                                () -> BoxConfig.auraRainbow, v -> BoxConfig.auraRainbow = v)),
                ringModule(),
                new Module("mod_hitbox", class_1802.field_8280, Group.VISUAL,
                        Option.toggle("hitbox",
                                () -> BoxConfig.hitboxEnabled, v -> BoxConfig.hitboxEnabled = v),
                        Option.slider("hitbox_width", () -> BoxConfig.hitboxLineWidth,
                                v -> BoxConfig.hitboxLineWidth = v, 1.0, 10.0, 0.5),
                        Option.color("hitbox_color",
                                () -> BoxConfig.hitboxHex, v -> BoxConfig.hitboxHex = v),
                        Option.toggle("hitbox_rainbow",
                                () -> BoxConfig.hitboxRainbow, v -> BoxConfig.hitboxRainbow = v)),
                new Module("mod_overlay", class_1802.field_8483, Group.VISUAL,
                        (Option) null,
                        Option.header("not_available")),
                new Module("mod_physics", class_1802.field_8279, Group.VISUAL,
                        (Option) null,
                        Option.header("not_available")),
                new Module("mod_damage", class_1802.field_8895, Group.VISUAL,
                        Option.toggle("damage_enabled",
                                () -> BoxConfig.damageEnabled, v -> BoxConfig.damageEnabled = v),
                        Option.color("damage_color",
                                () -> BoxConfig.damageHex, v -> BoxConfig.damageHex = v),
                        Option.color("heal_color",
                                () -> BoxConfig.healHex, v -> BoxConfig.healHex = v),
                        Option.toggle("damage_heal",
                                () -> BoxConfig.damageShowHeal, v -> BoxConfig.damageShowHeal = v),
                        Option.slider("damage_scale", () -> BoxConfig.damageScale,
                                v -> BoxConfig.damageScale = v, 0.5, 3.0, 0.1),
                        Option.header("damage_hint")),
                new Module("mod_nametag", class_1802.field_8788, Group.VISUAL,
                        (Option) null,
                        Option.header("not_available")),
                new Module("mod_hitcolor", class_1802.field_8264, Group.VISUAL,
                        Option.toggle("hit_color",
                                () -> BoxConfig.hitColorEnabled, v -> BoxConfig.hitColorEnabled = v),
                        Option.color("hit_color_hex",
                                () -> BoxConfig.hitColorHex, v -> BoxConfig.hitColorHex = v),
                        Option.toggle("hit_color_rainbow",
                                () -> BoxConfig.hitColorRainbow, v -> BoxConfig.hitColorRainbow = v),
                        Option.slider("hit_color_opacity",
                                () -> BoxConfig.hitColorOpacity, v -> BoxConfig.hitColorOpacity = v, 0.1, 1.0, 0.05)),
                new Module("mod_view", class_1802.field_8802, Group.VISUAL,
                        Option.toggle("view_enabled",
                                () -> BoxConfig.viewModelEnabled, v -> BoxConfig.viewModelEnabled = v),
                        Option.slider("view_x", () -> BoxConfig.viewModelX,
                                v -> BoxConfig.viewModelX = v, -0.5, 0.5, 0.01),
                        Option.slider("view_y", () -> BoxConfig.viewModelY,
                                v -> BoxConfig.viewModelY = v, -0.5, 0.5, 0.01),
                        Option.slider("view_z", () -> BoxConfig.viewModelZ,
                                v -> BoxConfig.viewModelZ = v, -0.5, 0.5, 0.01),
                        Option.slider("view_scale", () -> BoxConfig.viewModelScale,
                                v -> BoxConfig.viewModelScale = v, 0.5, 2.0, 0.05),
                        Option.slider("view_sx", () -> BoxConfig.viewModelStretchX,
                                v -> BoxConfig.viewModelStretchX = v, 0.5, 2.0, 0.05),
                        Option.slider("view_sy", () -> BoxConfig.viewModelStretchY,
                                v -> BoxConfig.viewModelStretchY = v, 0.5, 2.0, 0.05),
                        Option.action("view_reset", () -> "", BoxConfig::resetViewModel)),
                new Module("mod_glint", class_1802.field_8598, Group.VISUAL,
                        Option.toggle("glint_enabled",
                                () -> BoxConfig.glintEnabled, v -> BoxConfig.glintEnabled = v),
                        glintOptions()),
                saturationModule(),
                crosshairModule(),
                new Module("mod_fullbright", class_1802.field_16539, Group.VISUAL,
                        Option.toggle("fullbright",
                                () -> BoxConfig.fullbright, v -> BoxConfig.fullbright = v)),
                new Module("mod_zoom", class_1802.field_27070, Group.VISUAL,
                        Option.toggle("zoom_enabled",
                                () -> BoxConfig.zoomEnabled, v -> BoxConfig.zoomEnabled = v),
                        Option.slider("zoom_level", () -> BoxConfig.zoomLevel,
                                v -> BoxConfig.zoomLevel = v, 2.0, 8.0, 0.5),
                        Option.toggle("zoom_smooth",
                                () -> BoxConfig.zoomSmooth, v -> BoxConfig.zoomSmooth = v)),
                new Module("mod_freelook", class_1802.field_8634, Group.VISUAL,
                        Option.toggle("freelook_enabled",
                                () -> BoxConfig.freelookEnabled, v -> BoxConfig.freelookEnabled = v),
                        Option.toggle("freelook_toggle_mode",
                                () -> BoxConfig.freelookToggle, v -> BoxConfig.freelookToggle = v),
                        Option.header("freelook_hint")),
                new Module("mod_fov", class_1802.field_8141, Group.VISUAL,
                        Option.toggle("fov_enabled",
                                () -> BoxConfig.fovEnabled, v -> BoxConfig.fovEnabled = v),
                        Option.slider("fov_value", () -> BoxConfig.fovValue,
                                v -> BoxConfig.fovValue = (int) Math.round(v), 30, 110, 1),
                        Option.toggle("fov_static",
                                () -> BoxConfig.fovStatic, v -> BoxConfig.fovStatic = v)),
                new Module("mod_swing", class_1802.field_8091, Group.VISUAL,
                        Option.toggle("swing_enabled",
                                () -> BoxConfig.swingEnabled, v -> BoxConfig.swingEnabled = v),
                        Option.slider("swing_duration", () -> BoxConfig.swingDuration,
                                v -> BoxConfig.swingDuration = (int) Math.round(v), 2, 20, 1),
                        Option.slider("swing_amplitude", () -> BoxConfig.swingAmplitude,
                                v -> BoxConfig.swingAmplitude = v, 0.2, 2.0, 0.1)),
                new Module("mod_hurtcam", class_1802.field_8255, Group.VISUAL,
                        Option.toggle("no_hurt_cam",
                                () -> BoxConfig.noHurtCam, v -> BoxConfig.noHurtCam = v)),
                new Module("mod_weather", class_1802.field_8543, Group.VISUAL,
                        (Option) null,
                        Option.cycle("time", BoxConfig::timeName, BoxConfig::cycleTime, null),
                        Option.cycle("lights", BoxConfig::lightsName, BoxConfig::cycleLights, null),
                        Option.slider("lights_density", () -> BoxConfig.lightsDensity,
                                v -> BoxConfig.lightsDensity = (int) Math.round(v), 1.0, 3.0, 1)),

                // ── HUD ──
                new Module("mod_target_hud", class_1802.field_8575, Group.HUD, HudElement.TARGET,
                        Option.toggle("target_hud",
                                () -> BoxConfig.hudEnabled, v -> BoxConfig.hudEnabled = v),
                        Option.toggle("show_health",
                                () -> BoxConfig.hudShowHealth, v -> BoxConfig.hudShowHealth = v),
                        Option.toggle("show_equipment",
                                () -> BoxConfig.hudShowEquipment, v -> BoxConfig.hudShowEquipment = v),
                        Option.toggle("show_distance",
                                () -> BoxConfig.hudShowDistance, v -> BoxConfig.hudShowDistance = v),
                        Option.toggle("show_avatar",
                                () -> BoxConfig.hudShowAvatar, v -> BoxConfig.hudShowAvatar = v)),
                new Module("mod_self_hud", class_1802.field_8463, Group.HUD, HudElement.SELF,
                        Option.toggle("self_hud",
                                () -> BoxConfig.selfHudEnabled, v -> BoxConfig.selfHudEnabled = v),
                        Option.toggle("show_equipment",
                                () -> BoxConfig.selfShowEquipment, v -> BoxConfig.selfShowEquipment = v),
                        Option.toggle("show_avatar",
                                () -> BoxConfig.selfShowAvatar, v -> BoxConfig.selfShowAvatar = v)),
                new Module("mod_fps", class_1802.field_8530, Group.HUD, HudElement.FPS,
                        Option.toggle("fps_hud",
                                () -> BoxConfig.fpsHud, v -> BoxConfig.fpsHud = v),
                        labelToggle(HudElement.FPS)),
                new Module("mod_cps", class_1802.field_8781, Group.HUD, HudElement.CPS,
                        Option.toggle("cps_hud",
                                () -> BoxConfig.cpsHud, v -> BoxConfig.cpsHud = v),
                        labelToggle(HudElement.CPS),
                        Option.toggle("cps_show_right",
                                () -> BoxConfig.cpsShowRight, v -> BoxConfig.cpsShowRight = v)),
                new Module("mod_coords", class_1802.field_8251, Group.HUD, HudElement.COORDS,
                        Option.toggle("coords_hud",
                                () -> BoxConfig.coordsHud, v -> BoxConfig.coordsHud = v),
                        labelToggle(HudElement.COORDS),
                        Option.toggle("coords_facing",
                                () -> BoxConfig.coordsShowFacing, v -> BoxConfig.coordsShowFacing = v)),
                new Module("mod_player", class_1802.field_8694, Group.HUD, HudElement.PLAYER,
                        Option.toggle("player_hud",
                                () -> BoxConfig.playerModelHud, v -> BoxConfig.playerModelHud = v),
                        Option.slider("player_size", () -> BoxConfig.playerModelSize,
                                v -> BoxConfig.playerModelSize = (int) Math.round(v), 30, 100, 5),
                        Option.cycle("player_mode",
                                BoxConfig::playerModelModeName, BoxConfig::cyclePlayerModelMode, null)),
                scoreboardModule(),
                new Module("mod_potions", potionIcon(), Group.HUD, HudElement.POTIONS,
                        Option.toggle("potion_hud",
                                () -> BoxConfig.potionHud, v -> BoxConfig.potionHud = v),
                        Option.toggle("potion_duration",
                                () -> BoxConfig.potionShowDuration, v -> BoxConfig.potionShowDuration = v),
                        Option.toggle("potion_level",
                                () -> BoxConfig.potionShowLevel, v -> BoxConfig.potionShowLevel = v)),
                new Module("mod_inv", class_1802.field_8106, Group.HUD, HudElement.INVENTORY,
                        Option.toggle("inv_hud",
                                () -> BoxConfig.invHud, v -> BoxConfig.invHud = v),
                        Option.cycle("inv_orientation",
                                () -> Lang.t(BoxConfig.invHudVertical ? "vertical" : "horizontal"),
                                () -> BoxConfig.invHudVertical = !BoxConfig.invHudVertical, null)),
                new Module("mod_keys", (class_1799) null, Group.HUD, HudElement.KEYS,
                        Option.toggle("keys_hud",
                                () -> BoxConfig.keysHud, v -> BoxConfig.keysHud = v),
                        Option.toggle("keys_mouse",
                                () -> BoxConfig.keysShowMouse, v -> BoxConfig.keysShowMouse = v),
                        Option.toggle("keys_cps",
                                () -> BoxConfig.keysShowCps, v -> BoxConfig.keysShowCps = v),
                        Option.toggle("keys_space",
                                () -> BoxConfig.keysShowSpace, v -> BoxConfig.keysShowSpace = v),
                        Option.toggle("keys_sneak",
                                () -> BoxConfig.keysShowSneak, v -> BoxConfig.keysShowSneak = v)),
                new Module("mod_armor", class_1802.field_8058, Group.HUD, HudElement.ARMOR,
                        Option.toggle("armor_hud",
                                () -> BoxConfig.armorHud, v -> BoxConfig.armorHud = v),
                        Option.toggle("armor_durability",
                                () -> BoxConfig.armorShowDurability,
                                v -> BoxConfig.armorShowDurability = v),
                        Option.toggle("armor_percent",
                                () -> BoxConfig.armorPercent, v -> BoxConfig.armorPercent = v),
                        Option.toggle("armor_hand",
                                () -> BoxConfig.armorShowHand, v -> BoxConfig.armorShowHand = v)),
                new Module("mod_combo", class_1802.field_8371, Group.HUD, HudElement.COMBO,
                        Option.toggle("combo_hud",
                                () -> BoxConfig.comboHud, v -> BoxConfig.comboHud = v),
                        labelToggle(HudElement.COMBO),
                        Option.slider("combo_timeout", () -> BoxConfig.comboTimeout,
                                v -> BoxConfig.comboTimeout = v, 1.0, 10.0, 0.5),
                        Option.toggle("combo_players_only",
                                () -> BoxConfig.comboPlayersOnly, v -> BoxConfig.comboPlayersOnly = v),
                        Option.toggle("combo_reset_hurt",
                                () -> BoxConfig.comboResetOnHurt, v -> BoxConfig.comboResetOnHurt = v)),
                new Module("mod_reach", class_1802.field_8378, Group.HUD, HudElement.REACH,
                        Option.toggle("reach_hud",
                                () -> BoxConfig.reachHud, v -> BoxConfig.reachHud = v),
                        labelToggle(HudElement.REACH),
                        Option.slider("reach_decimals", () -> BoxConfig.reachDecimals,
                                v -> BoxConfig.reachDecimals = (int) Math.round(v), 1, 3, 1)),
                new Module("mod_totem", class_1802.field_8288, Group.HUD, HudElement.TOTEM,
                        Option.toggle("totem_hud",
                                () -> BoxConfig.totemHud, v -> BoxConfig.totemHud = v),
                        labelToggle(HudElement.TOTEM),
                        Option.toggle("totem_show_icon",
                                () -> BoxConfig.totemShowIcon, v -> BoxConfig.totemShowIcon = v),
                        Option.toggle("totem_hide_empty",
                                () -> BoxConfig.totemHideEmpty, v -> BoxConfig.totemHideEmpty = v)),
                new Module("mod_music", class_1802.field_8643, Group.HUD, HudElement.MUSIC,
                        Option.toggle("music_hud",
                                () -> BoxConfig.musicHud, v -> BoxConfig.musicHud = v),
                        Option.toggle("music_artist",
                                () -> BoxConfig.musicShowArtist, v -> BoxConfig.musicShowArtist = v),
                        Option.toggle("music_progress",
                                () -> BoxConfig.musicShowProgress, v -> BoxConfig.musicShowProgress = v),
                        Option.toggle("music_hide_idle",
                                () -> BoxConfig.musicHideIdle, v -> BoxConfig.musicHideIdle = v),
                        Option.header("music_hint")),
                new Module("mod_break", class_1802.field_8403, Group.HUD, HudElement.BREAK,
                        Option.toggle("break_hud",
                                () -> BoxConfig.breakHud, v -> BoxConfig.breakHud = v),
                        labelToggle(HudElement.BREAK),
                        Option.toggle("break_bar",
                                () -> BoxConfig.breakShowBar, v -> BoxConfig.breakShowBar = v),
                        Option.toggle("break_percent",
                                () -> BoxConfig.breakShowPercent, v -> BoxConfig.breakShowPercent = v)),
                new Module("mod_ping", class_1802.field_8449, Group.HUD, HudElement.PING,
                        Option.toggle("ping_hud",
                                () -> BoxConfig.pingHud, v -> BoxConfig.pingHud = v),
                        labelToggle(HudElement.PING)),
                new Module("mod_server", class_1802.field_8448, Group.HUD, HudElement.SERVER,
                        Option.toggle("ip_hud",
                                () -> BoxConfig.ipHud, v -> BoxConfig.ipHud = v),
                        labelToggle(HudElement.SERVER)),
                new Module("mod_clock", class_1802.field_8557, Group.HUD, HudElement.CLOCK,
                        Option.toggle("clock_hud",
                                () -> BoxConfig.clockHud, v -> BoxConfig.clockHud = v),
                        labelToggle(HudElement.CLOCK),
                        Option.toggle("clock_24",
                                () -> BoxConfig.clock24, v -> BoxConfig.clock24 = v)),
                new Module("mod_memory", class_1802.field_8857, Group.HUD, HudElement.MEMORY,
                        Option.toggle("mem_hud",
                                () -> BoxConfig.memHud, v -> BoxConfig.memHud = v),
                        labelToggle(HudElement.MEMORY),
                        Option.toggle("mem_percent",
                                () -> BoxConfig.memPercentOnly, v -> BoxConfig.memPercentOnly = v)),
                new Module("mod_session", class_1802.field_8287, Group.HUD, HudElement.SESSION,
                        Option.toggle("session_hud",
                                () -> BoxConfig.sessionHud, v -> BoxConfig.sessionHud = v),
                        labelToggle(HudElement.SESSION)),
                new Module("mod_gametime", class_1802.field_8566, Group.HUD, HudElement.GAME_TIME,
                        Option.toggle("gametime_hud",
                                () -> BoxConfig.gameTimeHud, v -> BoxConfig.gameTimeHud = v),
                        labelToggle(HudElement.GAME_TIME)),

                // ── OTHER ──
                new Module("mod_theme", class_1802.field_8632, Group.OTHER,
                        (Option) null,
                        Option.color("accent_color",
                                () -> BoxConfig.accentHex, v -> BoxConfig.accentHex = v),
                        Option.toggle("accent_rainbow",
                                () -> BoxConfig.accentRainbow, v -> BoxConfig.accentRainbow = v),
                        Option.slider("rainbow_speed",
                                () -> BoxConfig.rainbowSpeed, v -> BoxConfig.rainbowSpeed = v, 0.2, 3.0, 0.1)),
                new Module("mod_chat", class_1802.field_8529, Group.OTHER,
                        Option.toggle("chat_enabled",
                                () -> BoxConfig.chatEnabled, v -> BoxConfig.chatEnabled = v),
                        Option.toggle("chat_timestamps",
                                () -> BoxConfig.chatTimestamps, v -> BoxConfig.chatTimestamps = v),
                        Option.toggle("chat_timestamps_24",
                                () -> BoxConfig.chatTimestamps24, v -> BoxConfig.chatTimestamps24 = v),
                        Option.slider("chat_history", () -> BoxConfig.chatHistory,
                                v -> BoxConfig.chatHistory = (int) Math.round(v), 100, 5000, 100),
                        Option.toggle("chat_keep",
                                () -> BoxConfig.chatKeepOnSwitch, v -> BoxConfig.chatKeepOnSwitch = v),
                        Option.slider("chat_fade", () -> BoxConfig.chatFadeSeconds,
                                v -> BoxConfig.chatFadeSeconds = (int) Math.round(v), 5, 120, 5)),
                // Mentions: highlights chat messages that match the keywords.
                new Module("mod_mentions", class_1802.field_16315, Group.OTHER,
                        Option.toggle("mention_enabled",
                                () -> BoxConfig.mentionEnabled, v -> BoxConfig.mentionEnabled = v),
                        Option.toggle("mention_sound",
                                () -> BoxConfig.mentionSound, v -> BoxConfig.mentionSound = v),
                        Option.color("mention_color",
                                () -> BoxConfig.mentionHex, v -> BoxConfig.mentionHex = v),
                        Option.toggle("mention_whole_line",
                                () -> BoxConfig.mentionWholeLine, v -> BoxConfig.mentionWholeLine = v),
                        Option.text("mention_keywords",
                                () -> BoxConfig.mentionKeywords, v -> BoxConfig.mentionKeywords = v,
                                null, false),
                        Option.toggle("mention_ignore_own",
                                () -> BoxConfig.mentionIgnoreOwn, v -> BoxConfig.mentionIgnoreOwn = v)),
                new Module("mod_gallery", class_1802.field_8143, Group.OTHER,
                        (Option) null,
                        Option.action("gallery_open", () -> Lang.t("open"), () -> {
                            // Looks up the client when the row is clicked and opens the gallery
                            // screen, handing it the client's field_1755.
                            class_310 mc = class_310.method_1551();
                            mc.method_1507(new GalleryScreen(mc.field_1755));
                        }),
                        Option.slider("gallery_columns", () -> BoxConfig.galleryColumns,
                                v -> BoxConfig.galleryColumns = (int) Math.round(v), 2, 6, 1),
                        Option.header("gallery_hint")),
                new Module("mod_particles", class_1802.field_8450, Group.OTHER,
                        Option.toggle("particles_enabled",
                                () -> BoxConfig.particlesEnabled, v -> BoxConfig.particlesEnabled = v),
                        Option.slider("crit_multiplier", () -> BoxConfig.critMultiplier,
                                v -> BoxConfig.critMultiplier = (int) Math.round(v), 1, 5, 1),
                        Option.toggle("hide_crit",
                                () -> BoxConfig.hideCrit, v -> BoxConfig.hideCrit = v),
                        Option.toggle("hide_enchant_hit",
                                () -> BoxConfig.hideEnchantHit, v -> BoxConfig.hideEnchantHit = v),
                        Option.toggle("hide_damage_indicator",
                                () -> BoxConfig.hideDamageIndicator, v -> BoxConfig.hideDamageIndicator = v),
                        Option.toggle("hide_block_break",
                                () -> BoxConfig.hideBlockBreak, v -> BoxConfig.hideBlockBreak = v),
                        Option.toggle("hide_smoke",
                                () -> BoxConfig.hideSmoke, v -> BoxConfig.hideSmoke = v),
                        Option.toggle("hide_drips",
                                () -> BoxConfig.hideDrips, v -> BoxConfig.hideDrips = v),
                        Option.toggle("hide_explosion",
                                () -> BoxConfig.hideExplosion, v -> BoxConfig.hideExplosion = v)),
                new Module("mod_shot", class_1802.field_8892, Group.OTHER,
                        Option.toggle("shot_enabled",
                                () -> BoxConfig.shotEnabled, v -> BoxConfig.shotEnabled = v),
                        Option.toggle("shot_hide_hud",
                                () -> BoxConfig.shotHideHud, v -> BoxConfig.shotHideHud = v),
                        Option.toggle("shot_hide_hand",
                                () -> BoxConfig.shotHideHand, v -> BoxConfig.shotHideHand = v),
                        Option.toggle("shot_flash",
                                () -> BoxConfig.shotFlash, v -> BoxConfig.shotFlash = v),
                        Option.toggle("shot_sound",
                                () -> BoxConfig.shotSound, v -> BoxConfig.shotSound = v),
                        Option.toggle("shot_preview",
                                () -> BoxConfig.shotPreview, v -> BoxConfig.shotPreview = v),
                        Option.toggle("shot_clipboard",
                                () -> BoxConfig.shotClipboard, v -> BoxConfig.shotClipboard = v)),
                new Module("mod_sprint", class_1802.field_8153, Group.OTHER,
                        Option.toggle("toggle_sprint",
                                () -> BoxConfig.toggleSprint, v -> BoxConfig.toggleSprint = v)),
                // Saved configuration profiles plus code export/import.
                configsModule(),
                // Performance tuning (0 = off on the distance/particle sliders).
                new Module("mod_perf", class_1802.field_8725, Group.OTHER,
                        (Option) null,
                        Option.slider("perf_entity_distance", () -> BoxConfig.perfEntityDistance,
                                v -> BoxConfig.perfEntityDistance = (int) Math.round(v), 0, 128, 8),
                        Option.slider("perf_block_entity_distance", () -> BoxConfig.perfBlockEntityDistance,
                                v -> BoxConfig.perfBlockEntityDistance = (int) Math.round(v), 0, 64, 4),
                        Option.slider("perf_max_particles", () -> BoxConfig.perfMaxParticles,
                                v -> BoxConfig.perfMaxParticles = (int) Math.round(v), 0, 4000, 100),
                        Option.toggle("perf_no_weather",
                                () -> BoxConfig.perfNoWeather, v -> BoxConfig.perfNoWeather = v),
                        Option.toggle("perf_hide_armor_stands",
                                () -> BoxConfig.perfHideArmorStands, v -> BoxConfig.perfHideArmorStands = v)),
                new Module("mod_critsound", class_1802.field_8371, Group.OTHER,
                        (Option) null,
                        Option.cycle("crit_sound", BoxConfig::critSoundName,
                                () -> { BoxConfig.cycleCritSound(); CritSound.test(); }, null),
                        Option.slider("crit_volume", () -> BoxConfig.critVolume,
                                v -> BoxConfig.critVolume = v, 0.1, 2.0, 0.1),
                        Option.slider("crit_pitch", () -> BoxConfig.critPitch,
                                v -> BoxConfig.critPitch = v, 0.5, 2.0, 0.05),
                        Option.action("crit_test", () -> Lang.t("play"), CritSound::test)),
                // QoL: menu language + the combat-test bot.
                new Module("mod_misc", class_1802.field_8866, Group.OTHER,
                        (Option) null,
                        Option.cycle("language",
                                () -> "es".equals(BoxConfig.language) ? "Español" : "English",
                                () -> BoxConfig.language = "es".equals(BoxConfig.language) ? "en" : "es",
                                null),
                        Option.action("test_bot", () -> Lang.t(TestBot.isActive() ? "on" : "off"),
                                TestBot::toggle),
                        Option.action("reset", () -> "", () -> { BoxConfig.resetDefaults(); syncFields(); })),
        };
    }

    /**
     * Recomputed on each call (render, hit test, height), so a filter change takes effect on the
     * next frame without cached state.
     */
    private List<Module> visibleModules() {
        List<Module> out = new ArrayList<>(modules.length);
        for (Module m : modules) {
            // Example: filter 2 (HUD tab) keeps modules whose group ordinal is 1, that is
            // Group.HUD.
            if (filter == 0 || m.group.ordinal() == filter - 1) out.add(m);
        }
        return out;
    }

    // ─── Layout helpers ──────────────────────────────────────────────

    /** GUI scale factor of the menu. */
    private double sf() { return UiScale.factor(); }

    /** Unscaled viewport — everything is laid out in this space. */
    private int vw() { return (int) (field_22789 / sf()); }
    /**
     * The division truncates, e.g. a width of 1280 at factor 1.5 gives vw 853; the panel is
     * centered in these truncated units.
     */
    private int vh() { return (int) (field_22790 / sf()); }

    /** Full (unclipped) height of the module grid. */
    private int gridContentH() {
        // Depends only on how many cards the current filter shows.
        return CardGrid.contentHeight(visibleModules().size(), COLS, CARD, GAP);
    }

    /** Viewport height of the module grid (what is actually shown). */
    private int gridViewH() {
        // Space left for the grid after header, tabs, footer, both body pads and 4 units of
        // margin; with vh 720 that is 720 - 40 - 24 - 22 - 16 - 4 = 614.
        int avail = vh() - HEADER_H - FILTER_H - FOOTER_H - (BODY_PAD * 2) - 4;
        // Never shorter than one card, even on a tiny screen, and never taller than the content,
        // so short lists give a short panel.
        return Math.max(CARD, Math.min(gridContentH(), avail));
    }

    /** Size of the panel body, derived from the current content. */
    private int bodyH() {
        // The panel height follows the content: opening a module or switching filters resizes the
        // panel, and panelY recenters it.
        if (open != null) return rowsViewH() + BODY_PAD * 2;
        return FILTER_H + gridViewH() + BODY_PAD * 2;
    }

    private int panelH() { return HEADER_H + bodyH() + FOOTER_H; }
    /**
     * Example: vw 853 gives (853 - 420) / 2 = 216 as the panel's left edge.
     */
    private int panelX() { return (vw() - PANEL_W) / 2; }

    // Vertically centered, never closer than 2px to the top.
    private int panelY() { return Math.max(2, (vh() - panelH()) / 2); }

    // ── Module grid geometry ──
    private int gridX() { return panelX() + PAD; }
    /**
     * Below the header and the tab strip, plus the body's top padding.
     */
    private int gridTop() { return panelY() + HEADER_H + FILTER_H + BODY_PAD; }

    // ── Settings rows ──
    /** Rows with embedded editors are taller than a plain option row. */
    private static int rowH(Option o) {
        // COLOR and CANVAS rows host full editors; every other non-header type uses ROW_H.
        if (o.type == Option.Type.COLOR) return COLOR_H;
        if (o.type == Option.Type.CANVAS) return CANVAS_H;
        return o.type == Option.Type.HEADER ? HEADER_ROW_H : ROW_H;
    }

    /** Viewport top of the detail rows (below the detail header line). */
    private int rowsTop() { return panelY() + HEADER_H + BODY_PAD; }

    /** Viewport height of the detail rows (what is actually shown). */
    private int rowsViewH() {
        // Same budget as the grid but without the tab strip, since the detail view has none.
        int avail = vh() - HEADER_H - FOOTER_H - (BODY_PAD * 2) - 4;
        // At least one plain row tall even when there are no rows, which leaves room for the
        // "no_settings" text.
        return Math.max(ROW_H, Math.min(rowsH(), avail));
    }

    /** Y of settings row i in the detail view (scroll applied). */
    private int rowY(int i) {
        // Sums the heights of rows 0..i-1, then subtracts the detail scroll; used by both drawing
        // and hit-testing so the two always agree.
        int y = rowsTop() - detailScroll;
        // With no module open the loop adds nothing and every index maps to the top of the rows.
        Option[] opts = open != null ? open.settings : new Option[0];
        for (int j = 0; j < i && j < opts.length; j++) y += rowH(opts[j]);
        return y;
    }

    /** Full (unscrolled) height of the detail rows. */
    private int rowsH() {
        int h = 0;
        if (open != null) for (Option o : open.settings) h += rowH(o);
        return h;
    }

    private int rowLeft() { return panelX() + PAD; }

    /** Slider track geometry for row i: {x1, x2, y}. */
    private int[] sliderTrack(int rowIndex) {
        // A 96-unit track ending 40 units before the right padding, which leaves space for the
        // right-aligned value text.
        int valueW = 40;
        int x2 = panelX() + PANEL_W - PAD - valueW;
        int x1 = x2 - 96;
        // 13 is half of ROW_H, so the track sits on the row's vertical center.
        int y = rowY(rowIndex) + 13;
        return new int[] {x1, x2, y};
    }

    // ── Filter tabs ──
    private int filterW() { return (PANEL_W - PAD * 2 - GAP * (FILTERS.length - 1)) / FILTERS.length; }
    /**
     * filterW is (420 - 28 - 3 * 8) / 4 = 92, so tab i starts 100 * i units after the left
     * padding.
     */
    private int filterX(int i) { return panelX() + PAD + i * (filterW() + GAP); }
    /**
     * 4 units below the header, leaving tabs FILTER_H - 4 = 20 units tall.
     */
    private int filterY() { return panelY() + HEADER_H + 4; }

    // ── Card toggle switch (bottom-center of the card) ──
    private static int[] cardSwitchPos(int cardX, int cardY) {
        // Horizontally centered, (72 - 26) / 2 = 23 units in, and 7 units above the card's bottom
        // edge, a y offset of 51.
        return new int[] {cardX + (CARD - SW_W) / 2, cardY + CARD - SW_H - 7};
    }

    // ─── Rendering ───────────────────────────────────────────────────

    /** Eased open animation progress (0 = just opened, 1 = settled). */
    private float openProgress() {
        // Linear progress over 220 ms, clamped at 1.
        float p = (System.currentTimeMillis() - openTime) / 220f;
        if (p > 1f) p = 1f;
        // Cubic ease-out: at half time p = 0.5 gives 1 - 0.125 = 0.875, so most of the motion
        // happens early.
        return 1f - (float) Math.pow(1f - p, 3);
    }

    /**
     * Draws one frame: the logo phase when not expanded, otherwise the dim, the background logo,
     * the panel chrome and either the grid or the open module's rows; GuiBatch.flush is called
     * before every text, item or texture draw so pending batched fills are drawn first.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The logo phase handles its own drawing, including the HUD editor, and skips all panel
        // rendering.
        if (!expanded) { renderLogoPhase(ctx, mouseX, mouseY, delta); GuiBatch.flush(); return; }

        // Open animation: fade the dim in and slide the panel up a few pixels.
        float op = openProgress();
        // slide runs from -18 at open to 0 once settled, so py starts 18 units above its resting
        // place; hit tests use panelY() without this offset.
        int slide = (int) ((1f - op) * -18);

        // Dim the background.
        GuiBatch.fillGradient(ctx, 0, 0, field_22789, field_22790,
                ((int) (0xB0 * op)) << 24, ((int) (0xE0 * op)) << 24);
        GuiBatch.flush();

        // Main-menu logo, large and dim — the panel floats over it.
        renderLogo(ctx, LogoSplash.rect(field_22789, field_22790), 0.55f - 0.45f * op, false);

        // Panel geometry is laid out in scaled viewport units; coordinates
        // passed to the context must be real pixels, so convert both ways.
        double f = sf();
        // Mouse coordinates arrive unscaled and the panel's layout is in viewport units, so they
        // are divided by the same factor before any hover test.
        mouseX = (int) (mouseX / f); mouseY = (int) (mouseY / f);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale((float) f, (float) f);

        int px = panelX();
        // The filter and grid renderers re-add this offset themselves through py - panelY().
        int py = panelY() + slide;
        int pw = PANEL_W, ph = panelH();
        int accent = Theme.accentRgb();

        // Soft outer glow so the panel pops off the background.
        outlineRounded(ctx, px - 1, py - 1, px + pw + 1, py + ph + 1, RAD + 1, Theme.accentA(90));
        outlineRounded(ctx, px - 3, py - 3, px + pw + 3, py + ph + 3, RAD + 3, Theme.accentA(35));

        // Drop shadow + panel (dark surface).
        roundedRect(ctx, px + 5, py + 9, px + pw + 5, py + ph + 9, RAD, Theme.SHADOW);
        roundedGradient(ctx, px, py, px + pw, py + ph, RAD, Theme.BG_TOP, Theme.BG_BOT);

        // Header — slightly lighter, only top corners rounded, accent underline.
        roundTopGradient(ctx, px, py, px + pw, py + HEADER_H, RAD, Theme.HEADER_TOP, Theme.HEADER_BOT);
        // A solid 1-unit accent line along the header's bottom edge, with a faint accent line just
        // under it.
        GuiBatch.fill(ctx, px + 1, py + HEADER_H - 1, px + pw - 1, py + HEADER_H, 0xFF000000 | accent);
        GuiBatch.fill(ctx, px + 1, py + HEADER_H, px + pw - 1, py + HEADER_H + 1, Theme.accentA(55));

        // Border in the accent color.
        outlineRounded(ctx, px, py, px + pw, py + ph, RAD, Theme.accentA(170));

        // Grid view: header, tabs, cards, then the footer hint.
        if (open == null) {
            renderHeader(ctx, px, py, pw, accent);
            renderFilters(ctx, py, mouseX, mouseY, accent);
            renderGrid(ctx, py, mouseX, mouseY, accent);
            GuiBatch.flush();
            ctx.method_25300(field_22793, "Right Shift / ESC", px + pw / 2, py + ph - FOOTER_H + 7, Theme.TXT_FAINT);
        } else {
            renderDetailHeader(ctx, px, py, pw, mouseX, mouseY, accent);

            // Settings rows, clipped to the panel body so the animation and
            // scrolling never paint over the header or footer strips.
            int viewH = rowsViewH();
            // Re-clamped before use because the content can shrink between frames, for example
            // after refreshOpen drops rows.
            detailScroll = CardGrid.clampScroll(detailScroll, rowsH(), viewH);
            // Clipping and the scroll bar only apply when the rows overflow the view.
            boolean clip = rowsH() > viewH;
            int top = rowsTop() + slide;
            if (clip) {
                GuiBatch.flush();
                // The scissor takes unscaled coordinates, so viewport values are multiplied back
                // by the factor.
                ctx.method_44379((int) (px * f), (int) (top * f), (int) ((px + pw) * f), (int) ((top + viewH) * f));
            }
            if (open.settings.length == 0) {
                GuiBatch.flush();
                ctx.method_25300(field_22793, Lang.t("no_settings"), px + pw / 2,
                        top + 8, Theme.TXT_DIM);
            }
            for (int i = 0; i < open.settings.length; i++) {
                int ry = rowY(i);
                // Culls rows fully outside the view; only drawing a row positions its field, so a
                // culled row's field would otherwise stay at its last drawn spot.
                if (ry + rowH(open.settings[i]) < top || ry > top + viewH) {
                    // Off-view: park its text field where it cannot be clicked.
                    class_342 tf = textFields.get(open.settings[i].key);
                    if (tf != null) tf.method_46419(-1000);
                    continue;
                }
                renderRow(ctx, open.settings[i], i, px, pw, mouseX, mouseY, accent, delta);
            }
            if (clip) {
                GuiBatch.flush();
                ctx.method_44380();
                // Slim scroll indicator.
                int trackX = px + pw - 5;
                // Thumb length proportional to the visible fraction with a 12-unit minimum: viewH
                // 300 over rowsH 600 gives 150.
                int barH = Math.max(12, viewH * viewH / rowsH());
                // Thumb offset proportional to scroll; Math.max(1, ...) keeps the divisor at least
                // 1.
                int barY = top + (viewH - barH) * detailScroll / Math.max(1, rowsH() - viewH);
                GuiBatch.fill(ctx, trackX, top, trackX + 2, top + viewH, 0x33FFFFFF);
                GuiBatch.fill(ctx, trackX, barY, trackX + 2, barY + barH, 0xFF000000 | accent);
            }

            GuiBatch.flush();
            ctx.method_25300(field_22793, Lang.t("back_hint"), px + pw / 2, py + ph - FOOTER_H + 7, Theme.TXT_FAINT);
        }

        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    /**
     * Grid header — small logo on the left, the program name right after
     * it, the version on the right.
     */
    private void renderHeader(class_332 ctx, int px, int py, int pw, int accent) {
        // A 22-unit logo centered in the 40-unit header, (40 - 22) / 2 = 9 from the top.
        int ls = 22;
        drawLogoSmall(ctx, px + PAD - 2, py + (HEADER_H - ls) / 2, ls);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(px + PAD + ls + 6, py + 11);
        ctx.method_51448().scale(1.55f, 1.55f);
        GuiBatch.flush();
        ctx.method_51433(field_22793, "Box ", 0, 0, Theme.TXT, true);
        // Measured in unscaled font units, which is correct here because both words are drawn
        // inside the same 1.55x scale.
        int boxW = field_22793.method_1727("Box ");
        GuiBatch.flush();
        ctx.method_51433(field_22793, "Client", boxW, 0, 0xFF000000 | accent, true);
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
        // Right-aligned against the padding by subtracting the version string's width.
        ctx.method_25303(field_22793, VERSION, px + pw - PAD - field_22793.method_1727(VERSION), py + 15, Theme.TXT_FAINT);
    }

    /** Draws the logo texture at the given square size. */
    private void drawLogoSmall(class_332 ctx, int x, int y, int size) {
        GuiBatch.flush();
        // Samples the whole 512 x 512 texture into a size x size square.
        ctx.method_25302(class_10799.field_56883, LOGO, x, y, 0.0F, 0.0F, size, size,
                LOGO_TEX, LOGO_TEX, LOGO_TEX, LOGO_TEX);
    }

    /** Detail header: back arrow, module icon, big title, toggle switch. */
    private void renderDetailHeader(class_332 ctx, int px, int py, int pw,
                                    int mouseX, int mouseY, int accent) {
        // clickDetail measures the same string to hit-test the pill, so both must keep building it
        // identically.
        String back = "< " + Lang.t("back");
        int bw = field_22793.method_1727(back);
        boolean hov = inBack(mouseX, mouseY, bw);
        roundedRect(ctx, px + PAD - 5, py + HEADER_H / 2 - 8,
                px + PAD + bw + 5, py + HEADER_H / 2 + 8, 8,
                hov ? Theme.accentA(60) : 0x1EFFFFFF);
        GuiBatch.flush();
        ctx.method_25303(field_22793, back, px + PAD, py + HEADER_H / 2 - 4, hov ? Theme.TXT : Theme.TXT_DIM);

        // Module icon + big title.
        int ix = px + PAD + bw + 14;
        int iy = py + 12;
        GuiBatch.flush();
        drawModuleIcon(ctx, open, ix, iy, 1f, true);
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(ix + 22, py + 11);
        ctx.method_51448().scale(1.55f, 1.55f);
        GuiBatch.flush();
        ctx.method_51433(field_22793, Lang.t(open.key), 0, 0, Theme.TXT, true);
        ctx.method_51448().popMatrix();
        GuiBatch.flush();

        // Header toggle switch.
        if (open.toggle != null) {
            // Same position that inHeaderSwitch tests, without its 4-unit padding.
            toggleSwitch(ctx, px + pw - PAD - SW_W, py + HEADER_H / 2 - SW_H / 2,
                    knob(open.toggle), accent);
        }
    }

    /**
     * The hit area spans 4 units either side of the label and the full header height.
     */
    private boolean inBack(int mouseX, int mouseY, int backW) {
        int px = panelX(), py = panelY();
        return mouseX >= px + PAD - 4 && mouseX <= px + PAD + backW + 4
                && mouseY >= py && mouseY < py + HEADER_H;
    }

    /**
     * The switch box grown by 4 units on every side.
     */
    private boolean inHeaderSwitch(double mouseX, double mouseY) {
        int sx = panelX() + PANEL_W - PAD - SW_W;
        int sy = panelY() + HEADER_H / 2 - SW_H / 2;
        return mouseX >= sx - 4 && mouseX <= sx + SW_W + 4 && mouseY >= sy - 4 && mouseY <= sy + SW_H + 4;
    }

    // ── Grid ──

    private void renderFilters(class_332 ctx, int py, int mouseX, int mouseY, int accent) {
        // filterY() is the resting position; adding py - panelY() moves the tabs with the open
        // slide.
        int fy = filterY() + (py - panelY());
        // fh is 20, and a radius of fh / 2 makes each tab a pill.
        int fw = filterW(), fh = FILTER_H - 4;
        for (int i = 0; i < FILTERS.length; i++) {
            int fx = filterX(i);
            boolean hovered = mouseX >= fx && mouseX < fx + fw && mouseY >= fy && mouseY < fy + fh;
            boolean selected = i == filter;
            if (selected) {
                roundedRect(ctx, fx, fy, fx + fw, fy + fh, fh / 2, Theme.accentA(60));
                outlineRounded(ctx, fx, fy, fx + fw, fy + fh, fh / 2, Theme.accentA(160));
            } else {
                roundedRect(ctx, fx, fy, fx + fw, fy + fh, fh / 2,
                        hovered ? 0x2AFFFFFF : 0x14FFFFFF);
            }
            GuiBatch.flush();
            // Text is 8 units tall, so (20 - 8) / 2 = 6 centers it vertically.
            ctx.method_25300(field_22793, Lang.t(FILTERS[i]), fx + fw / 2, fy + (fh - 8) / 2,
                    selected ? Theme.TXT : Theme.TXT_DIM);
        }
    }

    private void renderGrid(class_332 ctx, int py, int mouseX, int mouseY, int accent) {
        List<Module> vis = visibleModules();
        int gx = gridX();
        // Same slide correction as the tabs.
        int gy = gridTop() + (py - panelY());
        int viewH = gridViewH();
        int contentH = gridContentH();

        // Clip + scroll the grid body.
        boolean clip = contentH > viewH;
        // Stored back so the wheel handler and clickGrid see the clamped value.
        scrollY = CardGrid.clampScroll(scrollY, contentH, viewH);
        if (clip) {
            double f = sf();
            GuiBatch.flush();
            // Clip width is PANEL_W - 2 * PAD = 392, the grid's full width.
            ctx.method_44379((int) (gx * f), (int) (gy * f),
                    (int) ((gx + PANEL_W - PAD * 2) * f), (int) ((gy + viewH) * f));
        }

        // Cards partly scrolled past the viewport never hover there, because the cursor must be
        // inside the grid viewport.
        boolean mouseInGrid = mouseY >= gy && mouseY < gy + viewH;
        for (int i = 0; i < vis.size(); i++) {
            int[] c = CardGrid.cell(i, COLS, CARD, GAP);
            int cx = gx + c[0];
            int cy = gy + c[1] - scrollY;
            // Cards entirely above or below the viewport are skipped; partly visible cards are
            // drawn and cut by the scissor.
            if (cy + CARD < gy || cy > gy + viewH) continue; // fully out of view
            boolean hovered = mouseInGrid && mouseX >= cx && mouseX < cx + CARD
                    && mouseY >= cy && mouseY < cy + CARD;
            renderCard(ctx, vis.get(i), i, cx, cy, hovered, accent);
        }

        if (clip) {
            GuiBatch.flush();
            ctx.method_44380();
            // Slim scroll indicator at the grid's right edge.
            int trackX = gx + PANEL_W - PAD * 2 + 4;
            // The 2-unit track sits 4 units right of the grid, inside the right padding; the thumb
            // math matches the detail view's.
            int barH = Math.max(12, viewH * viewH / contentH);
            int barY = gy + (viewH - barH) * scrollY / Math.max(1, contentH - viewH);
            GuiBatch.fill(ctx, trackX, gy, trackX + 2, gy + viewH, 0x33FFFFFF);
            GuiBatch.fill(ctx, trackX, barY, trackX + 2, barY + barH, 0xFF000000 | accent);
        }
    }

    /** Module card: gradient tile, centered icon + name, toggle switch footer. */
    private void renderCard(class_332 ctx, Module m, int i, int x, int y, boolean hovered, int accent) {
        // Draws one card at its grid position; i is the index in the visible list, which keys the
        // hover animation.
        boolean on = m.isOn();
        float h = hoverAnim.getOrDefault(i, 0f);
        // Moves 25% of the way toward the target each frame: from 0 it goes 0.25, 0.4375, 0.578
        // and so on.
        h += ((hovered ? 1f : 0f) - h) * 0.25f;
        hoverAnim.put(i, h);
        // Lifts the card by up to 2 units while hovered.
        y -= Math.round(h * 2);

        int r = 7;
        // Dark tile, tinted slightly toward the accent while the module is on.
        int top = on ? lerpColor(Theme.SURFACE_HI, 0xFF000000 | accent, 0.16f) : Theme.SURFACE_HI;
        int bot = on ? lerpColor(Theme.SURFACE, 0xFF000000 | accent, 0.08f) : Theme.SURFACE;
        if (on) outlineRounded(ctx, x - 1, y - 1, x + CARD + 1, y + CARD + 1, r + 1, Theme.accentA(45));
        roundedGradient(ctx, x, y, x + CARD, y + CARD, r, top, bot);
        // White wash whose alpha rises to 22 at full hover.
        if (h > 0.01f) roundedRect(ctx, x, y, x + CARD, y + CARD, r, ((int) (h * 22)) << 24 | 0xFFFFFF);
        outlineRounded(ctx, x, y, x + CARD, y + CARD, r, on ? Theme.accentA(200) : Theme.LINE);
        // Accent toplight on lit cards.
        if (on) GuiBatch.fill(ctx, x + r, y, x + CARD - r, y + 2, 0xFF000000 | accent);

        // Icon disc in the upper area.
        int disc = 30;
        // A 30-unit disc centered horizontally, (72 - 30) / 2 = 21 units in, 7 units below the
        // lifted card top.
        int dx = x + (CARD - disc) / 2;
        int dy = y + 7;
        roundedRect(ctx, dx, dy, dx + disc, dy + disc, disc / 2, on ? Theme.accentA(70) : Theme.accentA(22));
        outlineRounded(ctx, dx, dy, dx + disc, dy + disc, disc / 2, on ? Theme.accentA(160) : Theme.accentA(60));
        GuiBatch.flush();
        // Offsetting by 12 from the disc center centers an icon 16 units wide, which becomes 24 at
        // scale 1.5.
        drawModuleIcon(ctx, m, dx + disc / 2 - 12, dy + disc / 2 - 12, 1.5f, on);

        // Centered name, clamped to card width.
        String name = field_22793.method_27523(Lang.t(m.key), CARD - 6);
        GuiBatch.flush();
        ctx.method_25300(field_22793, name, x + CARD / 2, dy + disc + 5, on ? Theme.TXT : Theme.TXT_DIM);

        // Toggle switch (modules without a toggle show a "settings" hint instead).
        int[] sp = cardSwitchPos(x, y);
        // Only modules with a header toggle show a switch; clickGrid uses the same test before
        // treating a click as a toggle.
        if (m.toggle != null) {
            toggleSwitch(ctx, sp[0], sp[1], knob(m.toggle), accent);
        } else {
            GuiBatch.flush();
            ctx.method_25300(field_22793, Lang.t("settings"), x + CARD / 2, sp[1] + 3, 0xFF000000 | accent);
        }
    }

    /** Module icon: pixel glyph, item stack, or a fallback glyph. */
    private void drawModuleIcon(class_332 ctx, Module m, int x, int y, float scale, boolean on) {
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(scale, scale);
        // Accent-colored pixel glyphs where one exists; the item stack is
        // the fallback for modules without a glyph.
        String[] glyph = ModuleIcons.rows(m.key);
        // Priority: a ModuleIcons glyph for the key, then the item stack, then four drawn squares;
        // a module with neither a glyph nor an item gets the squares.
        if (glyph != null) {
            int k = on ? Theme.accentA(235) : Theme.accentA(120);
            HudWidgets.icon(ctx, 0, 0, glyph, k);
        } else if (m.icon != null) {
            GuiBatch.flush();
            ctx.method_51427(m.icon, 0, 0);
        } else {
            // Fallback glyph: four rounded squares.
            int k = on ? Theme.accentA(220) : Theme.accentA(110);
            // The four squares fit a 17 x 14 box in icon units, scaled with the rest.
            roundedRect(ctx, 5, 0, 11, 6, 2, k);
            roundedRect(ctx, 0, 8, 5, 14, 2, k);
            roundedRect(ctx, 6, 8, 11, 14, 2, k);
            roundedRect(ctx, 12, 8, 17, 14, 2, k);
        }
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    /** Animated (0..1) value of a toggle for smooth switch transitions. */
    private float knob(Option o) {
        // Animated value for a toggle's switch; the first call for a key starts at the target, so
        // switches do not animate when first shown.
        float target = o.getBool.getAsBoolean() ? 1f : 0f;
        float k = knobAnim.getOrDefault(o.key, target);
        // Eases 30% of the remaining distance per frame: switching on from 0 gives 0.3, 0.51,
        // 0.657 and so on.
        k += (target - k) * 0.3f;
        knobAnim.put(o.key, k);
        return k;
    }

    // ─── Intro logo ──────────────────────────────────────────────────

    /**
     * Full-screen logo intro: centered, growing and brightening on hover,
     * with the HUD layout editor drawn around it. Clicking the logo opens
     * the main menu.
     */
    private void renderLogoPhase(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Fade and hover are decided in unscaled coordinates because LogoSplash works from the
        // screen's own size.
        float fade = LogoSplash.fadeIn(System.currentTimeMillis(), logoTime);
        boolean hovered = LogoSplash.contains(field_22789, field_22790, mouseX, mouseY);
        int[] r = LogoSplash.rect(field_22789, field_22790);

        // Flat dim that fades in with the logo.
        GuiBatch.fill(ctx, 0, 0, field_22789, field_22790, ((int) (68 * fade)) << 24);
        GuiBatch.flush();

        renderLogo(ctx, r, LogoSplash.alpha(hovered, fade), hovered);
        // Text alpha rises with the fade to 255, starting from a floor of 4; both hint lines reuse
        // it.
        int a = Math.max(4, (int) (255 * fade));
        int col = (a << 24) | 0xB2B2C2;

        // Everything below is laid out in the scaled viewport: convert the
        // real-pixel coordinates we were given, and their spacing.
        float f = (float) sf();
        // The HUD overlay and hint text are laid out in the viewport, so the matrix is scaled by
        // the same factor used for mouse input.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale(f, f);

        // Current HUD layout (draggable cards + resize grips + labels).
        renderHudOverlay(ctx, mouseX / f, mouseY / f, fade);

        // r[1] + r[2] is the logo's bottom edge before scaling; 10 below it, converted to viewport
        // units, is where the hint starts.
        int hintY = (int) ((r[1] + r[2] + 10) / f);
        GuiBatch.flush();
        ctx.method_25300(field_22793, Lang.t("logo_hint"), vw() / 2, hintY, col);
        GuiBatch.flush();
        ctx.method_25300(field_22793, Lang.t("hud_edit_hint"), vw() / 2, hintY + 12, (a << 24) | 0xFFFFFF);
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    // ═══ HUD edit mode ══════════════════════════════════════════════
    // Active while the logo phase is shown: every draggable HUD element gets
    // an outline + name, a resize grip at its top-left corner, and can be
    // dragged anywhere on screen. Changes are saved on release.

    /** Cursor over an element's resize grip (1px padding around it). */
    private static boolean inGrip(HudElement el, double x, double y) {
        // The grip is drawn from el.x() - 3 for GRIP units; this box is centered on the element's
        // corner with 1 unit of slack, spanning el.x() - 4.5 to el.x() + 4.5.
        double gx = el.x() - 3.5, gy = el.y() - 3.5;
        return x >= gx - 1 && x <= gx + GRIP + 1 && y >= gy - 1 && y <= gy + GRIP + 1;
    }

    private void renderHudOverlay(class_332 ctx, double mouseX, double mouseY, float fade) {
        int accent = Theme.accentRgb();
        for (HudElement el : HudElement.values()) {
            // Only draggable elements get an outline, a grip and a label, matching what
            // clickLogoPhase accepts.
            if (!el.isDraggable()) continue;
            // Dragging/resizing keep the element highlighted even when the
            // cursor slips off it mid-move.
            boolean active = el == draggingEl || el == resizingEl;
            boolean hov = active || el.contains(mouseX, mouseY) || inGrip(el, mouseX, mouseY);
            // Outline drawn 2 units outside the element's bounds.
            int x1 = el.x() - 2, y1 = el.y() - 2;
            int x2 = el.x() + el.width() + 2, y2 = el.y() + el.height() + 2;
            int alpha = (int) ((hov ? 220 : 110) * fade);
            outlineRounded(ctx, x1, y1, x2, y2, 3, (alpha << 24) | accent);
            if (hov) roundedRect(ctx, x1, y1, x2, y2, 3, ((int) (28 * fade)) << 24 | accent);

            // Resize grip handle at the top-left corner.
            int gx = el.x() - 3, gy = el.y() - 3;
            roundedRect(ctx, gx, gy, gx + GRIP, gy + GRIP, 2, (alpha << 24) | 0xFFFFFF);
            outlineRounded(ctx, gx, gy, gx + GRIP, gy + GRIP, 2, (alpha << 24) | accent);

            // Name label (+ live scale % while resizing).
            String label = el == resizingEl ? el.label + "  " + Math.round(el.scale() * 100) + "%" : el.label;
            // Measures the label, including the live percentage while resizing, to size its
            // backing pill.
            int lw = field_22793.method_1727(label);
            int ly = y1 - 11;
            // When there is no room above the element the label moves below it.
            if (ly < 0) ly = y2 + 2;
            roundedRect(ctx, x1, ly - 1, x1 + lw + 6, ly + 9, 2, ((int) (180 * fade)) << 24 | 0x101019);
            GuiBatch.flush();
            ctx.method_25303(field_22793, label, x1 + 3, ly,
                    ((int) (255 * fade)) << 24 | (hov ? 0xFFFFFF : 0xB2B2C2));
        }
    }

    /**
     * Logo phase input: a click on the logo opens the main menu, a press on
     * an element's grip starts resizing it, and a press on the element
     * starts moving it. Grips are checked before element bodies.
     */
    private void clickLogoPhase(double rawX, double rawY, int button) {
        // Only the left button does anything in the logo phase, though clickAt still reports the
        // click as handled.
        if (button != 0) return;
        // Tested before the conversion below, because the splash rectangle is computed from the
        // screen's unscaled size.
        if (LogoSplash.contains(field_22789, field_22790, rawX, rawY)) {
            expand();
            return;
        }
        // HUD elements live in viewport units, so the click is converted before the grip and body
        // tests.
        double f = sf();
        double mx = rawX / f, my = rawY / f;
        // Grips are tested for all elements first, so a grip that overlaps another element's body
        // still starts a resize.
        for (HudElement el : HudElement.values()) {
            if (el.isDraggable() && inGrip(el, mx, my)) {
                resizingEl = el;
                resizeStartScale = el.scale();
                resizeStartX = mx;
                resizeStartY = my;
                return;
            }
        }
        for (HudElement el : HudElement.values()) {
            if (el.isDraggable() && el.contains(mx, my)) {
                draggingEl = el;
                // Offset kept for the whole drag; dragAt subtracts it from each new cursor
                // position.
                grabDX = mx - el.x();
                grabDY = my - el.y();
                return;
            }
        }
    }

    // ─── Color editor ────────────────────────────────────────────────
    // Drawn inside a COLOR_H row: an SV square, a hue bar, a preset swatch
    // grid and the row's hex field + live preview on the right. Laid out
    // relative to the row's left edge.

    /** Editor viewport x of the SV square. */
    private static int svX(int cl) { return cl + 9; }

    /** Editor viewport x of the hue bar. */
    private static int hueX(int cl) { return svX(cl) + SV_SIZE + 8; }

    /** Editor viewport x of the preset swatch grid. */
    private static int presetX(int cl) { return hueX(cl) + HUE_W + 14; }

    /** Editor top (below the row label). */
    private static int editorTop(int ry) { return ry + 16; }

    /**
     * Only keys that start with "style_" and end in "_" plus some element's key are shortened; the
     * first matching element wins and all other keys are returned unchanged.
     */
    private static String labelKey(Option o) {
        // Strip a trailing "_<element key>" from a style key so per-element options share
        // the generic label (e.g. "style_bg_color_<key>" → "style_bg_color").
        String k = o.key;
        for (HudElement el : HudElement.values()) {
            String suf = "_" + el.key;
            if (k.startsWith("style_") && k.endsWith(suf)) return k.substring(0, k.length() - suf.length());
        }
        return k;
    }

    /**
     * Layout from the row's left edge cl: SV square at cl + 9, hue bar at cl + 73 (9 + 56 + 8),
     * swatches at cl + 97 (73 + 10 + 14), all starting 16 units below the row top.
     */
    private void renderColorRow(class_332 ctx, Option o, int ry, int cl,
                                int rightEdge, int accent, int mouseX, int mouseY, float delta) {
        // An unparsable hex falls back to 0x00E5FF, so the editor always has a color to show;
        // dragColor uses the same fallback.
        int rgb = ColorMath.hexToRgb(o.value.get(), 0x00E5FF);
        float[] hsb = ColorMath.rgbToHsb(rgb);
        int top = editorTop(ry);

        // Label.
        GuiBatch.flush();
        ctx.method_25303(field_22793, Lang.t(labelKey(o)), cl + 9, ry + 4, Theme.TXT);

        // Saturation / value square (1 px columns, each a vertical gradient
        // down to black).
        int sx = svX(cl);
        // Column width 1: 56 columns cover the 56-unit square exactly.
        int colW = 1;
        for (int i = 0; i < SV_SIZE; i++) {
            // 56 columns of 1px fill the 56px square. Column i has saturation i/55 at full
            // brightness, fading to black downward, as the cursor and the clicks map it.
            int c = ColorMath.hsbToRgb(hsb[0], i / (SV_SIZE - 1f), 1f);
            GuiBatch.fillGradient(ctx, sx + i * colW, top, sx + (i + 1) * colW, top + SV_SIZE,
                    0xFF000000 | c, 0xFF000000);
        }
        outlineRounded(ctx, sx - 1, top - 1, sx + SV_SIZE + 1, top + SV_SIZE + 1, 2, Theme.LINE);
        // Cursor (black ring, white core).
        int mx = sx + Math.round(hsb[1] * (SV_SIZE - 1));
        // Saturation maps to x and brightness to y, inverted: full saturation and brightness sit
        // at the top-right, x = sx + 55, y = top.
        int my = top + Math.round((1f - hsb[2]) * (SV_SIZE - 1));
        outlineRounded(ctx, mx - 3, my - 3, mx + 4, my + 4, 3, 0xFF000000);
        outlineRounded(ctx, mx - 2, my - 2, mx + 3, my + 3, 2, 0xFFFFFFFF);

        // Hue bar (vertical, 6 segments of solid gradients).
        int hx = hueX(cl);
        // 56 / 6 = 9 units per segment; 6 * 9 = 54, so the last segment is stretched to reach the
        // bottom.
        int seg = SV_SIZE / 6;
        for (int i = 0; i < 6; i++) {
            int c1 = ColorMath.hsbToRgb(i / 6f, 1f, 1f);
            int c2 = ColorMath.hsbToRgb((i + 1) / 6f, 1f, 1f);
            int y1 = top + i * seg;
            // Segment 5 ends at top + 56 instead of top + 54, making it 11 units tall.
            int y2 = (i == 5) ? top + SV_SIZE : y1 + seg;
            GuiBatch.fillGradient(ctx, hx, y1, hx + HUE_W, y2, 0xFF000000 | c1, 0xFF000000 | c2);
        }
        outlineRounded(ctx, hx - 1, top - 1, hx + HUE_W + 1, top + SV_SIZE + 1, 2, Theme.LINE);
        // Hue 0 at the top, just under 1 at the bottom, on the same 0..55 scale dragColor reads
        // back.
        int hy = top + Math.round(hsb[0] * (SV_SIZE - 1));
        GuiBatch.fill(ctx, hx - 2, hy - 1, hx + HUE_W + 2, hy + 2, 0xFF000000);
        GuiBatch.fill(ctx, hx - 2, hy, hx + HUE_W + 2, hy + 1, 0xFFFFFFFF);

        // Preset swatches (rows of five).
        int px0 = presetX(cl);
        for (int i = 0; i < ColorMath.PRESETS.length; i++) {
            // Swatches run five per row on a 16-unit pitch, 12 plus a 4-unit gap.
            int x = px0 + (i % 5) * (SWATCH + 4);
            int y = top + (i / 5) * (SWATCH + 4);
            int c = ColorMath.PRESETS[i];
            roundedRect(ctx, x, y, x + SWATCH, y + SWATCH, 3, 0xFF000000 | c);
            // A white outline marks the swatch exactly equal to the current color.
            outlineRounded(ctx, x, y, x + SWATCH, y + SWATCH, 3, c == rgb ? 0xFFFFFFFF : 0x60000000);
        }

        // Preview square + hex field on the right.
        int pvY = top + 2 * (SWATCH + 4) + 2;
        // The preview sits 2 units below two swatch rows (top + 34), with the hex field 24 units
        // to its right.
        roundedRect(ctx, px0, pvY, px0 + 18, pvY + 18, 4, 0xFF000000 | rgb);
        outlineRounded(ctx, px0, pvY, px0 + 18, pvY + 18, 4, Theme.accentA(120));
        class_342 f = textFields.get(o.key);
        if (f != null) {
            f.method_46421(px0 + 24);
            f.method_46419(pvY + (18 - 14) / 2);
            // Field width is the space to the right edge, held between 40 and 70 units.
            f.method_25358(Math.max(40, Math.min(70, rightEdge - (px0 + 24))));
            GuiBatch.flush();
            f.method_25394(ctx, mouseX, mouseY, delta);
        }
    }

    /** Mouse-down inside a COLOR row: focus hex / drag the gradients / preset. */
    private void clickColor(Option o, int ry, int cl, double mouseX, double mouseY, int button) {
        // Test order: the hex field, then the SV square, then the hue bar, then the swatches; the
        // first hit handles the click.
        int top = editorTop(ry);
        int sx = svX(cl);
        int hx = hueX(cl);
        int px0 = presetX(cl);

        // Hex field focus.
        class_342 f = textFields.get(o.key);
        // The field's own click test decides whether it takes focus; on a hit every other field is
        // blurred first.
        if (f != null && f.method_25402(new class_11909(mouseX, mouseY, new class_11910(button, 0)), false)) {
            unfocusFields(f);
            f.method_25365(true);
            method_25395(f);
            return;
        }
        // Any click elsewhere in the row blurs all fields.
        unfocusFields(null);

        // SV square (hit area slightly padded).
        if (mouseX >= sx - 2 && mouseX <= sx + SV_SIZE + 2 && mouseY >= top - 2 && mouseY <= top + SV_SIZE + 2) {
            // Starts an SV drag and applies the press position at once, so a single click also
            // picks a color.
            colorDrag = o;
            colorPart = 1;
            dragColor(mouseX, mouseY, ry, cl);
            return;
        }
        // Hue bar.
        if (mouseX >= hx - 3 && mouseX <= hx + HUE_W + 3 && mouseY >= top - 2 && mouseY <= top + SV_SIZE + 2) {
            // Hue hit area is 3 units wider than the bar on each side.
            colorDrag = o;
            colorPart = 2;
            dragColor(mouseX, mouseY, ry, cl);
            return;
        }
        // Presets.
        for (int i = 0; i < ColorMath.PRESETS.length; i++) {
            int x = px0 + (i % 5) * (SWATCH + 4);
            int y = top + (i / 5) * (SWATCH + 4);
            if (mouseX >= x && mouseX < x + SWATCH && mouseY >= y && mouseY < y + SWATCH) {
                // A preset saves immediately because, unlike a drag, no release follows to save
                // it.
                setColor(o, ColorMath.PRESETS[i]);
                ConfigManager.save();
                playClick();
                return;
            }
        }
    }

    /**
     * Applies a drag on the SV square or the hue bar. A hue drag keeps
     * saturation and brightness above a small floor so the new hue stays
     * visible on gray or black colors.
     */
    private void dragColor(double mouseX, double mouseY, int ry, int cl) {
        // Reads the current color fresh from the option each event, so the components not being
        // dragged come from the last applied value.
        Option o = colorDrag;
        int top = editorTop(ry);
        int rgb = ColorMath.hexToRgb(o.value.get(), 0x00E5FF);
        float[] hsb = ColorMath.rgbToHsb(rgb);
        if (colorPart == 1) {
            // Example: a cursor 27.5 units into the square gives saturation 27.5 / 55 = 0.5; clamp
            // keeps drags past the edges at 0 or 1.
            float s = clamp((float) ((mouseX - svX(cl)) / (SV_SIZE - 1)));
            float b = 1f - clamp((float) ((mouseY - top) / (SV_SIZE - 1)));
            setColor(o, ColorMath.hsbToRgb(hsb[0], s, b));
        } else {
            // Hue from the cursor's height on the same 0..55 scale.
            float h = clamp((float) ((mouseY - top) / (SV_SIZE - 1)));
            // Hue 1.0 is the same color as 0 and would read back at the top of the bar, so it is
            // capped at 0.999 to keep the marker at the bottom.
            setColor(o, ColorMath.hsbToRgb(Math.min(h, 0.999f),
                    Math.max(hsb[1], 0.05f), Math.max(hsb[2], 0.05f)));
        }
    }

    /** Applies a picked color to the config and the hex field. */
    private void setColor(Option o, int rgb) {
        // Writes through the option's setter without saving; callers save on preset click or on
        // drag release.
        String hex = ColorMath.rgbToHex(rgb);
        o.textSetter.accept(hex);
        class_342 f = textFields.get(o.key);
        // Keeps the hex field showing the picked color unless it already matches ignoring case.
        if (f != null && !f.method_1882().equalsIgnoreCase(hex)) f.method_1852(hex);
    }

    // ─── Pixel canvas ────────────────────────────────────────────────
    // Paint-by-cells editor drawn in a CANVAS row; the mask it edits is
    // supplied by the option.

    private static int canvasX(int cl) { return cl + 9; }
    /**
     * The canvas starts 8 units below the row top and 9 units right of its left edge.
     */
    private static int canvasY(int ry) { return ry + 8; }
    /**
     * Toolbar column starts at cl + 151 (9 + 128 + 14).
     */
    private static int toolX(int cl) { return canvasX(cl) + CANVAS_SIDE + 14; }

    /** Grid cell under the cursor, clamped to the grid. */
    private static int[] canvasCell(PixelCanvas cv, double mouseX, double mouseY, int ry, int cl) {
        int gx = canvasX(cl), gy = canvasY(ry);
        // Cell size from integer division: a 16-cell canvas gives 8 units per cell, and a size
        // that does not divide 128 leaves unused space at the right and bottom.
        int px = CANVAS_SIDE / cv.size();
        int x = (int) Math.floor((mouseX - gx) / px);
        int y = (int) Math.floor((mouseY - gy) / px);
        // Clamped so a drag that leaves the canvas keeps painting the edge cells instead of
        // indexing outside the grid.
        return new int[] {Math.max(0, Math.min(cv.size() - 1, x)),
                          Math.max(0, Math.min(cv.size() - 1, y))};
    }

    /**
     * Half-open bounds, so x = gx + 128 is outside.
     */
    private static boolean inCanvas(double mouseX, double mouseY, int ry, int cl) {
        int gx = canvasX(cl), gy = canvasY(ry);
        return mouseX >= gx && mouseX < gx + CANVAS_SIDE
                && mouseY >= gy && mouseY < gy + CANVAS_SIDE;
    }

    /** Toolbar rects: three stacked tools, a row of three sizes, full-width clear. */
    private static int[] toolRect(int i, int ry, int cl) {
        // Index 0-2 are the tool buttons stacked at an 18-unit pitch, 3-5 the brush sizes in a
        // row, 6 the Clear button.
        int tx = toolX(cl), ty = canvasY(ry);
        if (i <= 2) { int y = ty + i * (TOOL_H + 4); return new int[] {tx, y, tx + TOOL_W, y + TOOL_H}; }
        // The size row starts at ty + 64, three tool rows plus 10 for its caption; its buttons are
        // 18 wide at a 20-unit pitch.
        if (i <= 5) { int y = ty + 3 * (TOOL_H + 4) + 10, x = tx + (i - 3) * (TOOL_H + 6);
                      return new int[] {x, y, x + 18, y + TOOL_H}; }
        // Clear sits at ty + 86, below the size row plus a 14-unit gap.
        int y = ty + 4 * (TOOL_H + 4) + 14;
        return new int[] {tx, y, tx + TOOL_W, y + TOOL_H};
    }

    private static boolean inRect(int[] r, double mx, double my) {
        return mx >= r[0] && mx < r[2] && my >= r[1] && my < r[3];
    }

    private void renderCanvasRow(class_332 ctx, Option o, int ry, int cl,
                                 int rightEdge, int accent, int mouseX, int mouseY) {
        // The canvas object is fetched fresh from the option's supplier each frame.
        PixelCanvas cv = o.canvas.get();
        int n = cv.size();
        // Same integer cell size as canvasCell, so drawn cells and hit cells line up.
        int cp = CANVAS_SIDE / n;   // cell pixels
        int gx = canvasX(cl), gy = canvasY(ry);

        // Grid: filled cells in the accent color + a faint cross marking
        // the center.
        roundedRect(ctx, gx - 2, gy - 2, gx + CANVAS_SIDE + 2, gy + CANVAS_SIDE + 2, 3, Theme.SURFACE);
        // Guide lines through the middle of the 128-unit area, independent of the cell count.
        int mid = CANVAS_SIDE / 2;
        GuiBatch.fill(ctx, gx + mid, gy, gx + mid + 1, gy + CANVAS_SIDE, 0x22FFFFFF);
        GuiBatch.fill(ctx, gx, gy + mid, gx + CANVAS_SIDE, gy + mid + 1, 0x22FFFFFF);
        int c = 0xFF000000 | accent;
        for (int y = 0; y < n; y++)
            for (int x = 0; x < n; x++)
                if (cv.get(x, y)) {
                    int px = gx + x * cp, py = gy + y * cp;
                    GuiBatch.fill(ctx, px, py, px + cp, py + cp, c);
                }
        // Hover cell marker (+ line-tool preview from the anchor to here).
        boolean hover = inCanvas(mouseX, mouseY, ry, cl);
        if (hover) {
            int[] cell = canvasCell(cv, mouseX, mouseY, ry, cl);
            // A line preview is drawn only with the line tool selected and a start cell anchored.
            if (canvasTool == 2 && canvasAnchorX >= 0) {
                // Reallocated only when its size differs from the edited canvas.
                if (canvasPreview == null || canvasPreview.size() != n) canvasPreview = new PixelCanvas(n);
                // Cleared each frame so only the current anchor-to-cursor line shows.
                canvasPreview.clearAll();
                canvasPreview.line(canvasAnchorX, canvasAnchorY, cell[0], cell[1], canvasBrush);
                for (int y = 0; y < n; y++)
                    for (int x = 0; x < n; x++)
                        if (canvasPreview.get(x, y)) {
                            int px = gx + x * cp, py = gy + y * cp;
                            GuiBatch.fill(ctx, px, py, px + cp, py + cp, 0x90FFFFFF);
                        }
            }
            // Marks the clamped cell under the cursor with a white outline.
            int px = gx + cell[0] * cp, py = gy + cell[1] * cp;
            outlineRounded(ctx, px - 1, py - 1, px + cp + 1, py + cp + 1, 1, 0xFFFFFFFF);
        }
        outlineRounded(ctx, gx - 2, gy - 2, gx + CANVAS_SIDE + 2, gy + CANVAS_SIDE + 2, 3, Theme.LINE);

        // Toolbar (tools, size row, clear).
        String[] names = {Lang.t("tool_pencil"), Lang.t("tool_eraser"), Lang.t("tool_line")};
        for (int i = 0; i < 3; i++)
            toolButton(ctx, toolRect(i, ry, cl), names[i], canvasTool == i, accent, mouseX, mouseY);
        // Caption placed 10 units above the size buttons, inside the gap toolRect leaves for it.
        int[] r3 = toolRect(3, ry, cl);
        GuiBatch.flush();
        ctx.method_25303(field_22793, Lang.t("tool_size"), r3[0], r3[1] - 10, Theme.TXT_DIM);
        for (int i = 0; i < 3; i++)
            toolButton(ctx, toolRect(3 + i, ry, cl), String.valueOf(i + 1), canvasBrush == i + 1, accent, mouseX, mouseY);
        // Clear is never drawn active and uses a fixed red in place of the accent.
        toolButton(ctx, toolRect(6, ry, cl), Lang.t("tool_clear"), false, 0xFF5555, mouseX, mouseY);
        GuiBatch.flush();
        ctx.method_25303(field_22793, Lang.t("canvas_hint"), toolX(cl), gy + CANVAS_SIDE - 8, Theme.TXT_DIM);
    }

    /**
     * Active buttons fill with the accent and drop the outline; others brighten on hover.
     */
    private void toolButton(class_332 ctx, int[] r, String label, boolean active,
                            int accent, int mouseX, int mouseY) {
        boolean hov = inRect(r, mouseX, mouseY);
        int bg = active ? (0xFF000000 | accent) : (hov ? 0x50FFFFFF : 0x30FFFFFF);
        roundedRect(ctx, r[0], r[1], r[2], r[3], 3, bg);
        if (!active) outlineRounded(ctx, r[0], r[1], r[2], r[3], 3, Theme.LINE);
        int tw = field_22793.method_1727(label);
        // Dark text on the accent fill; inactive buttons draw light text with shadow.
        int tc = active ? 0xFF101018 : Theme.TXT;
        GuiBatch.flush();
        ctx.method_51433(field_22793, label, r[0] + (r[2] - r[0] - tw) / 2, r[1] + 3, tc, !active);
    }

    /** Mouse-down inside a CANVAS row: toolbar (incl. size row) or start a stroke. */
    private void clickCanvas(Option o, int ry, int cl, double mouseX, double mouseY, int button) {
        // Toolbar buttons react only to the left button; a right click falls through to painting.
        for (int i = 0; i <= 6; i++) {
            if (button != 0 || !inRect(toolRect(i, ry, cl), mouseX, mouseY)) continue;
            // Choosing a tool drops any pending line anchor.
            if (i <= 2) { canvasTool = i; canvasAnchorX = -1; }
            else if (i <= 5) canvasBrush = i - 2;
            else { o.canvas.get().clearAll(); canvasAnchorX = -1; ConfigManager.save(); }
            playClick();
            return;
        }
        // Clicks in the row outside both the toolbar and the canvas do nothing.
        if (!inCanvas(mouseX, mouseY, ry, cl)) return;
        PixelCanvas cv = o.canvas.get();
        int[] cell = canvasCell(cv, mouseX, mouseY, ry, cl);
        // The eraser tool always erases. Right-click erases with any tool.
        boolean erase = canvasTool == 1 || button == 1;   // right-click erases too

        // The line tool needs two clicks: the first only anchors, the second draws from the anchor
        // with the current brush and saves.
        if (canvasTool == 2) {
            // Line tool: first click anchors, second draws.
            if (canvasAnchorX < 0) {
                canvasAnchorX = cell[0]; canvasAnchorY = cell[1];
            } else {
                // The last argument receives !erase, so it is false for erasing strokes.
                cv.line(canvasAnchorX, canvasAnchorY, cell[0], cell[1], canvasBrush, !erase);
                canvasAnchorX = -1;
                ConfigManager.save();
            }
            playClick();
            return;
        }
        // Paint and hold: dragging continues the stroke cell by cell.
        cv.line(cell[0], cell[1], cell[0], cell[1], canvasBrush, !erase);
        // Starts a freehand stroke: the first cell was stamped above, later cells come from
        // dragCanvas, and the save waits for release.
        canvasDrag = o;
        canvasErase = erase;
        canvasLastX = cell[0]; canvasLastY = cell[1];
    }

    /** Drag stroke: stamp a thick line between the previous and current cell. */
    private void dragCanvas(double mouseX, double mouseY, int ry, int cl) {
        // Uses the stroke's own option, not the row under the cursor, so the stroke stays on its
        // canvas.
        PixelCanvas cv = canvasDrag.canvas.get();
        int[] cell = canvasCell(cv, mouseX, mouseY, ry, cl);
        // Draws a line from the previous cell so fast mouse moves that skip cells still leave a
        // connected stroke.
        if (canvasLastX >= 0)
            cv.line(canvasLastX, canvasLastY, cell[0], cell[1], canvasBrush, !canvasErase);
        canvasLastX = cell[0]; canvasLastY = cell[1];
    }

    /** Row index being stroked in the canvas editor, or -1. */
    private int canvasDragRow() {
        // Matches by identity, so after refreshOpen replaces the rows the old option is no longer
        // found and further drag events are ignored until release.
        if (canvasDrag == null || open == null) return -1;
        for (int i = 0; i < open.settings.length; i++)
            if (open.settings[i] == canvasDrag) return i;
        return -1;
    }

    /** Row index being dragged in the color editor, or -1. */
    private int colorDragRow() {
        // Same identity lookup as canvasDragRow, for the color editor.
        if (colorDrag == null || open == null) return -1;
        for (int i = 0; i < open.settings.length; i++)
            if (open.settings[i] == colorDrag) return i;
        return -1;
    }

    // ─── Logo drawing ────────────────────────────────────────────────

    /** Draws the logo with a hover scale + transparency. */
    private void renderLogo(class_332 ctx, int[] r, float alpha, boolean hovered) {
        // r holds the splash square as {x, y, size} in unscaled coordinates.
        int x = r[0], y = r[1], s = r[2];
        ctx.method_51448().pushMatrix();
        // Hover: grow slightly around the center of the logo.
        if (hovered) {
            // Translate to the center, scale by 6%, translate back, so the logo grows around its
            // center instead of its corner.
            float cx = x + s / 2f, cy = y + s / 2f;
            ctx.method_51448().translate(cx, cy);
            ctx.method_51448().scale(1.06f, 1.06f);
            ctx.method_51448().translate(-cx, -cy);
        }
        // Alpha from 0..1 rounded to 0..255 and clamped; the RGB part stays white so the texture
        // is only faded.
        int tint = (Math.max(0, Math.min(255, Math.round(alpha * 255))) << 24) | 0xFFFFFF;
        GuiBatch.flush();
        ctx.method_25293(class_10799.field_56883, LOGO, x, y, 0.0F, 0.0F, s, s,
                LOGO_TEX, LOGO_TEX, LOGO_TEX, LOGO_TEX, tint);
        ctx.method_51448().popMatrix();
        GuiBatch.flush();
    }

    /** Opens the main menu from the logo phase. */
    private void expand() {
        // Switches to the panel; restarting openTime plays the open animation from this moment
        // rather than from init.
        expanded = true;
        openTime = System.currentTimeMillis();
        playClick();
    }

    // ─── Row renderer ────────────────────────────────────────────────

    private void renderRow(class_332 ctx, Option o, int i, int px, int pw,
                           int mouseX, int mouseY, int accent, float delta) {
        // Each row's y comes from rowY, the same value clickDetail uses for hit-testing.
        int ry = rowY(i);
        int cl = rowLeft();
        // Right edge of all row content, PAD inside the panel.
        int rightEdge = px + pw - PAD;

        if (o.type == Option.Type.COLOR) {
            renderColorRow(ctx, o, ry, cl, rightEdge, accent, mouseX, mouseY, delta);
            return;
        }

        if (o.type == Option.Type.CANVAS) {
            renderCanvasRow(ctx, o, ry, cl, rightEdge, accent, mouseX, mouseY);
            return;
        }

        // Section header: accent label over a divider.
        if (o.type == Option.Type.HEADER) {
            // A 1-unit divider 5 units above the bottom of the 18-unit header row.
            GuiBatch.fill(ctx, cl, ry + HEADER_ROW_H - 5, rightEdge, ry + HEADER_ROW_H - 4, Theme.LINE);
            GuiBatch.flush();
            ctx.method_25303(field_22793, Lang.t(o.key), cl + 2, ry + 4, 0xFF000000 | accent);
            return;
        }

        // Hover uses ROW_H, the height of every row type that reaches this point.
        boolean hovered = mouseX >= cl && mouseX <= rightEdge && mouseY >= ry && mouseY <= ry + ROW_H;
        // Indexed by row number, sharing hoverAnim with grid cards; closeDetail and opening a
        // module clear it.
        float h = hoverAnim.getOrDefault(i, 0f);
        h += ((hovered ? 1f : 0f) - h) * 0.25f;
        hoverAnim.put(i, h);

        // Hover highlight + accent rail.
        if (h > 0.01f) {
            roundedRect(ctx, cl, ry + 2, rightEdge, ry + ROW_H - 2, 4, ((int) (h * 30)) << 24 | 0xFFFFFF);
            roundedRect(ctx, cl, ry + 5, cl + 2, ry + ROW_H - 5, 1, ((int) (h * 255)) << 24 | accent);
        }

        // Label — profile rows show the profile name itself.
        String rowLabel = o.type == Option.Type.PROFILE ? o.value.get() : Lang.t(labelKey(o));
        // PROFILE rows show the profile name from their value supplier; all others show the Lang
        // text of labelKey.
        GuiBatch.flush();
        ctx.method_25303(field_22793, rowLabel, cl + 9, ry + 9, Theme.TXT);

        switch (o.type) {
            case TOGGLE -> toggleSwitch(ctx, rightEdge - SW_W - 2, ry + (ROW_H - SW_H) / 2, knob(o), accent);
            case SLIDER -> {
                int[] t = sliderTrack(i);
                // Example: fov 70 on 30..110 gives (70 - 30) / 80 = 0.5, placing the knob
                // mid-track; clamping keeps out-of-range config values on the track.
                double frac = (o.getNum.getAsDouble() - o.min) / (o.max - o.min);
                frac = Math.max(0, Math.min(1, frac));
                // Knob x on the 96-unit track, truncated to whole units.
                int knobX = t[0] + (int) ((t[1] - t[0]) * frac);
                roundedRect(ctx, t[0], t[2] - 2, t[1], t[2] + 2, 2, Theme.TRACK);
                roundedRect(ctx, t[0], t[2] - 2, knobX, t[2] + 2, 2, 0xFF000000 | accent);
                // Knob: accent-tinted halo first, white core on top.
                roundedRect(ctx, knobX - 4, t[2] - 6, knobX + 4, t[2] + 6, 4, Theme.accentA(70));
                roundedRect(ctx, knobX - 3, t[2] - 5, knobX + 3, t[2] + 5, 3, 0xFFFFFFFF);
                String val = formatValue(o);
                GuiBatch.flush();
                ctx.method_25303(field_22793, val, rightEdge - field_22793.method_1727(val), ry + 9, Theme.TXT_DIM);
            }
            case CYCLE -> {
                String val = o.value.get();
                int vw = field_22793.method_1727(val);
                // With a swatch the value text moves left by the swatch width plus 6.
                if (o.swatchRgb != null) {
                    // Swatch to the right of the cycle value.
                    int sw = 12, sy = ry + (ROW_H - sw) / 2;
                    roundedRect(ctx, rightEdge - sw, sy, rightEdge, sy + sw, 2, 0xFF000000 | o.swatchRgb.getAsInt());
                    outlineRounded(ctx, rightEdge - sw, sy, rightEdge, sy + sw, 2, 0x60000000);
                    GuiBatch.flush();
                    ctx.method_25303(field_22793, val, rightEdge - sw - 6 - vw, ry + 9, Theme.TXT_DIM);
                } else {
                    // The cycle VALUE is the row's click target — accent it.
                    GuiBatch.flush();
                    ctx.method_25303(field_22793, val, rightEdge - vw, ry + 9, 0xFF000000 | accent);
                }
            }
            case ACTION -> {
                String val = o.value.get();
                // Empty value → a ">>" marker so the row reads as a button.
                String show = val.isEmpty() ? ">>" : val;
                GuiBatch.flush();
                ctx.method_25303(field_22793, show, rightEdge - field_22793.method_1727(show), ry + 9,
                        0xFF000000 | accent);
            }
            case TEXT -> {
                class_342 f = textFields.get(o.key);
                if (f != null) {
                    // For these keys labelKey returns the key unchanged, so this width matches the
                    // label drawn at cl + 9; the field starts 8 units after it.
                    int labelW = field_22793.method_1727(Lang.t(o.key));
                    boolean sw = o.swatchRgb != null;
                    int fx1 = cl + 9 + labelW + 8;
                    int fx2 = rightEdge - (sw ? 18 : 0);
                    f.method_46421(fx1);
                    f.method_46419(ry + (ROW_H - 14) / 2);
                    // Never narrower than 40 units, even if a long label leaves less room.
                    f.method_25358(Math.max(40, fx2 - fx1));
                    GuiBatch.flush();
                    f.method_25394(ctx, mouseX, mouseY, delta);
                    if (sw) {
                        int s = 12, sy = ry + (ROW_H - s) / 2;
                        roundedRect(ctx, rightEdge - s, sy, rightEdge, sy + s, 2, 0xFF000000 | o.swatchRgb.getAsInt());
                        outlineRounded(ctx, rightEdge - s, sy, rightEdge, sy + s, 2, 0x60000000);
                    }
                }
            }
            case PROFILE -> {
                // Two hit areas: DELETE (red) on the right edge and LOAD just
                // left of it.
                String del = Lang.t("delete"), load = Lang.t("load");
                // Delete is right-aligned and Load sits 12 units to its left; clickDetail splits
                // the row at the delete text's width.
                int dw = field_22793.method_1727(del), loadW = field_22793.method_1727(load);
                GuiBatch.flush();
                ctx.method_25303(field_22793, del, rightEdge - dw, ry + 9, 0xFFFF5555);
                GuiBatch.flush();
                ctx.method_25303(field_22793, load, rightEdge - dw - 12 - loadW, ry + 9, 0xFF000000 | accent);
            }
            default -> { }
        }
    }

    /**
     * anim 0..1 blends the track from gray to accent and slides the knob; at 0.5 the knob sits 6
     * units along its 12-unit travel.
     */
    private void toggleSwitch(class_332 ctx, int x, int y, float anim, int accent) {
        int w = SW_W, hh = SW_H;
        roundedRect(ctx, x, y, x + w, y + hh, hh / 2, lerpColor(0xFF3A3A48, 0xFF000000 | accent, anim));
        int knob = hh - 4;
        // clamp keeps the knob inside the track even if anim is out of range.
        int knobX = x + 2 + (int) ((w - hh) * clamp(anim));
        roundedRect(ctx, knobX, y + 2, knobX + knob, y + 2 + knob, knob / 2, 0xFFFFFFFF);
    }

    /**
     * Key-specific labels come first, then the step decides the number format.
     */
    private String formatValue(Option o) {
        double v = o.getNum.getAsDouble();
        if ("saturation".equals(o.key)) return Math.round(v * 100) + "%";
        // Every perf_ slider reads "off" at 0 or below.
        if (o.key.startsWith("perf_") && v <= 0) return Lang.t("off");
        if (("swing_duration".equals(o.key) && Math.round(v) == 6)
                || ("crit_multiplier".equals(o.key) && Math.round(v) == 1))
            return Lang.t("vanilla");
        // chat_fade shows an infinity sign at its maximum, 120.
        if ("chat_fade".equals(o.key) && Math.round(v) >= 120) return "\u221E";
        // Whole-number steps show integers.
        if (o.step >= 1) return String.valueOf((int) Math.round(v));
        // Steps below 0.1 get two decimals (0.05 step, value 0.35 shows "0.35"), others one;
        // String.format follows the default locale, so the decimal separator can differ.
        return o.step < 0.1 ? String.format("%.2f", v) : String.format("%.1f", v);
    }

    // ─── Focus / input plumbing ──────────────────────────────────────

    private class_342 focusedField() {
        // Returns the first focused field found; the click handlers blur other fields when
        // focusing one.
        for (class_342 f : textFields.values()) if (f.method_25370()) return f;
        return null;
    }

    /** Blurs every text field except `except`. */
    private void unfocusFields(class_342 except) {
        for (class_342 f : textFields.values()) {
            if (f != except) f.method_25365(false);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Unpacks the click record and forwards the coordinates and button to clickAt.
        return clickAt(click.comp_4798(), click.comp_4799(), click.method_74245());
    }

    private boolean clickAt(double mouseX, double mouseY, int button) {
        // In the logo phase every click is consumed, whether or not it hit anything.
        if (!expanded) { clickLogoPhase(mouseX, mouseY, button); return true; }
        // Input arrives in real pixels; panel geometry is in scaled units.
        double sc = sf();
        // From here on coordinates are in viewport units.
        mouseX /= sc; mouseY /= sc;
        // Only the left button acts in the expanded menu. A right click in a detail view goes on
        // too, and clickDetail passes it to a pixel canvas alone, where it erases.
        if (button != 0 && (button != 1 || open == null)) return false;

        if (open == null) {
            clickGrid(mouseX, mouseY);
        } else {
            clickDetail(mouseX, mouseY, button);
        }
        return true;
    }

    /**
     * Hit tests use panelY() without the open slide, so they match the resting layout.
     */
    private void clickGrid(double mouseX, double mouseY) {
        // Filter tabs.
        int fy = filterY(), fw = filterW();
        // Tab strip band, 20 units tall from filterY.
        if (mouseY >= fy && mouseY < fy + FILTER_H - 4) {
            for (int i = 0; i < FILTERS.length; i++) {
                int fx = filterX(i);
                if (mouseX >= fx && mouseX < fx + fw) {
                    // Scroll and hover values are reset only on an actual change, since card
                    // indexes change meaning with the filter.
                    if (i != filter) {
                        filter = i;
                        scrollY = 0;
                        hoverAnim.clear();
                    }
                    playClick();
                    return;
                }
            }
        }

        // Module cards: the switch toggles (only when the card HAS a
        // toggle); anywhere else on the card opens the detail view. Only
        // the visible part of the (scrolled) grid is hit-testable.
        int gx = gridX(), gy = gridTop();
        // Clicks outside the grid's viewport are ignored, even over cards that are drawn partly
        // past its edges.
        if (mouseY < gy || mouseY >= gy + gridViewH()) return;
        List<Module> vis = visibleModules();
        // Converts to content coordinates by adding scrollY so the hit matches the scrolled
        // drawing.
        int idx = CardGrid.hit(mouseX - gx, mouseY - gy + scrollY, vis.size(),
                COLS, CARD, GAP);
        if (idx < 0) return;
        Module m = vis.get(idx);
        int[] c = CardGrid.cell(idx, COLS, CARD, GAP);
        // Switch position in viewport coordinates, scroll included.
        int[] sp = cardSwitchPos(gx + c[0], gy + c[1] - scrollY);
        // Hit box extends 6 units left and right and 4 up and down beyond the switch.
        boolean onSwitch = m.toggle != null && mouseX >= sp[0] - 6 && mouseX <= sp[0] + SW_W + 6
                && mouseY >= sp[1] - 4 && mouseY <= sp[1] + SW_H + 4;
        if (onSwitch) {
            activate(m.toggle);
            ConfigManager.save();
        } else {
            // Opening resets detail scroll, rebuilds dynamic rows and drops hover and focus left
            // from the grid.
            open = m;
            detailScroll = 0;
            refreshOpen();
            hoverAnim.clear();
            unfocusFields(null);
        }
        playClick();
    }

    private void clickDetail(double mouseX, double mouseY, int button) {
        int px = panelX(), pw = PANEL_W;
        // Back and the header switch respond only to the left button; a right click goes straight
        // to the rows.
        if (button == 0 && inBack((int) mouseX, (int) mouseY,
                field_22793.method_1727("< " + Lang.t("back")))) {
            closeDetail();
            playClick();
            return;
        }
        // Same flip-and-save as the card switch in the grid.
        if (button == 0 && open.toggle != null && inHeaderSwitch(mouseX, mouseY)) {
            activate(open.toggle);
            ConfigManager.save();
            playClick();
            return;
        }
        int cl = rowLeft();
        Option[] opts = open.settings;
        for (int i = 0; i < opts.length; i++) {
            int ry = rowY(i);
            Option o = opts[i];
            // Row bounds are inclusive at both ends, so a y exactly on the border between two rows
            // goes to the earlier row.
            if (mouseY < ry || mouseY > ry + rowH(o) || mouseX < cl || mouseX > px + pw - PAD) continue;
            // Clicks on rows scrolled outside the panel body do nothing.
            if (mouseY < rowsTop() || mouseY > rowsTop() + rowsViewH()) return;
            if (o.type == Option.Type.HEADER) return;   // dividers are inert
            if (button != 0 && o.type != Option.Type.CANVAS) return;
            if (o.type == Option.Type.COLOR) {
                clickColor(o, ry, cl, mouseX, mouseY, button);
                return;
            }
            if (o.type == Option.Type.CANVAS) {
                unfocusFields(null);
                clickCanvas(o, ry, cl, mouseX, mouseY, button);
                return;
            }
            if (o.type == Option.Type.SLIDER) {
                // Only presses on the track, with 4 units of slack, start a drag; a click on the
                // label part of the row does nothing.
                int[] t = sliderTrack(i);
                if (mouseX >= t[0] - 4 && mouseX <= t[1] + 4) {
                    // Drag state kept here is read by dragAt until release.
                    dragging = o;
                    dragX1 = t[0];
                    dragX2 = t[1];
                    setSliderFromMouse(o, mouseX);
                    unfocusFields(null);
                    playClick();
                }
                return;
            }
            if (o.type == Option.Type.TEXT) {
                class_342 f = textFields.get(o.key);
                // The field's own click test decides focus; the field loses focus if the press
                // missed it.
                boolean hit = f != null && f.method_25402(
                        new class_11909(mouseX, mouseY, new class_11910(button, 0)), false);
                unfocusFields(f);
                if (f != null) {
                    f.method_25365(hit);
                    if (hit) method_25395(f);
                }
                return;
            }
            if (o.type == Option.Type.PROFILE) {
                unfocusFields(null);
                int dw = field_22793.method_1727(Lang.t("delete"));
                // The delete zone spans from 4 units left of the delete text to the row's right
                // edge; everything left of it loads.
                if (mouseX >= px + pw - PAD - dw - 4) {
                    o.deleteAction.run();     // delete
                } else {
                    o.action.run();           // load
                }
                playClick();
                return;
            }
            // Remaining types are TOGGLE, CYCLE and ACTION; activate flips or runs them and the
            // config is saved.
            unfocusFields(null);
            activate(o);
            ConfigManager.save();
            playClick();
            return;
        }
    }

    /**
     * Drops the open module together with every drag state tied to its rows, so no drag continues
     * into the grid.
     */
    private void closeDetail() {
        open = null;
        dragging = null;
        colorDrag = null;
        canvasDrag = null;
        // A pending line anchor would otherwise carry over into the next canvas opened.
        canvasAnchorX = -1;
        detailScroll = 0;
        hoverAnim.clear();
        unfocusFields(null);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double amount) {
        // Wheel events in the logo phase go to the superclass.
        if (!expanded) return super.method_25401(mouseX, mouseY, horizontal, amount);
        if (open == null) {
            // 24 units per wheel step; a positive amount decreases the scroll and shows earlier
            // content.
            scrollY = CardGrid.clampScroll(scrollY - (int) (amount * 24.0), gridContentH(), gridViewH());
            return true;
        }
        detailScroll = CardGrid.clampScroll(detailScroll - (int) (amount * 24.0), rowsH(), rowsViewH());
        return true;
    }

    @Override
    public boolean method_25403(class_11909 click, double dx, double dy) {
        return dragAt(click.comp_4798(), click.comp_4799(), click.method_74245(), dx, dy);
    }

    /**
     * Dispatches a drag event by phase; in the expanded menu the checks run slider, then color,
     * then canvas, and the first active one takes the event.
     */
    private boolean dragAt(double mouseX, double mouseY, int button, double dx, double dy) {
        double f = sf();
        if (!expanded) {
            if (resizingEl != null) {
                // Scaled-pixel delta converted to ~1x per RESIZE_PX dragged.
                double delta = (mouseX / f - resizeStartX) + (mouseY / f - resizeStartY);
                // Resize takes precedence over move; summing the x and y deltas means dragging
                // down-right grows the element and up-left shrinks it.
                resizingEl.setScale(resizeStartScale + delta / RESIZE_PX);
            } else if (draggingEl != null) {
                // Keeps the grab offset and passes the viewport size along with the new position.
                draggingEl.moveTo((int) (mouseX / f - grabDX), (int) (mouseY / f - grabDY), vw(), vh());
            }
            return true;
        }
        if (dragging != null) {
            setSliderFromMouse(dragging, mouseX / f);
            return true;
        }
        // Found by identity in the open rows; -1 when no color drag is active.
        int cr = colorDragRow();
        if (cr >= 0) {
            // Row position is recomputed each event, so a scroll during the drag is followed.
            dragColor(mouseX / f, mouseY / f, rowY(cr), rowLeft());
            return true;
        }
        int kr = canvasDragRow();
        if (kr >= 0) {
            dragCanvas(mouseX / f, mouseY / f, rowY(kr), rowLeft());
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        return releaseAt(click.comp_4798(), click.comp_4799(), click.method_74245());
    }

    /**
     * Ends whichever drag was active and saves once, instead of on every move.
     */
    private boolean releaseAt(double mouseX, double mouseY, int button) {
        if (!expanded) {
            // A release with no active HUD drag saves nothing.
            if (resizingEl != null || draggingEl != null) {
                resizingEl = null;
                draggingEl = null;
                ConfigManager.save();
            }
            return true;
        }
        // The first active drag found is ended; the others are checked only if it was not set.
        if (dragging != null) {
            dragging = null;
            ConfigManager.save();
            return true;
        }
        if (colorDrag != null) {
            colorDrag = null;
            ConfigManager.save();
            return true;
        }
        if (canvasDrag != null) {
            canvasDrag = null;
            // Resetting canvasLastX keeps the next stroke from connecting to this one.
            canvasLastX = -1;
            ConfigManager.save();
            return true;
        }
        return false;
    }

    /**
     * Maps the cursor onto the captured track, snaps to the step and stores the result through the
     * option's setter.
     */
    private void setSliderFromMouse(Option o, double mouseX) {
        double frac = (mouseX - dragX1) / (dragX2 - dragX1);
        frac = Math.max(0, Math.min(1, frac));
        // Example: aura_radius 2.0..6.0 step 0.1, cursor 25 units along the 96-unit track: frac
        // 0.26, raw 3.04, snapped to 3.0.
        double raw = o.min + frac * (o.max - o.min);
        // Snap to the step grid, anchored at `min`.
        double stepped = o.min + Math.round((raw - o.min) / o.step) * o.step;
        // Clamped again after snapping, since rounding to the step can land beyond max when the
        // step does not divide the range evenly.
        stepped = Math.max(o.min, Math.min(o.max, stepped));
        o.setNum.accept(stepped);
    }

    /**
     * Toggles flip their value; other types run their action if they have one, and types without
     * one do nothing.
     */
    private void activate(Option o) {
        if (o.type == Option.Type.TOGGLE) {
            o.setBool.accept(!o.getBool.getAsBoolean());
        } else if (o.action != null) {
            o.action.run();
        }
    }

    /**
     * Skipped when field_22787 is null, so callers need no check of their own.
     */
    private void playClick() {
        if (field_22787 != null) {
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        return pressKey(input.comp_4795(), input.comp_4796(), input.comp_4797());
    }

    /**
     * A focused field gets keys first, except Right Shift, which always closes the screen.
     */
    private boolean pressKey(int keyCode, int scanCode, int modifiers) {
        class_342 f = focusedField();
        if (f != null) {
            // Escape only blurs the focused field; a second Escape then reaches the menu logic
            // below.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                f.method_25365(false);
                return true;
            }
            if (keyCode != GLFW.GLFW_KEY_RIGHT_SHIFT && f.method_25404(new class_11908(keyCode, scanCode, modifiers))) {
                return true;
            }
        }
        // Right Shift closes the menu from any phase.
        if (keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            method_25419();
            return true;
        }
        // In the logo phase Enter, keypad Enter and Space open the panel like a logo click.
        if (!expanded && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER
                || keyCode == GLFW.GLFW_KEY_SPACE)) {
            expand();
            return true;
        }
        // In a detail view Escape goes back to the grid instead of reaching the superclass.
        if (expanded && open != null && keyCode == GLFW.GLFW_KEY_ESCAPE) {
            closeDetail();
            return true;
        }
        // Anything else, including Escape on the grid or in the logo phase, goes to the
        // superclass.
        return super.method_25404(new class_11908(keyCode, scanCode, modifiers));
    }

    @Override
    public boolean method_25400(class_11905 input) {
        return typeChar(input.comp_4793(), input.comp_4794());
    }

    /**
     * Characters go to the focused field first; if it declines them, the superclass gets them.
     */
    private boolean typeChar(int chr, int modifiers) {
        class_342 f = focusedField();
        if (f != null && f.method_25400(new class_11905(chr, modifiers))) return true;
        return super.method_25400(new class_11905(chr, modifiers));
    }

    // The menu does not pause the game.
    @Override
    public boolean method_25421() {
        return false;
    }

    // ─── Drawing primitives ──────────────────────────────────────────
    //
    // Rounded shapes are built from solid 1px rows whose insets follow a
    // quarter circle. The radius is clamped to the shape size, so extreme
    // values degrade into pills/circles instead of disappearing.

    /** Largest valid radius for a shape (set by the shortest side). */
    private static int clampR(int r, int x1, int y1, int x2, int y2) {
        // Caps the radius at half the shorter side and at least 0: r 9 on a 14-unit-tall shape
        // becomes 7, turning it into a pill.
        return Math.max(0, Math.min(r, Math.min((x2 - x1) / 2, (y2 - y1) / 2)));
    }

    /** Horizontal inset of the outer edge at row {@code y} for corner radius {@code r}. */
    private static int insetAt(int y, int y1, int y2, int r) {
        // Gives each corner row's inset from a quarter circle; rows in the straight middle return
        // 0.
        int vert;
        if (y < y1 + r) vert = y1 + r - y;            // top corner band
        else if (y < y2 - r) return 0;                 // straight middle
        else vert = y - (y2 - 1 - r);                  // bottom corner band
        // Example with r = 9: the top row has vert 9 and sqrt(81 - 81) = 0, inset 9; the row 4
        // below has vert 5 and sqrt(56) about 7, inset 2.
        return r - (int) Math.round(Math.sqrt((double) r * r - (double) vert * vert));
    }

    /**
     * Solid fill drawn as a gradient with equal end colors.
     */
    public static void roundedRect(class_332 ctx, int x1, int y1, int x2, int y2, int r, int color) {
        roundedGradient(ctx, x1, y1, x2, y2, r, color, color);
    }

    private static void roundedGradient(class_332 ctx, int x1, int y1, int x2, int y2, int r, int top, int bottom) {
        int h = y2 - y1;
        // Empty or inverted rectangles draw nothing.
        if (h <= 0 || x2 - x1 <= 0) return;
        r = clampR(r, x1, y1, x2, y2);
        cornerRows(ctx, x1, y1, x2, y2, r, top, bottom, true, true);

        // Straight middle band (full width).
        if (y2 - r > y1 + r) {
            // Solid colors use one fill; gradients take colors at the band's own ends, r/h and (h
            // - r)/h, so the band continues the corner rows' colors.
            if (top == bottom) {
                GuiBatch.fill(ctx, x1, y1 + r, x2, y2 - r, top);
            } else {
                GuiBatch.fillGradient(ctx, x1, y1 + r, x2, y2 - r,
                        lerpColor(top, bottom, (float) r / h),
                        lerpColor(top, bottom, (float) (h - r) / h));
            }
        }
    }

    /** Fill with rounded TOP corners and a square bottom edge. */
    private static void roundTopGradient(class_332 ctx, int x1, int y1, int x2, int y2, int r, int top, int bottom) {
        int h = y2 - y1;
        if (h <= 0 || x2 - x1 <= 0) return;
        r = clampR(r, x1, y1, x2, y2);
        cornerRows(ctx, x1, y1, x2, y2, r, top, bottom, true, false);
        // The square bottom runs the gradient from y1 + r straight to y2, ending at the bottom
        // color.
        GuiBatch.fillGradient(ctx, x1, y1 + r, x2, y2,
                lerpColor(top, bottom, (float) r / h), bottom);
    }

    /** Emits the corner rows (one 1px fill each), colored along the gradient. */
    private static void cornerRows(class_332 ctx, int x1, int y1, int x2, int y2,
                                   int r, int top, int bottom, boolean upper, boolean lower) {
        int h = y2 - y1;
        // Row i of the top corners and row i from the bottom are emitted together; each row is
        // inset at both ends by the same amount.
        for (int i = 0; i < r; i++) {
            if (upper) {
                int y = y1 + i, inset = insetAt(y, y1, y2, r);
                // A row's color is the gradient value at its own height, t = (y - y1) / h.
                int col = (top == bottom) ? top : lerpColor(top, bottom, (float) (y - y1) / h);
                GuiBatch.fill(ctx, x1 + inset, y, x2 - inset, y + 1, col);
            }
            if (lower) {
                int y = y2 - 1 - i, inset = insetAt(y, y1, y2, r);
                int col = (top == bottom) ? top : lerpColor(top, bottom, (float) (y - y1) / h);
                GuiBatch.fill(ctx, x1 + inset, y, x2 - inset, y + 1, col);
            }
        }
    }

    /** 1px rounded border: side edges + a 1px ring following each corner's curve. */
    public static void outlineRounded(class_332 ctx, int x1, int y1, int x2, int y2, int r, int color) {
        // Degenerate shapes get nothing, like roundedGradient.
        if (y2 - y1 <= 0 || x2 - x1 <= 0) return;
        r = clampR(r, x1, y1, x2, y2);
        // Straight side edges exist only when the shape is taller than both corner bands.
        if (y2 - r > y1 + r) {
            GuiBatch.fill(ctx, x1, y1 + r, x1 + 1, y2 - r, color);
            GuiBatch.fill(ctx, x2 - 1, y1 + r, x2, y2 - r, color);
        }
        // Top and bottom insets are equal for each i because insetAt is symmetric, so prevBot
        // always matches prevTop.
        int prevTop = -1, prevBot = -1;
        for (int i = 0; i < r; i++) {
            int yt = y1 + i, yb = y2 - 1 - i;
            int inset = insetAt(yt, y1, y2, r);
            // The first row spans the full edge; later rows span from the
            // previous inset to the current one so the curve stays connected.
            if (i == 0) {
                GuiBatch.fill(ctx, x1 + inset, yt, x2 - inset, yt + 1, color);
                GuiBatch.fill(ctx, x1 + inset, yb, x2 - inset, yb + 1, color);
            } else {
                // Spans from the previous row's inset to this one's, so steep parts of the curve
                // leave no gaps.
                int lo = Math.min(inset, prevTop), hi = Math.max(inset, prevTop);
                GuiBatch.fill(ctx, x1 + lo, yt, x1 + hi + 1, yt + 1, color);
                GuiBatch.fill(ctx, x2 - hi - 1, yt, x2 - lo, yt + 1, color);
                GuiBatch.fill(ctx, x1 + lo, yb, x1 + hi + 1, yb + 1, color);
                GuiBatch.fill(ctx, x2 - hi - 1, yb, x2 - lo, yb + 1, color);
            }
            prevTop = inset;
            prevBot = inset;
        }
        // Drawn only when the last corner row stops short of the side edge; with r 0 there are no
        // corner rows.
        if (r > 0 && prevTop > 0 && y2 - r > y1 + r) {
            // Bridge the last corner row to the straight side edges.
            GuiBatch.fill(ctx, x1, y1 + r, x1 + prevTop + 1, y1 + r + 1, color);
            GuiBatch.fill(ctx, x2 - prevTop - 1, y1 + r, x2, y1 + r + 1, color);
            GuiBatch.fill(ctx, x1, y2 - r - 1, x1 + prevBot + 1, y2 - r, color);
            GuiBatch.fill(ctx, x2 - prevBot - 1, y2 - r - 1, x2, y2 - r, color);
        }
    }

    /**
     * Blends each ARGB channel separately, with t clamped to 0..1.
     */
    private static int lerpColor(int a, int b, float t) {
        t = clamp(t);
        // Alpha uses >>> so its top bit is not sign-extended; the other channels are masked after
        // the shift.
        int aa = (a >>> 24) & 0xFF, ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24) & 0xFF, br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        // Channels are truncated: halfway from 0xFF000000 to 0xFFFFFFFF gives 127 (0x7F) per color
        // channel.
        return ((int) (aa + (ba - aa) * t)) << 24 | ((int) (ar + (br - ar) * t)) << 16
                | ((int) (ag + (bg - ag) * t)) << 8 | (int) (ab + (bb - ab) * t);
    }

    private static float clamp(float v) { return Math.max(0f, Math.min(1f, v)); }

    /** A setting row: toggle switch, slider, cycle/action label — or a section header. */
    private static final class Option {
        /**
         * The type picks row height, renderer and click branch; HEADER rows are inert and PROFILE
         * rows have two hit areas.
         */
        enum Type { TOGGLE, SLIDER, CYCLE, ACTION, TEXT, COLOR, HEADER, PROFILE, CANVAS }

        final Type type;
        final String key;
        // toggle / slider
        BooleanSupplier getBool; Consumer<Boolean> setBool;
        DoubleSupplier getNum; DoubleConsumer setNum;
        /**
         * Slider range and step; setSliderFromMouse snaps to min + k * step.
         */
        double min, max, step;
        // cycle / action value text / text + color field
        Supplier<String> value; Consumer<String> textSetter;
        boolean hexField;   // color field: 7-char cap + hex filter
        int maxLength = 256;   // plain text fields: chars per input
        boolean persist = true; // save on every keystroke (inputs don't)
        /**
         * Run by activate for CYCLE and ACTION rows, and as Load for PROFILE rows.
         */
        Runnable action;
        // profile row: secondary hit area (the delete button) + swatch
        Runnable deleteAction; IntSupplier swatchRgb;
        // canvas: supplier of the canvas mask this row edits
        Supplier<PixelCanvas> canvas;

        /**
         * Instances come only from the factories below, each of which sets just the fields its
         * type uses.
         */
        private Option(Type type, String key) { this.type = type; this.key = key; }

        /**
         * Toggle row: getBool draws the switch and setBool receives the flipped value.
         */
        static Option toggle(String key, BooleanSupplier get, Consumer<Boolean> set) {
            Option o = new Option(Type.TOGGLE, key);
            o.getBool = get; o.setBool = set; return o;
        }
        /**
         * Integer-backed sliders round in their setter; the slider itself works in doubles.
         */
        static Option slider(String key, DoubleSupplier get, DoubleConsumer set,
                             double min, double max, double step) {
            Option o = new Option(Type.SLIDER, key);
            o.getNum = get; o.setNum = set; o.min = min; o.max = max; o.step = step; return o;
        }
        /**
         * value gives the text shown at the right; cycle runs on click; swatchRgb, when not null,
         * draws a color square beside the value.
         */
        static Option cycle(String key, Supplier<String> value, Runnable cycle, IntSupplier swatchRgb) {
            Option o = new Option(Type.CYCLE, key);
            o.value = value; o.action = cycle; o.swatchRgb = swatchRgb; return o;
        }
        /**
         * Clicking runs run; an empty value string renders as ">>".
         */
        static Option action(String key, Supplier<String> value, Runnable run) {
            Option o = new Option(Type.ACTION, key);
            o.value = value; o.action = run; return o;
        }
        /**
         * A text field that saves on each change; hex turns on the 7-character cap and the hex
         * filter.
         */
        static Option text(String key, Supplier<String> get, Consumer<String> set, IntSupplier swatchRgb, boolean hex) {
            Option o = new Option(Type.TEXT, key);
            o.value = get; o.textSetter = set; o.swatchRgb = swatchRgb; o.hexField = hex; return o;
        }
        /** Full color editor row (SV square + hue bar + presets + hex field). */
        static Option color(String key, Supplier<String> get, Consumer<String> set) {
            // Setter and field work on hex strings; renderColorRow parses the value each frame.
            Option o = new Option(Type.COLOR, key);
            o.value = get; o.textSetter = set; o.hexField = true; return o;
        }
        /** Non-interactive section divider (label drawn in the panel body). */
        static Option header(String key) {
            // No getters or setters are set; clickDetail returns before touching them.
            return new Option(Type.HEADER, key);
        }
        /** Free-text field wired to any setter (import codes, profile names). */
        static Option input(String key, Supplier<String> get, Consumer<String> set, int maxLength) {
            // persist false: each keystroke updates the backing value without saving the config.
            Option o = new Option(Type.TEXT, key);
            o.value = get; o.textSetter = set; o.maxLength = maxLength; o.persist = false; return o;
        }
        /** Pixel-grid canvas editor row. */
        static Option canvas(String key, Supplier<PixelCanvas> get) {
            // Only the supplier is stored, so the row always edits whichever canvas it currently
            // returns.
            Option o = new Option(Type.CANVAS, key);
            o.canvas = get; return o;
        }
        /** Saved-profile row: name label, red DELETE + accent LOAD buttons. */
        static Option profile(String name, Runnable load, Runnable delete) {
            // The key gets a "profile:" prefix while the value supplier returns the plain name for
            // the label.
            Option o = new Option(Type.PROFILE, "profile:" + name);
            o.value = () -> name; o.action = load; o.deleteAction = delete; return o;
        }
    }
}
