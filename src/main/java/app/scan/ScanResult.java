package app.scan;

import android.graphics.Point;
import android.graphics.Rect;

import app.shared.EmailPayloadParser;

import app.payload.ScanPayload;

/**
 * Accessors for one scan result: raw content, format, type, corner points, bounds and parsed
 * payloads.
 */
public interface ScanResult {
    String getContent();

    int getFormat();

    int getType();

    Point[] getCornerPoints();

    Rect getBounds();

    EmailPayloadParser getDetails();

    ScanPayload getPayload();
}
