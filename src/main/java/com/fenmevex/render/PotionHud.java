package com.fenmevex.render;
public final class PotionHud { public static void onHudRender(net.minecraft.class_332 c, net.minecraft.class_9779 t) {} }
