package camera;

import android.view.Surface;

/**
 * How a provided camera surface ended: code 0 when it was used and released, 1 when the request
 * was cancelled; the surface is handed back so its owner can release it.
 */
public final class SurfaceResult {

    public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
    public static final int RESULT_REQUEST_CANCELLED = 1;

    public final int resultCode;
    public final Surface surface;

    public SurfaceResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        this.surface = surface;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Surface getSurface() {
        return surface;
    }
}
