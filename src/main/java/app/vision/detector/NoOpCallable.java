/*
 * Callable that reads the shared detector logger and returns null; VisionDetector queues it behind
 * the model load as a preload step.
 */
package app.vision.detector;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

public final class NoOpCallable implements Callable {

    public static final NoOpCallable instance = new NoOpCallable();

    @Override
    public final Object call() {
        GmsLogger logger = VisionDetector.logger;
        return null;
    }
}
