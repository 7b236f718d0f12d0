package gestures;

import android.view.ScaleGestureDetector;

import pe.telbevio.gallery.ImageVisor;

/**
 * Pinch-to-zoom of ImageVisor: each pinch step multiplies the zoom, kept between 1x (the image
 * as loaded) and 5x, and redraws the image.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 5.0f;

    public final ImageVisor visor;

    public ScaleListener(ImageVisor visor) {
        this.visor = visor;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = visor.scaleFactor * detector.getScaleFactor();
        visor.scaleFactor = Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
        visor.applyTransform();
        return true;
    }
}
