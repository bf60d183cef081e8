package com.fenmevex.mixin;

import com.fenmevex.util.Freelook;

import net.minecraft.class_1297;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Freelook: cursor movement turns the camera instead of the player. */
@Mixin(class_1297.class)
public abstract class EntityMixin {
    /** changeLookDirection, which the mouse calls with the cursor deltas. */
    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    private void boxclient$freelook(double dx, double dy, CallbackInfo ci) {
        // The class_746 check limits this to the local player, so other entities still turn.
        // Cancelling keeps the player's yaw and pitch fixed while freelook is on.
        if (Freelook.isActive() && (Object) this instanceof class_746) {
            Freelook.rotate(dx, dy);
            ci.cancel();
        }
    }
}
