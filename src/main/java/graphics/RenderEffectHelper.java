/*
 * Clears a render node's effect. The EffectSource argument is ignored, so every call removes
 * whatever effect was set.
 */
package graphics;

import android.graphics.RenderNode;

import ui.graphics.EffectSource;

public final class RenderEffectHelper {
    public static final RenderEffectHelper INSTANCE = new RenderEffectHelper();

    public final void clearRenderEffect(android.graphics.RenderNode renderNode, EffectSource effectImpl) {
        RenderApi.clearNodeRenderEffect(renderNode);
    }
}
