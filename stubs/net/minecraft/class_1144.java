// Stand-in for Minecraft's SoundManager (class_1144): records each sound played (the mod plays only positioned ones), nothing is heard.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1109> played = new ArrayList<>();

    /** Plays a sound; the stand-in knows only positioned sounds, and every one starts. */
    public class_1140.class_11518 method_4873(class_1113 sound) {
        played.add((class_1109) sound);
        return class_1140.class_11518.field_60954;
    }
}
