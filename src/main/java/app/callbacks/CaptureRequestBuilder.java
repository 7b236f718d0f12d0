package app.callbacks;

import android.hardware.camera2.CaptureRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the camera capture-request options a camera feature wants set.
 */
public final class CaptureRequestBuilder {

    public final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

    public <T> void setOption(CaptureRequest.Key<T> key, T value) {
        options.put(key, value);
    }

    /** Copies the options into a camera request builder. */
    @SuppressWarnings("unchecked")
    public void applyTo(CaptureRequest.Builder builder) {
        for (Map.Entry<CaptureRequest.Key<?>, Object> entry : options.entrySet()) {
            builder.set((CaptureRequest.Key<Object>) entry.getKey(), entry.getValue());
        }
    }
}
