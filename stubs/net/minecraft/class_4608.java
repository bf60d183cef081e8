// Stand-in for Minecraft's OverlayTexture (class_4608): the 16x16 hurt/white overlay. Mixin would add
// the project's accessor at run time; the stand-in implements it itself.
package net.minecraft;

import com.fenmevex.mixin.OverlayTextureAccessor;

public class class_4608 implements OverlayTextureAccessor {
    private final class_1043 field_21013 = new class_1043(() -> "overlay", new class_1011(16, 16, false));

    @Override public class_1043 getTexture() { return field_21013; }
}
