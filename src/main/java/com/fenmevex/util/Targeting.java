package com.fenmevex.util;

import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;

/** Quién estás mirando, a partir del resultado de mira actual del cliente. */
public final class Targeting {
    private Targeting() {
    }

    /** El jugador que estás apuntando; null si no mirás a un jugador o si es uno mismo. */
    public static class_1657 getTargetPlayer(class_310 mc, float tickDelta) {
        if (mc.field_1724 == null) {
            return null;
        }
        class_239 hit = mc.field_1765;
        if (hit instanceof class_3966 entityHit
                && entityHit.method_17782() instanceof class_1657 player
                && player != mc.field_1724) {
            return player;
        }
        return null;
    }
}
