package com.fenmevex.render;
public final class DamageNumberRenderer { public static void onWorldRender(net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext c) {} }
