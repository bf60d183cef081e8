package com.fenmevex.util;

import com.fenmevex.BoxConfig;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * The crit-sound picker. Index 0 is the vanilla crit, 1–5 are the bundled
 * custom sounds, 6 is off.
 */
public final class CritSound {
    /** Vanilla crit sound id in this version's sound registry. */
    public static final class_2960 CRIT_ID = class_2960.method_60655("minecraft", "entity.player.attack.crit");

    /** Index meaning "no sound at all". */
    private static final int MUTED = 6;

    private CritSound() {}

    /** The custom sound for an index, or null for vanilla (0) / off (>=6). */
    public static class_3414 forIndex(int i) {
        switch (i) {
            case 1:  return BoxSounds.CRIT_BUBBLE;
            case 2:  return BoxSounds.CRIT_POPIT;
            case 3:  return BoxSounds.CRIT_CLICK;
            case 4:  return BoxSounds.CRIT_DING;
            case 5:  return BoxSounds.CRIT_DROP;
            // Negative indexes also fall here and so act as vanilla through isVanilla.
            default: return null; // 0 vanilla, >=6 off
        }
    }

    public static boolean isVanilla() { return BoxConfig.critSoundIndex <= 0; }

    public static boolean isOff() { return BoxConfig.critSoundIndex >= MUTED; }

    /** Base pitch scaled by the configured pitch multiplier, clamped to a sane range. */
    private static float pitch(float base) {
        // Multiplier 3 with base 1 gives 2.0; 0.2 gives 0.5.
        return (float) Math.max(0.5, Math.min(2.0, base * BoxConfig.critPitch));
    }

    /**
     * Plays the configured custom crit sound locally at the position. No-op
     * for vanilla and off.
     */
    public static void play(double x, double y, double z, float baseVolume, float basePitch) {
        class_3414 evt = forIndex(BoxConfig.critSoundIndex);
        if (evt == null) return; // vanilla is the real crit sound; off is silent
        // Base volume is floored at 1 before the configured multiplier.
        float vol = (float) (Math.max(1f, baseVolume) * BoxConfig.critVolume);
        class_310.method_1551().method_1483().method_4873(new class_1109(
                evt, class_3419.field_15248, vol, pitch(basePitch), class_5819.method_43047(), x, y, z));
    }

    /**
     * For a sound the world is about to play: true when it is the vanilla crit and the picker
     * replaces it (played here instead) or mutes it, so the caller drops the vanilla one.
     */
    public static boolean replace(class_2960 id, double x, double y, double z, float volume, float pitch) {
        if (isVanilla() || !CRIT_ID.equals(id)) return false;
        play(x, y, z, volume, pitch);
        return true;
    }

    /** Previews the picked sound in the master category (for the settings button). Always at the configured volume. */
    public static void test() {
        class_310 mc = class_310.method_1551();
        if (isOff()) return; // off previews as silence
        // Vanilla previews with the built-in crit event since forIndex returns null for it.
        class_3414 evt = isVanilla() ? class_3417.field_15016 : forIndex(BoxConfig.critSoundIndex);
        if (evt == null) return;
        mc.method_1483().method_4873(class_1109.method_4757(evt, pitch(1f), (float) BoxConfig.critVolume));
    }
}
