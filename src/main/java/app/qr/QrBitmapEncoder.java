package app.qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import app.encoding.QrEncodeHint;

/**
 * Draws a text as a QR code bitmap (black modules on white) with ZXing's encoder; hints set the
 * character set, error correction and margin before toBitmap.
 */
public final class QrBitmapEncoder {
    /** Side of the bitmap in pixels. */
    public static final int DEFAULT_SIZE = 600;

    public final String text;
    public final Map<QrEncodeHint, Object> hints = new HashMap<>();
    public int size = DEFAULT_SIZE;

    public QrBitmapEncoder(String text) {
        this.text = text;
    }

    /** The QR image of text, or null when the text cannot be encoded. */
    public Bitmap toBitmap() {
        Map<EncodeHintType, Object> encodeHints = new EnumMap<>(EncodeHintType.class);
        for (Map.Entry<QrEncodeHint, Object> hint : hints.entrySet()) {
            switch (hint.getKey()) {
                case CHARACTER_SET:
                    encodeHints.put(EncodeHintType.CHARACTER_SET, hint.getValue());
                    break;
                case ERROR_CORRECTION:
                    encodeHints.put(EncodeHintType.ERROR_CORRECTION, hint.getValue());
                    break;
                default:
                    encodeHints.put(EncodeHintType.MARGIN, hint.getValue());
                    break;
            }
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, encodeHints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
