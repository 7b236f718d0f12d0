package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import app.callbacks.CaptureRequestBuilder;

/**
 * The zoom control of a camera: its ratio range, the request options it sets and what it learns
 * from capture results.
 */
public interface ZoomHandler {

    float getMaxZoom();

    float getMinZoom();

    void resetZoom();

    void addRequestOption(CaptureRequestBuilder builder);

    void onCaptureResult(TotalCaptureResult result);
}
