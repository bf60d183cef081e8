package com.fenmevex.mixin;

import com.fenmevex.util.ClickTracker;

import net.minecraft.class_11910;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Every mouse press reaches ClickTracker, for the CPS readouts. */
@Mixin(class_312.class)
public class MouseClickMixin {
    @Inject(method = "method_1601", at = @At("HEAD"))
    private void boxclient$countClick(long window, class_11910 input, int action, CallbackInfo ci) {
        // Runs at HEAD without cancelling, so clicks count even when the game ignores them. Only
        // presses count, not releases.
        if (action == GLFW.GLFW_PRESS) ClickTracker.onClick(input.comp_4801(), System.currentTimeMillis());
    }
}
