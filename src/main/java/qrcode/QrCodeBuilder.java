package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a text as a QR code bitmap (black on white) with ZXing's QRCodeWriter; hints (ZXing's
 * EncodeHintType, e.g. CHARACTER_SET) are handed on to the writer.
 */
public final class QrCodeBuilder {

    /** Side of the built bitmap in pixels. */
    public static final int DEFAULT_SIZE = 512;

    public final String content;
    public final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    public int size = DEFAULT_SIZE;

    public QrCodeBuilder(String content) {
        this.content = content;
    }

    /** The QR code as a bitmap of size x size pixels. */
    public Bitmap build() {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("Text cannot be drawn as a QR code", e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
