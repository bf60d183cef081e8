package com.fenmevex.mixin;

import com.fenmevex.util.CritSound;

import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The vanilla crit sound, muted or replaced by the picked one. */
@Mixin(class_638.class)
public class CritSoundMixin {
    @Inject(method = "method_43207", at = @At("HEAD"), cancellable = true)
    private void boxclient$critSound(double x, double y, double z, class_3414 event, class_3419 category,
                                     float volume, float pitch, boolean useDistance, long seed, CallbackInfo ci) {
        // Runs for every sound passing through method_43207. A true result from replace cancels
        // vanilla playback, and false lets it play unchanged.
        if (CritSound.replace(event.comp_3319(), x, y, z, volume, pitch)) ci.cancel();
    }
}
