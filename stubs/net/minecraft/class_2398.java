// Stand-in for Minecraft's ParticleTypes (class_2398): the particles the project spawns.
package net.minecraft;

/**
 * Each type is registered as minecraft:particle_ plus its field number, not under the game's
 * particle names.
 */
public final class class_2398 {
    private class_2398() {}

    public static final class_2400 field_23956 = type("particle_23956");
    public static final class_2400 field_28013 = type("particle_28013");
    public static final class_2400 field_28479 = type("particle_28479");
    public static final class_2400 field_28803 = type("particle_28803");

    private static class_2400 type(String name) {
        class_2400 type = new class_2400();
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", name), type);
        return type;
    }
}
