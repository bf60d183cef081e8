// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): the block-breaking progress of
// the block being mined (0 to 1, back to 0 when mining stops). Mixin would add the project's
// accessor at run time; the stand-in implements it itself.
package net.minecraft;

import com.fenmevex.mixin.InteractionManagerAccessor;

public class class_636 implements InteractionManagerAccessor {
    private float field_3715; // currentBreakingProgress

    @Override public float boxclient$getBreakingProgress() { return field_3715; }

    public void setBreakingProgress(float progress) { field_3715 = Math.max(0f, Math.min(1f, progress)); }
}
