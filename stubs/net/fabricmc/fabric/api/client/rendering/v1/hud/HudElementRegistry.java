// Stand-in for Fabric API's HudElementRegistry: HUD layers by id; a replacement gets the layer it replaces
// (none here, as the stand-in game draws no vanilla HUD).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public interface HudElementRegistry {
    static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        Layers.ELEMENTS.put(id, replacer.apply(Layers.ELEMENTS.get(id)));
    }

    /** The layers by id. */
    final class Layers {
        private static final Map<class_2960, HudElement> ELEMENTS = new HashMap<>();

        private Layers() {}
    }
}
