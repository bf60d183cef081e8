/*
 * Creates the mod's sound events under the "boxclient" namespace, each named after its entry in
 * the mod's sounds.json. register() adds all six to the sound-event registry, keyed by the id each
 * was created with.
 */
package com.fenmevex.util;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Custom sound events from the mod's sounds.json.
 */
public final class BoxSounds {
    public static final class_3414 CRIT_BUBBLE = of("crit_bubble");
    public static final class_3414 CRIT_POPIT = of("crit_popit");
    public static final class_3414 CRIT_CLICK = of("crit_click");
    public static final class_3414 CRIT_DING = of("crit_ding");
    public static final class_3414 CRIT_DROP = of("crit_drop");
    public static final class_3414 SHUTTER = of("shutter");

    private BoxSounds() {}

    private static class_3414 of(String name) {
        return class_3414.method_47908(class_2960.method_60655("boxclient", name));
    }

    /** Registers the events in the sound_event registry. */
    public static void register() {
        // The array must list every field above, or that sound goes unregistered.
        for (class_3414 e : new class_3414[] { CRIT_BUBBLE, CRIT_POPIT, CRIT_CLICK, CRIT_DING, CRIT_DROP, SHUTTER }) {
            class_2378.method_10230(class_7923.field_41172, e.comp_3319(), e);
        }
    }
}
