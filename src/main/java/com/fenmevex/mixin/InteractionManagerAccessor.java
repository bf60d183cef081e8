package com.fenmevex.mixin;

import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** The current block's breaking progress (0 to 1), for the break progress HUD. */
@Mixin(class_636.class)
public interface InteractionManagerAccessor {
    /**
     * ChipHud shows the break chip only while this reads above 0, outside the layout editor.
     */
    @Accessor("field_3715")
    float boxclient$getBreakingProgress();
}
