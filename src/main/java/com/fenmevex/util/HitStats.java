package com.fenmevex.util;

import com.fenmevex.BoxConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Live HUD feedback for the hit tracker. Bridges the combat signals onto the
 * {@link ComboTracker} state machine and adds the reach readout:
 *
 * <ul>
 *   <li><b>Combo</b>: consecutive hits on living targets. A hit counts once the
 *       tracker sees the victim's hurt time confirm it.</li>
 *   <li><b>Last reach</b>: the distance from the player's eye to the target's
 *       bounding box at swing time, kept once the hit is confirmed.</li>
 * </ul>
 *
 * The HUD modules only read {@link #combo()} / {@link #lastReach()}.
 */
public final class HitStats {

    /**
     * Single shared tracker, so all state here is static and assumes one client thread calls
     * onAttack and tick.
     */
    private static final ComboTracker COMBO = new ComboTracker();

    /** Ticks to wait for a swing's hit to be confirmed before giving up. */
    private static final int PENDING_TICKS = 10;

    /**
     * A later swing replaces this target; only the most recent swing can be confirmed.
     */
    private static class_1309 pendingTarget;
    private static int pendingPrevHurt;
    private static int pendingTicks;
    private static double pendingReach;

    private static double lastReach = -1;
    private static int prevSelfHurt;

    private HitStats() {}

    /** Starts tracking a swing; living targets only. */
    public static void onAttack(class_1657 player, class_1297 target) {
        // Reach is used only for the HUD reading, it does not validate anything.
        if (!(target instanceof class_1309 living) || player == null) return;

        class_243 eye = player.method_5836(1.0f);
        class_238 box = target.method_5829();
        double reach = HitRange.distanceToBox(eye.field_1352, eye.field_1351, eye.field_1350,
                box.field_1323, box.field_1322, box.field_1321,
                box.field_1320, box.field_1325, box.field_1324);

        pendingTarget = living;
        // The baseline hurt time; tick compares against it to see the victim's hurt time confirm
        // the hit.
        pendingPrevHurt = living.field_6235;
        pendingTicks = 0;
        pendingReach = reach;

        // With comboPlayersOnly set, hits on non-player living targets still go to the tracker but
        // are flagged as not counting.
        boolean counts = !BoxConfig.comboPlayersOnly || target instanceof class_1657;
        COMBO.attack(living.method_5628(), System.currentTimeMillis(), counts);
    }

    /** Called once per client tick. */
    public static void tick(class_310 mc) {
        // Out of a world, drop the pending swing and the self-hurt baseline so a stale entity is
        // never read after rejoining.
        if (mc.field_1724 == null || mc.field_1687 == null) {
            pendingTarget = null;
            prevSelfHurt = 0;
            return;
        }
        long now = System.currentTimeMillis();

        if (pendingTarget != null) {
            int hurt = pendingTarget.field_6235;
            boolean hit = COMBO.landed(pendingTarget.method_5628(), hurt, pendingPrevHurt, now);
            if (hit) {
                // Reach is only published on confirmation, so a whiff never overwrites the last
                // reading.
                lastReach = pendingReach;
                pendingTarget = null;
            } else {
                // Roll the baseline forward each tick so the next comparison sees only a fresh
                // change.
                pendingPrevHurt = hurt;
                pendingTicks++;
                // Give up after PENDING_TICKS ticks, once the tracker has nothing pending, or when
                // the target is removed.
                boolean gone = pendingTicks > PENDING_TICKS || !COMBO.hasPending()
                        || pendingTarget.method_31481();
                if (gone) pendingTarget = null;
            }
        }

        int selfHurt = mc.field_1724.field_6235;
        // Only a rise in the player's hurt time counts as being hit; holding or decaying values
        // are ignored.
        if (BoxConfig.comboResetOnHurt && selfHurt > prevSelfHurt) COMBO.selfHurt();
        prevSelfHurt = selfHurt;
    }

    /** Current combo count, after applying the inactivity timeout. */
    public static int combo() {
        // comboTimeout is in seconds; for example 2.5 becomes 2500 ms.
        return COMBO.combo(System.currentTimeMillis(), (long) (BoxConfig.comboTimeout * 1000));
    }

    /** Reach of the most recent confirmed hit, or -1 until the first one. */
    public static double lastReach() {
        return lastReach;
    }

    /**
     * Leaves prevSelfHurt alone, so a reset mid-hurt does not register the ongoing hurt again.
     */
    public static void reset() {
        COMBO.reset();
        pendingTarget = null;
        lastReach = -1;
    }
}
