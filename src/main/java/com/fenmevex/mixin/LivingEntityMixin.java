package com.fenmevex.mixin;

import com.fenmevex.util.Tweaks;

import net.minecraft.class_1309;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The local player's hand-swing length. */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /** getHandSwingDuration */
    @Inject(method = "method_6028", at = @At("RETURN"), cancellable = true)
    private void boxclient$swingDuration(CallbackInfoReturnable<Integer> cir) {
        // At RETURN, so the vanilla duration is what Tweaks adjusts. Only the local player
        // changes, and other entities keep the vanilla length.
        if ((Object) this instanceof class_746) cir.setReturnValue(Tweaks.swingDuration(cir.getReturnValueI()));
    }
}
