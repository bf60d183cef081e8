package com.fenmevex.mixin;

import com.fenmevex.util.Tweaks;

import net.minecraft.class_1297;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Performance: no armor stands and no entities past the distance limit. */
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
    /** shouldRender, with the camera position. */
    @Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
    private void boxclient$perf(class_1297 entity, class_4604 frustum, double x, double y, double z,
                                CallbackInfoReturnable<Boolean> cir) {
        // Only ever forces false; a kept entity still goes through the vanilla check, which a
        // cancel here skips entirely.
        if (!Tweaks.drawEntity(entity, x, y, z)) cir.setReturnValue(false);
    }
}
