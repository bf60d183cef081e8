package com.fenmevex.mixin;

import com.fenmevex.util.ParticleFilter;

import net.minecraft.class_2394;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Each particle spawned as often as ParticleFilter.copies says: hidden, multiplied or capped. */
@Mixin(class_702.class)
public class ParticleManagerMixin {
    /** Set while the extra copies are spawned, so they are not filtered or multiplied again. */
    @Unique
    private boolean boxclient$copying;

    @Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
    private void boxclient$filter(class_2394 effect, double x, double y, double z, double vx, double vy, double vz,
                                  CallbackInfoReturnable<class_703> cir) {
        // Nested calls from the loop below return here, so each copy spawns exactly as vanilla
        // would.
        if (boxclient$copying) return;
        class_702 self = (class_702) (Object) this;
        // The count passed on is parsed from method_3052()'s string; a non-numeric string throws
        // NumberFormatException.
        int n = ParticleFilter.copies(class_7923.field_41180.method_10221(effect.method_10295()).toString(),
                Integer.parseInt(self.method_3052()));
        // Zero hides the particle: null is returned and vanilla never runs.
        if (n == 0) {
            cir.setReturnValue(null);
            return;
        }
        boxclient$copying = true;
        // Starts at 1 because the original call continues after this injector and spawns one
        // itself; n = 3 adds two.
        for (int i = 1; i < n; i++) self.method_3056(effect, x, y, z, vx, vy, vz);
        boxclient$copying = false;
    }
}
