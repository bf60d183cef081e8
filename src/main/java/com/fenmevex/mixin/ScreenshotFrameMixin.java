package com.fenmevex.mixin;

import com.fenmevex.util.ScreenshotFx;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** A requested capture: set up before the frame's world, taken once the frame (HUD included) is drawn. */
@Mixin(class_310.class)
public class ScreenshotFrameMixin {
    @Inject(method = "method_1523", at = @At("HEAD"))
    private void boxclient$beginFrame(CallbackInfo ci) {
        // HEAD and TAIL of the same method, so every begin is paired with its end in the same
        // frame.
        ScreenshotFx.beginFrame((class_310) (Object) this);
    }

    @Inject(method = "method_1523", at = @At("TAIL"))
    private void boxclient$endFrame(CallbackInfo ci) {
        ScreenshotFx.endFrame((class_310) (Object) this);
    }
}
