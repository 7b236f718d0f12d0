package app.async.dispatch;

/**
 * How a capture target uses the camera stream.
 */
public enum SharingMode {
    NONE,
    STREAM_SHARING
}
