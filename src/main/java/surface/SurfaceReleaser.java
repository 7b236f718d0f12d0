package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/**
 * Frees a camera preview surface and its texture once the camera is done with them. Kind 0: a
 * surface made from a detached SurfaceTexture.
 */
public final class SurfaceReleaser implements Consumer<SurfaceRequest.Result> {

    public final int kind;
    public final Surface surface;
    public final SurfaceTexture texture;

    public SurfaceReleaser(int kind, Surface surface, SurfaceTexture texture) {
        this.kind = kind;
        this.surface = surface;
        this.texture = texture;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        switch (kind) {
            default:
                surface.release();
                texture.release();
                break;
        }
    }
}
