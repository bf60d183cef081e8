package com.fenmevex.mixin;

import com.fenmevex.BoxConfig;
import com.fenmevex.util.ScreenshotFx;
import com.fenmevex.util.Tweaks;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The game renderer's camera: custom FOV and zoom, no hurt tilt, no hand in a screenshot. */
@Mixin(class_757.class)
public abstract class GameRendererMixin {
    /** getFov; with changingFov false it is the hand's fixed FOV, left alone. */
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void boxclient$fov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        // At RETURN vanilla's FOV is already computed, so Tweaks.fov adjusts that value instead of
        // redoing the calculation.
        if (changingFov) {
            // The FOV option is read on every call, so a changed option applies on the next frame.
            int option = class_310.method_1551().field_1690.method_41808().method_41753();
            cir.setReturnValue((float) Tweaks.fov(cir.getReturnValueF(), option));
        }
    }

    /** tiltViewWhenHurt */
    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    private void boxclient$noHurtCam(CallbackInfo ci) {
        // Checked on each call, so toggling takes effect at once.
        if (BoxConfig.noHurtCam) ci.cancel();
    }

    /** renderHand */
    @Inject(method = "method_3172", at = @At("HEAD"), cancellable = true)
    private void boxclient$hideHand(CallbackInfo ci) {
        // Only hides the hand while ScreenshotFx says so; otherwise vanilla draws it.
        if (ScreenshotFx.hidesHand()) ci.cancel();
    }
}
