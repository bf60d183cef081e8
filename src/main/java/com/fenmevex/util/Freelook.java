package com.fenmevex.util;

import com.fenmevex.BoxConfig;

import net.minecraft.class_310;
import net.minecraft.class_5498;

/**
 * Game-side freelook driver: one shared {@link FreelookState}, a key-hold
 * tick, and the cursor-delta application. The state machine is in
 * {@link FreelookState}.
 */
public final class Freelook {
    private static final FreelookState STATE = new FreelookState();
    private static boolean wasHeld;
    private static class_5498 savedPerspective;

    private Freelook() {}

    public static boolean isActive() { return STATE.isActive(); }

    public static float yaw() { return STATE.yaw(); }

    public static float pitch() { return STATE.pitch(); }

    /** Forwards cursor deltas to the shared state. */
    public static void rotate(double dx, double dy) { STATE.rotate(dx, dy); }

    /**
     * Per-frame poll (idle-cheap when off): opens/closes freelook, switching to
     * the third-person camera while it's on and restoring the previous
     * perspective afterwards.
     */
    public static void tick(class_310 mc, boolean keyHeld) {
        // Freelook is unusable with any screen open, which also closes it.
        boolean usable = BoxConfig.freelookEnabled && mc.field_1724 != null && mc.field_1755 == null;
        boolean want = usable && FreelookState.wanted(STATE.isActive(), keyHeld, wasHeld, BoxConfig.freelookToggle);
        // Stored every frame, even when unusable, so a key held through a screen doesn't count as
        // a fresh press.
        wasHeld = keyHeld;

        if (want && !STATE.isActive()) {
            // Saved before switching so the player's perspective is restored on exit.
            savedPerspective = mc.field_1690.method_31044();
            mc.field_1690.method_31043(class_5498.field_26665); // switch to third-person
            STATE.start(mc.field_1724.method_36454(), mc.field_1724.method_36455());
        } else if (!want && STATE.isActive()) {
            STATE.stop();
            // Null guard keeps a second stop from restoring a stale perspective.
            if (savedPerspective != null) {
                mc.field_1690.method_31043(savedPerspective);
                savedPerspective = null;
            }
        }
    }
}
