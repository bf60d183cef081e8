package com.fenmevex.mixin;

import net.minecraft.class_1043;
import net.minecraft.class_4608;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The overlay's backing texture, so HitColor can repaint the hurt tint. */
@Mixin(class_4608.class)
public interface OverlayTextureAccessor {
    /**
     * Read-only access; HitColor repaints the texture object it returns.
     */
    @Accessor("field_21013")
    class_1043 getTexture();
}
