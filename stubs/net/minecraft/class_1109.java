// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound to play, where and how loud.
package net.minecraft;

public class class_1109 implements class_1113 {
    public final class_3414 sound;
    public final class_3419 category;
    public final float volume, pitch;
    public final double x, y, z;

    /**
     * The random is dropped here; the game keeps it to choose among sound variants.
     */
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random,
                      double x, double y, double z) {
        this.sound = sound; this.category = category; this.volume = volume; this.pitch = pitch;
        this.x = x; this.y = y; this.z = z;
    }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, class_3419.field_15250, volume, pitch, class_5819.method_43047(), 0, 0, 0);
    }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return method_4757(sound.comp_349(), pitch, 0.25f); }
}
