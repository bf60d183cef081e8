// Stand-in for Minecraft's Registries (class_7923): the sound event and particle type registries.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    public static final class_2378<class_3414> field_41172 = new class_2370<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>(); // PARTICLE_TYPE
}
