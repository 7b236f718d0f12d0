/*
 * Wraps a platform RenderNode for one drawing layer together with its transform, alpha and clip
 * settings. The constructor creates the node with bounds clipping off and layer type 0. Afterwards
 * clipping is driven by clipToOutline and clipEnabled through updateClipping, which writes to the
 * node only the values that changed, tracked in clipApplied and outlineApplied.
 */
package graphics;

import android.graphics.Matrix;
import android.graphics.RenderNode;

import app.dispatch5.TaggedCallback;

import app.vision.detector.BitFlags;

import draw.PathHolder;

import ui.graphics.Size;

public final class RenderNodeLayer {
    public final TaggedCallback drawScope;
    public boolean outlineApplied;
    public final PathHolder pathHolder;
    public final RenderNode renderNode;
    public long ownerId = 0;
    public long size = Size.DEFAULT;
    public int blendMode = 0;
    public float alpha = 1.0f;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float translationX = 0.0f;
    public float rotation = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float cameraDistance = 8.0f;
    public float elevation = 0.0f;
    public long topLeft = Size.DEFAULT;
    public float shadowElevation = 0.0f;
    public Matrix matrix = null;
    public boolean clipToOutline = false;
    public boolean clipEnabled;
    public boolean clipApplied = false;
    public final int layerType = 3;

    public RenderNodeLayer() {
        android.graphics.RenderNode renderNode;
        TaggedCallback taggedCallback = new TaggedCallback(21);
        PathHolder pathHolder = new PathHolder();
        this.drawScope = taggedCallback;
        this.pathHolder = pathHolder;
        renderNode = new android.graphics.RenderNode("graphicsLayer");
        this.renderNode = renderNode;
        renderNode.setClipToBounds(false);
        applyLayerType(renderNode, 0);
    }

    /**
     * When hasFlag reports bit 1, the node uses a compositing layer with overlapping rendering on.
     * Otherwise bit 2 turns both off. Anything else, such as the constructor's 0, uses no
     * compositing layer but keeps overlapping rendering on.
     */
    public static void applyLayerType(android.graphics.RenderNode renderNode, int i) {
        if (BitFlags.hasFlag(i, 1)) {
            renderNode.setUseCompositingLayer(true, null);
            renderNode.setHasOverlappingRendering(true);
        } else if (BitFlags.hasFlag(i, 2)) {
            renderNode.setUseCompositingLayer(false, null);
            renderNode.setHasOverlappingRendering(false);
        } else {
            renderNode.setUseCompositingLayer(false, null);
            renderNode.setHasOverlappingRendering(true);
        }
    }

    public final void updateClipping() {
        // Neither clip applies while clipToOutline is false. When it is true, clipEnabled picks
        // the outline and its absence picks the bounds; for example, true with false clips to
        // bounds only.
        boolean toBounds = this.clipToOutline && !this.clipEnabled;
        boolean toOutline = this.clipToOutline && this.clipEnabled;
        android.graphics.RenderNode renderNode = this.renderNode;
        // clipApplied starts false to match the constructor's setClipToBounds(false), so the node
        // is only touched once bounds clipping actually turns on.
        if (toBounds != this.clipApplied) {
            this.clipApplied = toBounds;
            renderNode.setClipToBounds(toBounds);
        }
        if (toOutline != this.outlineApplied) {
            this.outlineApplied = toOutline;
            renderNode.setClipToOutline(toOutline);
        }
    }

    public final void setClipEnabled(boolean clip) {
        // Sets clipToOutline, the master switch, and leaves clipEnabled as it is, since that field
        // chooses between outline and bounds clipping.
        this.clipToOutline = clip;
        updateClipping();
    }
}
