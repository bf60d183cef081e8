package com.fenmevex.mixin;

import com.fenmevex.util.Tweaks;

import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Performance: no block entities past the distance limit. */
@Mixin(class_824.class)
public abstract class BlockEntityRenderDispatcherMixin {
    /** render */
    @Inject(method = "method_3555", at = @At("HEAD"), cancellable = true)
    private void boxclient$perf(class_2586 blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
                                CallbackInfo ci) {
        // Cancelling at HEAD skips the whole render call for this block entity in this frame; a
        // true result leaves vanilla rendering untouched.
        if (!Tweaks.drawBlockEntity(blockEntity)) ci.cancel();
    }
}
