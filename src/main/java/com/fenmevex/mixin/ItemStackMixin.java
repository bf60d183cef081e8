package com.fenmevex.mixin;

import com.fenmevex.util.Tweaks;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Forced enchantment glint on every item. */
@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    /** hasGlint */
    @Inject(method = "method_7958", at = @At("HEAD"), cancellable = true)
    private void boxclient$forceGlint(CallbackInfoReturnable<Boolean> cir) {
        // Only forces true; with the option off vanilla decides, so enchanted items keep their
        // glint.
        if (Tweaks.forcedGlint()) cir.setReturnValue(true);
    }
}
