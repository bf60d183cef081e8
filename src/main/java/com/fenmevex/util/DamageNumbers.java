package com.fenmevex.util;

import com.fenmevex.BoxConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;

/**
 * Drives the floating combat numbers: each tick it diffs every nearby living
 * entity's health against the previous tick and floats the delta above it. A
 * drop spawns a negative number, a gain (when healing is shown) a positive one.
 */
public final class DamageNumbers {
    /** How far away an entity may be before we stop tracking and numbering it. */
    private static final double RANGE_SQ = 32 * 32;

    private static final FloatingNumbers NUMBERS = new FloatingNumbers();
    /** Last-seen health per entity id, diffed each tick to spot dealt/healed. */
    private static final Map<Integer, Float> LAST_HEALTH = new HashMap<>();

    private DamageNumbers() {}

    public static FloatingNumbers numbers() { return NUMBERS; }

    /**
     * Diff nearby entities' health and age the live numbers. Fully idle (and
     * cheap) when the feature is off or there's no world.
     */
    public static void tick(class_310 mc) {
        // Wall-clock time, matching the born stamps on FloatingNumbers entries.
        long now = System.currentTimeMillis();
        NUMBERS.tick(now);

        // Clearing on disable drops stale baselines, so re-enabling does not diff against old
        // health.
        if (!BoxConfig.damageEnabled || mc.field_1687 == null || mc.field_1724 == null) {
            LAST_HEALTH.clear();
            NUMBERS.clear();
            return;
        }

        Set<Integer> seen = new HashSet<>();
        for (class_1297 e : mc.field_1687.method_18112()) {
            // The local player is skipped; only other living entities get numbers. A dead one is
            // still diffed against its baseline, so the hit that killed it gets a number.
            if (!(e instanceof class_1309 living) || e == mc.field_1724) continue;
            if ((!e.method_5805() && !LAST_HEALTH.containsKey(e.method_5628()))
                    || e.method_5858(mc.field_1724) > RANGE_SQ) continue;
            int id = e.method_5628();
            seen.add(id);

            float health = living.method_6032();
            Float prev = LAST_HEALTH.put(id, health);
            // New entities only set a baseline, so entering range never spawns a number.
            if (prev == null) continue; // first sighting — no baseline to diff

            float delta = health - prev;
            // Changes under 0.05 are ignored as noise.
            boolean tookDamage = delta <= -0.05F;
            boolean healed = delta >= 0.05F && BoxConfig.damageShowHeal;
            if (tookDamage || healed) {
                // Spawned 0.3 blocks above the entity's head.
                NUMBERS.add(delta, e.method_23317(), e.method_23318() + e.method_17682() + 0.3, e.method_23321(), now);
            }
        }
        // Drop entities that left range / despawned.
        LAST_HEALTH.keySet().retainAll(seen);
    }
}
