package app.async.dispatch;

/**
 * Gives a capture target's camera configuration: the editable one and the final one.
 */
public interface ConfigProvider {
    CameraConfig getCameraConfig();

    CameraXConfig getCameraXConfig();
}
