/*
 * Failure listener for the model preload started in VisionDetector's constructor. It logs the
 * exception under the MobileVisionBase tag, but only when the logger allows level 6, which is
 * Log.ERROR.
 */
package app.vision.detector;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.OnFailureListener;

public final class PreloadFailureLogger implements OnFailureListener {

    public static final PreloadFailureLogger instance = new PreloadFailureLogger();

    @Override
    public final void onFailure(Exception exc) {
        GmsLogger logger = VisionDetector.logger;
        if (Log.isLoggable(logger.a, 6)) {
            Log.e("MobileVisionBase", logger.b("Error preloading model resource"), exc);
        }
    }
}
