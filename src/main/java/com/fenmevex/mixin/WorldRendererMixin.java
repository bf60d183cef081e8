package com.fenmevex.mixin;

import com.fenmevex.BoxConfig;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Performance: no rain or snow. */
@Mixin(class_761.class)
public abstract class WorldRendererMixin {
    /** renderWeather */
    @Inject(method = "method_62203", at = @At("HEAD"), cancellable = true)
    private void boxclient$noWeather(CallbackInfo ci) {
        // Read every frame, so toggling applies on the next one.
        if (BoxConfig.perfNoWeather) ci.cancel();
    }
}
