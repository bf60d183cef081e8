/*
 * Maps string keys to a Spanish and an English label and chooses one of them at lookup time from
 * the configured language. A static initializer fills one shared HashMap through put, which stores
 * each pair as a two-element array with Spanish at index 0 and English at index 1. t reads that
 * map. It returns the Spanish entry when BoxConfig.language equals "es" and that text is
 * non-empty, the English entry otherwise, and the key itself when nothing is stored. The map is
 * filled once during class initialization, and nothing in this class writes to it afterwards, so
 * every call to t sees the same finished table.
 */
package com.fenmevex;

import java.util.HashMap;
import java.util.Map;

/**
 * Tiny translation table: each key maps to a Spanish and an English text.
 * Unknown keys are returned as-is.
 */
public final class Lang {
    /**
     * Shared by put and t, and each array is indexed 0 for Spanish and 1 for English. The field
     * must stay declared above the static block: static initializers run in textual order, so if
     * the block came first, its first put call would find M still null and throw. HashMap is not
     * synchronized, but every write happens during class initialization, which the JVM finishes
     * before other threads can use the class.
     */
    private static final Map<String, String[]> M = new HashMap<>(); // {es, en}

    static {
        //                       es, en
        put("title", "Box Client", "Box Client");
        // Keys are matched exactly and case-sensitively by HashMap.get. A call site that spells a
        // key differently from the entry here gets the raw key string back from t, not a
        // translation.
        put("logo_hint", "Hace clic en el logo para abrir", "Click the logo to open");

        // Entries whose two texts are identical, such as "Target Ring", still store both slots. t
        // reads v[0] for Spanish, and an equal string there simply gives the same label in either
        // language.
        put("mod_aura", "Rango de golpe", "Hit range");
        put("mod_ring", "Target Ring", "Target Ring");
        put("mod_hitbox", "Hitbox", "Hitbox");
        put("mod_view", "ViewModel", "ViewModel");
        put("mod_glint", "Custom Glint", "Custom Glint");
        put("mod_saturation", "Saturacion", "Saturation");
        put("mod_scoreboard", "Scoreboard", "Scoreboard");
        put("mod_fullbright", "Fullbright", "Fullbright");
        put("mod_weather", "Weather", "Weather");

        // The HUD module names use the same mod_ prefix as the visual modules above. The prefix
        // has no meaning to t; it only keeps the keys distinct inside the single map.
        put("mod_target_hud", "Target HUD", "Target HUD");
        put("mod_self_hud", "Self HUD", "Self HUD");
        put("mod_fps", "FPS", "FPS");
        put("mod_cps", "CPS", "CPS");
        put("mod_coords", "Coordinates", "Coordinates");
        put("mod_potions", "Potions", "Potions");
        put("mod_inv", "Inventory", "Inventory");
        put("mod_keys", "Keystrokes", "Keystrokes");
        put("mod_armor", "Armor", "Armor");
        put("mod_theme", "Theme", "Theme");
        put("mod_misc", "Misc", "Misc");

        put("filter_all", "Todos", "All");
        put("filter_visual", "Visual", "Visual");
        put("filter_hud", "HUD", "HUD");
        put("filter_other", "Otros", "Other");

        // back_hint is shown as one fixed string per language. The key names it contains (Esc,
        // Right Shift) are part of the text and are not built from any key binding.
        put("back", "Volver", "Back");
        put("back_hint", "Esc: volver  -  Shift derecho: cerrar", "Esc: back  -  Right Shift: close");
        put("settings", "ajustes", "settings");

        // Profile and share-code texts follow. The status strings "copied", "import_ok" and
        // "import_bad" are plain labels; the table does not record when a caller shows them.
        put("mod_configs", "Configs", "Configs");
        put("section_profiles", "Perfiles", "Profiles");
        put("profile_name", "Nombre del perfil", "Profile name");
        put("save_profile", "Guardar perfil actual", "Save current config");
        put("save", "Guardar", "Save");
        put("load", "Cargar", "Load");
        put("delete", "Borrar", "Delete");
        put("section_share", "Compartir", "Share");
        put("share_code", "Codigo de tu config", "Your config code");
        put("copy_code", "Copiar", "Copy");
        put("copied", "Copiado!", "Copied!");
        put("import_code", "Pegar codigo", "Paste code");
        put("import_code_btn", "Importar (o desde el portapapeles)", "Import (or from clipboard)");
        put("import", "Importar", "Import");
        put("import_ok", "Cargado!", "Loaded!");
        put("import_bad", "Codigo invalido", "Invalid code");

        // The style_ keys below form one group of HUD styling labels. Each key is independent, so
        // changing one pair here affects only the setting that looks up that exact key.
        put("no_settings", "Este modulo no tiene ajustes extra", "No extra settings for this module");
        put("section_style", "Estilo", "Style");
        // hud_scale is put again further down with "Escala HUD" / "HUD scale". HashMap.put
        // replaces the earlier value, so t("hud_scale") returns that later pair, e.g. "HUD scale"
        // in English, never "Scale".
        put("hud_scale", "Escala", "Scale");
        put("style_bg", "Fondo", "Background");
        put("style_bg_color", "Color de fondo", "Background color");
        put("style_bg_alpha", "Opacidad del fondo", "Background opacity");
        put("style_border", "Borde", "Border");
        put("style_bar", "Barra de acento", "Accent bar");
        put("style_rounded", "Esquinas redondeadas", "Rounded corners");
        put("style_accent_custom", "Acento propio", "Custom accent");
        put("style_accent_color", "Color de acento", "Accent color");
        put("style_text_custom", "Color de texto propio", "Custom text color");
        put("style_text_color", "Color de texto", "Text color");
        put("style_shadow", "Sombra del texto", "Text shadow");

        // Per-setting labels for individual HUD modules. Their keys carry the module's short
        // prefix (cps_, coords_, keys_, armor_) so that similar wording, such as several "Show
        // ..." labels, cannot collide.
        put("show_label", "Mostrar etiqueta", "Show label");
        put("cps_show_right", "Mostrar click derecho", "Show right click");
        put("coords_facing", "Mostrar direccion", "Show direction");
        put("potion_duration", "Mostrar duracion", "Show duration");
        put("potion_level", "Mostrar nivel", "Show level");
        put("keys_mouse", "Botones del mouse", "Mouse buttons");
        put("keys_cps", "CPS en el mouse", "CPS on mouse buttons");
        put("keys_space", "Barra espaciadora", "Space bar");
        put("keys_sneak", "Tecla de agacharse", "Sneak key");
        put("armor_durability", "Mostrar durabilidad", "Show durability");
        put("armor_percent", "Durabilidad en %", "Durability as %");
        put("armor_hand", "Mostrar item en mano", "Show held item");
        put("clock_24", "Formato 24 horas", "24-hour format");
        put("mem_percent", "Solo porcentaje", "Percent only");
        put("show_distance", "Mostrar distancia", "Show distance");
        put("show_avatar", "Mostrar cabeza", "Show avatar");
        put("aura_color", "Paleta", "Palette");
        put("aura_rainbow", "Rainbow", "Rainbow");
        put("zoom_smooth", "Camara suave", "Smooth camera");
        put("lights_density", "Densidad", "Density");
        // The English text is passed as the third argument on the next source line; the call
        // stores one pair like every other put.
        put("hud_edit_hint", "Arrastra los modulos del HUD - cuadradito = tamano",
                "Drag HUD modules  -  corner square resizes");

        // From here on, many modules get their own toggle key whose texts are just "Activado" /
        // "Enabled". The wording repeats, but the keys differ, so each settings screen can look up
        // its own toggle.
        put("mod_zoom", "Zoom", "Zoom");
        put("zoom_enabled", "Activado", "Enabled");
        put("zoom_level", "Nivel de zoom", "Zoom level");

        put("mod_hurtcam", "No Hurt Cam", "No Hurt Cam");
        put("no_hurt_cam", "Activado", "Enabled");

        put("mod_sprint", "Toggle Sprint", "Toggle Sprint");
        put("toggle_sprint", "Activado", "Enabled");

        put("mod_ping", "Ping", "Ping");
        put("ping_hud", "Activado", "Enabled");

        put("mod_server", "Server IP", "Server IP");
        put("ip_hud", "Activado", "Enabled");

        put("mod_clock", "Clock", "Clock");
        put("clock_hud", "Activado", "Enabled");

        put("mod_memory", "Memory", "Memory");
        put("mem_hud", "Activado", "Enabled");

        put("mod_session", "Session", "Session");
        put("session_hud", "Activado", "Enabled");

        put("mod_gametime", "Game time", "Game time");
        put("gametime_hud", "Activado", "Enabled");

        // Three different keys map to the same "Paleta" / "Palette" pair; t returns identical text
        // for them.
        put("ring_color", "Paleta", "Palette");
        // hitbox_color is put again in the hitbox group with "Color hitbox" / "Hitbox color". That
        // later put replaces this pair, so t never returns "Paleta" for this key.
        put("hitbox_color", "Paleta", "Palette");
        put("accent_color", "Paleta", "Palette");

        // Tab labels are stored separately from the mod_ and feature keys. For example, tab_esp
        // reads "Hitbox Changer" while the hitbox module name under mod_hitbox reads "Hitbox".
        put("tab_aura", "Aura", "Aura");
        put("tab_ring", "Render", "Render");
        put("tab_esp", "Hitbox Changer", "Hitbox Changer");
        put("tab_hud", "HUD", "HUD");
        put("tab_render", "View", "View");
        put("tab_color", "Color", "Color");
        put("tab_weather", "Weather", "Weather");
        put("tab_modules", "Modules", "Modules");
        put("tab_misc", "Misc", "Misc");

        // These feature labels have Spanish and English texts that mostly match. Where they
        // differ, such as coords_hud ("Coordenadas" / "Coordinates"), the language setting decides
        // which one t returns.
        put("time", "Time", "Time");
        put("lights", "Lights", "Lights");
        put("fullbright", "Fullbright", "Fullbright");
        put("fps_hud", "FPS", "FPS");
        put("cps_hud", "CPS", "CPS");
        put("inv_hud", "Inventory HUD", "Inventory HUD");
        put("inv_orientation", "Orientacion", "Orientation");
        put("horizontal", "Horizontal", "Horizontal");
        put("vertical", "Vertical", "Vertical");
        put("coords_hud", "Coordenadas", "Coordinates");
        put("potion_hud", "Efectos", "Potion effects");
        put("keys_hud", "Keystrokes", "Keystrokes");
        put("keys_x", "Keystrokes X", "Keystrokes X");
        put("keys_y", "Keystrokes Y", "Keystrokes Y");
        put("armor_hud", "Armadura", "Armor status");
        put("armor_x", "Armadura X", "Armor X");
        put("armor_y", "Armadura Y", "Armor Y");

        // The AutoText texts are stored in English in both slots, so Spanish mode shows the same
        // English text.
        put("autotext_message", "Message", "Message");
        put("send_on_join", "Send on join", "Send on join");
        put("autotext_hint", "Bind 'Send AutoText' in Controls", "Bind 'Send AutoText' in Controls");

        // The aura settings group: a toggle, a range in blocks, thickness, fill, opacity and a
        // health-based color option. Each label is a plain lookup, and the table stores no ranges
        // or defaults.
        put("aura", "Activado", "Enabled");
        put("aura_radius", "Rango (bloques)", "Range (blocks)");
        put("aura_thickness", "Grosor", "Thickness");
        put("aura_fill", "Relleno", "Fill");
        put("aura_opacity", "Opacidad", "Opacity");
        put("aura_health_color", "Color por vida", "Color by health");

        // Target ring settings, including the three shape labels shape_circle, shape_square and
        // shape_star. These are display names only; t maps them to text and nothing more.
        put("target_ring", "Activado", "Enabled");
        put("ring_rotate", "Anillo giratorio", "Rotating ring");
        put("ring_radius", "Radio del anillo", "Ring radius");
        put("ring_width", "Grosor del anillo", "Ring width");
        put("ring_opacity", "Opacidad", "Opacity");
        put("ring_hex", "Color", "Color");
        put("ring_rainbow", "Rainbow", "Rainbow");
        put("plasma", "Pilares de plasma", "Plasma pillars");
        put("ring_repeat", "Repeticiones", "Repeat");
        put("ring_shape", "Forma del anillo", "Ring shape");
        put("shape_circle", "Circulo", "Circle");
        put("shape_square", "Cuadrado", "Square");
        put("shape_star", "Estrella", "Star");

        // Hitbox group; hitbox_width uses the same "Grosor" / "Thickness" texts as aura_thickness
        // under a separate key.
        put("hitbox", "Activado", "Enabled");
        put("hitbox_width", "Grosor", "Thickness");
        // This second put for hitbox_color overwrites the earlier "Paleta" pair, so this is the
        // text t returns.
        put("hitbox_color", "Color hitbox", "Hitbox color");

        put("target_hud", "HUD Objetivo", "Target HUD");
        put("show_health", "Mostrar vida", "Show health");
        put("show_equipment", "Mostrar equipo", "Show equipment");
        // This second put for hud_scale overwrites the earlier "Escala" / "Scale" pair, so every
        // caller of t("hud_scale") now gets these texts.
        put("hud_scale", "Escala HUD", "HUD scale");
        put("hud_opacity", "Translucidez", "Opacity");
        put("hud_x", "Posicion X", "Position X");
        put("hud_y", "Posicion Y", "Position Y");
        put("self_hud", "Vida propia", "Self HUD");

        // view_x and view_y share their texts with hud_x and hud_y ("Posicion X" / "Position X")
        // but are separate keys, so either group can be reworded alone.
        put("view_enabled", "ViewModel", "ViewModel");
        put("view_x", "Posicion X", "Position X");
        put("view_y", "Posicion Y", "Position Y");
        put("view_z", "Posicion Z", "Position Z");
        put("view_scale", "Escala", "Scale");
        put("view_sx", "Estirar X", "Stretch X");
        put("view_sy", "Estirar Y", "Stretch Y");
        put("view_reset", "Restaurar ViewModel", "Reset ViewModel");

        // Glint keys are spread across this block and the later glint_ entries; order inside the
        // static block does not matter except where a key is put twice.
        put("force_glint", "Force Glint", "Force Glint");
        put("glint_enabled", "Activado", "Enabled");

        put("accent_hex", "Accent", "Accent");
        put("accent_rainbow", "Accent rainbow", "Accent rainbow");
        put("hitbox_hex", "Hitbox", "Hitbox");
        put("hitbox_rainbow", "Hitbox rainbow", "Hitbox rainbow");
        put("rainbow_speed", "Velocidad rainbow", "Rainbow speed");
        put("ui_scale", "Escala del cliente", "Client scale");
        // language is put again further down with the same texts, so the later overwrite leaves
        // the visible result unchanged.
        put("language", "Idioma", "Language");
        put("test_bot", "Bot de prueba", "Test bot");
        put("reset", "Restaurar todo", "Reset all");
        put("on", "ON", "ON");
        put("off", "OFF", "OFF");
        put("your_health", "Tu vida", "Your health");
        // The language names are themselves translated: in English mode t("lang_es") gives
        // "Spanish", and in Spanish mode it gives "Espanol".
        put("lang_es", "Espanol", "Spanish");
        put("lang_en", "Ingles", "English");
// Two put calls share this line; each is stored exactly like the entries on separate lines.
put("saturation_enabled", "Activado", "Enabled"); put("saturation", "Saturacion", "Saturation");
        put("glint_color", "Color custom", "Custom color");
        put("glint_preset", "Preset", "Preset");
        put("glint_hex", "Color", "Color");
        put("glint_rainbow", "Rainbow", "Rainbow");
        put("scoreboard_hud", "Activado", "Enabled");
        put("scoreboard_numbers", "Mostrar numeros", "Show numbers");
        put("section_canvas", "Forma custom", "Custom shape");
        put("ring_canvas", "Dibujo", "Drawing");
        put("ring_rounded", "Puntas redondas", "Rounded");
        put("tool_pencil", "Lapiz", "Pencil");
        put("tool_eraser", "Goma", "Eraser");
        put("tool_line", "Linea", "Line");
        put("tool_size", "Tamano", "Size");
        put("tool_clear", "Borrar todo", "Clear");
        // not_available continues onto the next line; it stores one Spanish/English pair.
        put("not_available", "No disponible en esta version de Minecraft",
                "Not available in this Minecraft version");

        // Repeats the earlier language entry with identical texts; HashMap.put replaces the array,
        // but t returns the same strings.
        put("language", "Idioma", "Language");
        put("glint_brightness", "Brillo", "Brightness");

        // Crit sound settings; crit_test and play are separate keys with different texts ("Probar"
        // / "Test" and "Reproducir" / "Play").
        put("mod_critsound", "Sonido de critico", "Crit sound");
        put("crit_sound", "Sonido", "Sound");
        put("crit_volume", "Volumen", "Volume");
        put("crit_pitch", "Tono", "Pitch");
        put("crit_test", "Probar", "Test");
        put("play", "Reproducir", "Play");

        // Crosshair keys mirror the ring and glint groups with their own prefix, so changing
        // crosshair_color does not change ring_hex or glint_hex.
        put("mod_crosshair", "Crosshair", "Crosshair");
        put("crosshair_enabled", "Activado", "Enabled");
        put("crosshair_canvas", "Dibujo", "Drawing");
        put("crosshair_color", "Color", "Color");
        put("crosshair_rainbow", "Rainbow", "Rainbow");
        put("crosshair_scale", "Tamano", "Size");

        // Performance labels; the texts describe each option, but the table itself holds no values
        // or limits for them.
        put("mod_perf", "Rendimiento", "Performance");
        put("perf_entity_distance", "Distancia de entidades", "Entity distance");
        put("perf_block_entity_distance", "Distancia de cofres/carteles", "Block entity distance");
        put("perf_max_particles", "Max. particulas", "Max particles");
        put("perf_no_weather", "Sin lluvia/nieve", "No rain/snow");
        put("perf_hide_armor_stands", "Ocultar armor stands", "Hide armor stands");

        // player_mode is labelled "Rotacion" / "Rotation", so the key name and the shown text
        // differ; callers must use the key exactly as stored.
        put("mod_player", "Modelo del jugador", "Player model");
        put("player_hud", "Activado", "Enabled");
        put("player_size", "Tamano", "Size");
        put("player_mode", "Rotacion", "Rotation");
        // canvas_hint has no module prefix, so any drawing screen can share it through the same
        // lookup.
        put("canvas_hint", "Izq pinta - Der borra", "LMB paint - RMB erase");

        // Combo, reach and totem groups follow without blank lines between them; only the key
        // prefixes separate them.
        put("mod_combo", "Combo counter", "Combo counter");
        put("combo_hud", "Activado", "Enabled");
        put("combo_timeout", "Tiempo para reiniciar (s)", "Reset after (s)");
        put("combo_players_only", "Solo jugadores", "Players only");
        put("combo_reset_hurt", "Reiniciar al recibir dano", "Reset when hit");
        put("mod_reach", "Reach display", "Reach display");
        put("reach_hud", "Activado", "Enabled");
        put("reach_decimals", "Decimales", "Decimals");
        put("mod_totem", "Totem counter", "Totem counter");
        put("totem_hud", "Activado", "Enabled");
        put("totem_show_icon", "Mostrar icono", "Show icon");
        put("totem_hide_empty", "Ocultar si no hay", "Hide when empty");
        put("mod_hitcolor", "Hit color", "Hit color");
        put("hit_color", "Activado", "Enabled");
        put("hit_color_hex", "Color", "Color");
        put("hit_color_rainbow", "Rainbow", "Rainbow");
        put("hit_color_opacity", "Opacidad", "Opacity");
        // freelook_hint names Left Alt as fixed text. It is not derived from the actual key
        // binding, so it reads the same after a rebind.
        put("mod_freelook", "Freelook", "Freelook");
        put("freelook_enabled", "Activado", "Enabled");
        put("freelook_toggle_mode", "Modo toggle (en vez de mantener)", "Toggle mode (instead of hold)");
        put("freelook_hint", "Tecla: Alt izq. (Controles)", "Key: Left Alt (Controls)");
        put("mod_fov", "FOV control", "FOV control");
        put("fov_enabled", "Activado", "Enabled");
        put("fov_value", "FOV", "FOV");
        put("fov_static", "FOV fijo (sin cambios al correr)", "Static FOV (no sprint changes)");
        put("mod_swing", "Swing animations", "Swing animations");
        put("swing_enabled", "Activado", "Enabled");
        put("swing_duration", "Velocidad (ticks)", "Speed (ticks)");
        put("swing_amplitude", "Amplitud", "Amplitude");
        // Screenshot options; vanilla is a standalone key placed after this group and is not tied
        // to the shot_ prefix.
        put("mod_shot", "Screenshot camera", "Screenshot camera");
        put("shot_enabled", "Activado", "Enabled");
        put("shot_hide_hud", "Ocultar HUD", "Hide HUD");
        put("shot_hide_hand", "Ocultar mano", "Hide hand");
        put("shot_flash", "Flash", "Flash");
        put("shot_sound", "Sonido de obturador", "Shutter sound");
        put("shot_preview", "Miniatura", "Preview thumbnail");
        put("shot_clipboard", "Copiar al portapapeles", "Copy to clipboard");
        put("vanilla", "Vanilla", "Vanilla");
        put("mod_overlay", "Block overlay", "Block overlay");
        put("overlay_enabled", "Activado", "Enabled");
        put("overlay_color", "Color", "Color");
        put("overlay_rainbow", "Rainbow", "Rainbow");
        put("overlay_width", "Grosor", "Thickness");
        put("overlay_opacity", "Opacidad", "Opacity");
        put("overlay_fill", "Relleno", "Fill");
        put("overlay_fill_opacity", "Opacidad del relleno", "Fill opacity");
        put("mod_break", "Break progress", "Break progress");
        put("break_hud", "Activado", "Enabled");
        put("break_bar", "Barra de progreso", "Progress bar");
        put("break_percent", "Mostrar porcentaje", "Show percent");
        put("mod_physics", "Item physics", "Item physics");
        put("physics_enabled", "Activado", "Enabled");
        put("physics_flat", "Planos en el suelo", "Lie flat on ground");
        put("physics_tumble", "Girar en el aire", "Tumble in air");
        put("physics_speed", "Velocidad de giro", "Spin speed");
        // Particle manager labels; each hide_ key is a separate toggle label.
        put("mod_particles", "Particle manager", "Particle manager");
        put("particles_enabled", "Activado", "Enabled");
        put("crit_multiplier", "Multiplicador de golpe", "Hit particle multiplier");
        put("hide_crit", "Ocultar criticos", "Hide crits");
        put("hide_enchant_hit", "Ocultar golpe encantado", "Hide enchanted hit");
        put("hide_damage_indicator", "Ocultar indicador de dano", "Hide damage indicator");
        put("hide_block_break", "Ocultar rotura de bloques", "Hide block break");
        put("hide_smoke", "Ocultar humo", "Hide smoke");
        put("hide_drips", "Ocultar goteos", "Hide drips");
        put("hide_explosion", "Ocultar explosiones", "Hide explosions");
        // damage_color and heal_color give two distinct color labels for the same module.
        put("mod_damage", "Damage numbers", "Damage numbers");
        put("damage_enabled", "Activado", "Enabled");
        put("damage_color", "Color de dano", "Damage color");
        put("heal_color", "Color de curacion", "Heal color");
        put("damage_heal", "Mostrar curaciones", "Show heals");
        put("damage_scale", "Tamano", "Size");
        // damage_hint is a fixed explanatory sentence, shown in whichever language t selects.
        put("damage_hint", "Necesita que el server mande la vida", "Needs the server to send health");
        // Nametag styling labels; nametag_walls gives the see-through-walls option its own key and
        // text.
        put("mod_nametag", "Nametag styling", "Nametag styling");
        put("nametag_enabled", "Activado", "Enabled");
        put("nametag_scale", "Tamano", "Size");
        put("nametag_bg", "Fondo", "Background");
        put("nametag_bg_color", "Color del fondo", "Background color");
        put("nametag_bg_opacity", "Opacidad del fondo", "Background opacity");
        put("nametag_text_color", "Color del texto", "Text color");
        put("nametag_health", "Mostrar vida", "Show health");
        put("nametag_walls", "Ver a traves de paredes", "See through walls");
        // Chat tool labels; chat_timestamps_24 has the same texts as clock_24 under another key.
        put("mod_chat", "Chat tools", "Chat tools");
        put("chat_enabled", "Activado", "Enabled");
        put("chat_timestamps", "Hora en cada mensaje", "Timestamps");
        put("chat_timestamps_24", "Formato 24 h", "24-hour format");
        put("chat_history", "Historial (mensajes)", "History (messages)");
        put("chat_keep", "No borrar al cambiar de server", "Keep chat between servers");
        put("chat_fade", "Segundos hasta desvanecer", "Seconds before fading");
        // Mention settings; mention_keywords says in its text that keywords are comma-separated,
        // but the table does no parsing itself.
        put("mod_mentions", "Chat mentions", "Chat mentions");
        put("mention_enabled", "Activado", "Enabled");
        put("mention_sound", "Sonido", "Sound");
        put("mention_color", "Color", "Color");
        put("mention_whole_line", "Resaltar toda la linea", "Highlight whole line");
        put("mention_keywords", "Palabras clave (coma)", "Keywords (comma)");
        put("mention_ignore_own", "Ignorar mis mensajes", "Ignore my messages");
        // Music widget labels; music_hint names its platform inside the text itself.
        put("mod_music", "Music widget", "Music widget");
        put("music_hud", "Activado", "Enabled");
        put("music_artist", "Mostrar artista", "Show artist");
        put("music_progress", "Mostrar progreso", "Show progress");
        put("music_hide_idle", "Ocultar si no suena nada", "Hide when nothing plays");
        put("music_hint", "Teclas play/next/prev en Controles (Windows)", "Play/next/prev keys in Controls (Windows)");
        // Gallery keys include both success and failure messages for copy and delete, each a
        // separate pair.
        put("mod_gallery", "Screenshot gallery", "Screenshot gallery");
        put("gallery_open", "Abrir galeria", "Open gallery");
        put("gallery_columns", "Columnas", "Columns");
        put("gallery_hint", "Tecla en Controles", "Key in Controls");
        put("gallery_folder", "Carpeta", "Folder");
        put("gallery_open_file", "Abrir", "Open");
        put("gallery_copy", "Copiar", "Copy");
        put("gallery_delete", "Borrar", "Delete");
        put("gallery_sure", "Seguro?", "Sure?");
        put("gallery_copied", "Copiada al portapapeles", "Copied to clipboard");
        put("gallery_copy_failed", "No se pudo copiar", "Could not copy");
        put("gallery_deleted", "Captura borrada", "Screenshot deleted");
        put("gallery_delete_failed", "No se pudo borrar", "Could not delete");
        // gallery_empty names the F2 key inside its text, in both languages.
        put("gallery_empty", "No hay capturas todavia (F2)", "No screenshots yet (F2)");
        // gallery_count holds only the noun ("capturas" / "screenshots"), so a caller has to add
        // any number itself.
        put("gallery_count", "capturas", "screenshots");
        put("open", "Abrir", "Open");
}

    /**
     * Private so the class cannot be instantiated; all state and lookups are static.
     */
    private Lang() {}

    /**
     * Builds a fresh two-element array for each call, in Spanish-then-English order as t expects.
     * Putting an existing key again replaces its array, which is why later duplicates above take
     * effect.
     */
    private static void put(String key, String es, String en) {
        M.put(key, new String[]{es, en});
    }

    /**
     * Examples: t("back") gives "Volver" when the language is "es" and "Back" otherwise, and
     * t("missing_key") gives "missing_key".
     */
    public static String t(String key) {
        // A null key yields null here, because HashMap allows null lookups and no null key is ever
        // stored. t then returns that same null.
        String[] v = M.get(key);
        // Unknown keys come back unchanged, so a screen shows the raw key string instead of
        // failing.
        if (v == null) return key;
        // "es".equals(...) avoids a NullPointerException when the language is null. Any value
        // other than exactly "es", including "en", "ES" or null, selects English. A null or empty
        // Spanish text also falls back to English.
        return "es".equals(BoxConfig.language) && v[0] != null && !v[0].isEmpty() ? v[0] : v[1];
    }
}
