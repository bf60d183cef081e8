// Stand-in for Minecraft's LivingEntity (class_1309): health, absorption, hurt time, equipment and
// status effects.
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public int field_6235; // hurtTime
    private float health = 20f, maxHealth = 20f, absorption;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    public class_1309(class_638 world) { super(world); }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0f, Math.min(maxHealth, health)); }

    public float method_6063() { return maxHealth; }

    public void setMaxHealth(float maxHealth) { this.maxHealth = maxHealth; }

    public float method_6067() { return absorption; }

    /**
     * Any value is stored, even a negative one; the game clamps absorption between zero and the
     * entity's maximum absorption.
     */
    public void method_6073(float absorption) { this.absorption = absorption; }

    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    /** Adds the effect, replacing one of the same type. */
    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; }

    public Collection<class_1293> method_6026() { return effects.values(); }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
}
