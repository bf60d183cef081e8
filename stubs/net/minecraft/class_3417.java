// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the project plays.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(of("ui.button.click"));
    public static final class_3414 field_15016 = of("entity.player.attack.crit");

    private static class_3414 of(String path) { return class_3414.method_47908(class_2960.method_60655("minecraft", path)); }
}
