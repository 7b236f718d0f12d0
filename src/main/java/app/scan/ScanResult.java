/*
 * Read-only view of one scanned code: its text, numeric format and type, corner points, bounding
 * box, and ML Kit URL-bookmark and Wi-Fi details.
 */
package app.scan;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;



public interface ScanResult {
    String getContent();

    int getFormat();

    int getType();

    Point[] getCornerPoints();

    Rect getBounds();

    Barcode.UrlBookmark getDetails();

    Barcode.WiFi getPayload();
}
