package com.fenmevex.mixin;

import com.fenmevex.BoxConfig;
import com.fenmevex.util.ScreenshotFx;

import java.io.File;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_309;
import net.minecraft.class_318;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** With the screenshot camera on, the screenshot key asks ScreenshotFx for a capture instead of saving at once. */
@Mixin(class_309.class)
public class ScreenshotKeyMixin {
    @Redirect(method = "method_1466", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_318;method_1659(Ljava/io/File;Lnet/minecraft/class_276;Ljava/util/function/Consumer;)V"))
    private void boxclient$screenshot(File runDirectory, class_276 framebuffer, Consumer<class_2561> receiver) {
        // With the camera off, the original call runs with unchanged arguments, so vanilla saving
        // is kept. The receiver is handed on for ScreenshotFx to report through.
        if (BoxConfig.shotEnabled) ScreenshotFx.request(receiver);
        else class_318.method_1659(runDirectory, framebuffer, receiver);
    }
}
