package app.async.dispatch;

/**
 * A camera use case's configuration: options looked up by key.
 */
public interface CameraConfig {
    Object retrieveOption(String key);
}
