package com.fenmevex.mixin;

import com.fenmevex.util.Freelook;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Freelook: the camera renders at the freelook rotation rather than the player's. */
@Mixin(class_4184.class)
public abstract class CameraMixin {
    /** update's first setRotation, from the focused entity's yaw. */
    @ModifyArg(method = "method_19321", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19325(FF)V", ordinal = 0), index = 0)
    private float boxclient$yaw(float yaw) {
        // Only the first setRotation call (ordinal 0) changes, and later calls in method_19321
        // keep their arguments. The player's own yaw is never touched here.
        return Freelook.isActive() ? Freelook.yaw() : yaw;
    }

    /** update's first setRotation, from the focused entity's pitch. */
    @ModifyArg(method = "method_19321", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19325(FF)V", ordinal = 0), index = 1)
    private float boxclient$pitch(float pitch) {
        // Pitch is argument index 1 of the same call, so yaw and pitch always come from the same
        // source.
        return Freelook.isActive() ? Freelook.pitch() : pitch;
    }
}
