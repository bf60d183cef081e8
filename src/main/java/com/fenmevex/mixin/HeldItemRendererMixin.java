package com.fenmevex.mixin;

import com.fenmevex.util.Tweaks;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The first-person hand: view model transform and swing shape. */
@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {
    /** renderFirstPersonItem, right after its matrices.push(), so the pop undoes it. */
    @ModifyVariable(method = "method_3228", argsOnly = true,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22903()V", ordinal = 0, shift = At.Shift.AFTER))
    private class_4587 boxclient$viewModel(class_4587 matrices) {
        // The matrices are changed in place and the same instance is returned. Since this runs
        // inside the first push, the matching pop removes the transform before anything else
        // draws.
        Tweaks.viewModel(matrices);
        return matrices;
    }

    /** applySwingOffset */
    @Inject(method = "method_3217", at = @At("HEAD"), cancellable = true)
    private void boxclient$swing(class_4587 matrices, class_1306 arm, float swingProgress, CallbackInfo ci) {
        // True means Tweaks applied its own swing and the vanilla offset is skipped; false keeps
        // vanilla.
        if (Tweaks.swing(matrices, arm, swingProgress)) ci.cancel();
    }
}
