package camerastate;

import android.util.Size;

/**
 * The stream a camera use case was given: its resolution and frame-rate range.
 */
public final class StreamSettings {

    public final Size resolution;
    public final int minFps;
    public final int maxFps;

    public StreamSettings(Size resolution, int minFps, int maxFps) {
        this.resolution = resolution;
        this.minFps = minFps;
        this.maxFps = maxFps;
    }
}
