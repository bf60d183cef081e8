package com.fenmevex.mixin;

import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Sets an option's value past its validator (fullbright's gamma of 15). */
@Mixin(class_7172.class)
public interface SimpleOptionAccessor {
    @Mutable
    @Accessor("field_37868")
    void boxclient$setValue(Object value);
}
