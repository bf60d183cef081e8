// Stand-in for Fabric API's HudRenderCallback: HUD layers the host draws after the world.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(list -> (ctx, tick) -> {
        for (HudRenderCallback c : list) c.onHudRender(ctx, tick);
    });

    void onHudRender(class_332 ctx, class_9779 tickCounter);
}
