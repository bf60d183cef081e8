package com.fenmevex.mixin;

import com.fenmevex.util.ChatTools;

import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Chat tools: decorated messages, the history cap, the fade time and keeping the chat on a server switch. */
@Mixin(class_338.class)
public class ChatHudMixin {
    /**
     * At HEAD with argsOnly, the decorated message replaces the parameter for the whole method
     * body.
     */
    @ModifyVariable(method = "method_44811", at = @At("HEAD"), argsOnly = true)
    private class_2561 boxclient$decorate(class_2561 message) {
        return ChatTools.decorate(message);
    }

    /**
     * Both methods compare against 100, so both get the same cap; retargeting only one would let
     * them disagree.
     */
    @ModifyConstant(method = {"method_1815", "method_58744"}, constant = @Constant(intValue = 100))
    private int boxclient$historyLines(int vanilla) {
        return ChatTools.historyLines(vanilla);
    }

    /**
     * Static to match its static target; it replaces the 200.0 literal there.
     */
    @ModifyConstant(method = "method_19348", constant = @Constant(doubleValue = 200.0))
    private static double boxclient$fadeTicks(double vanilla) {
        return ChatTools.fadeTicks(vanilla);
    }

    /** Leaving a server clears with the history (true); the debug clear keeps it (false) and still runs. */
    @Inject(method = "method_1808", at = @At("HEAD"), cancellable = true)
    private void boxclient$keepOnSwitch(boolean clearHistory, CallbackInfo ci) {
        // Cancelling skips the whole clear, so the visible lines and the history both stay.
        if (clearHistory && ChatTools.keepOnSwitch()) ci.cancel();
    }
}
