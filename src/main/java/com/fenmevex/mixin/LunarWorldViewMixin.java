package com.fenmevex.mixin;

import com.fenmevex.BoxConfig;

import net.minecraft.class_5424;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Time lock: the client world's sky at the locked time of day. */
@Mixin(class_5424.class)
public interface LunarWorldViewMixin {
    /** getSkyAngle, a default method that ClientWorld inherits. */
    @Inject(method = "method_30274", at = @At("HEAD"), cancellable = true)
    default void boxclient$lockSky(float tickDelta, CallbackInfoReturnable<Float> cir) {
        // The class_638 check keeps other implementers of class_5424 on vanilla behaviour;
        // timeMode 0 means no lock.
        if ((Object) this instanceof class_638 && BoxConfig.timeMode != 0) cir.setReturnValue(BoxConfig.lockedSkyAngle());
    }
}
