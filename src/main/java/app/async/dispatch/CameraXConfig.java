package app.async.dispatch;

/**
 * The configuration a capture target hands to the camera; CAPTURE_TYPE says how the stream is
 * shared.
 */
public interface CameraXConfig extends CameraConfig {
    String CAPTURE_TYPE = "camera.captureType";
}
