package app.graphics;

import android.graphics.Paint;

/**
 * Drawing helpers: a fresh anti-aliased paint, handed over in a holder (target) so the caller can
 * set it up before giving it to a view.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static PaintHolder createPaintHolder() {
        return new PaintHolder(new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /** Holds one paint. */
    public static final class PaintHolder {
        public final Object target;

        PaintHolder(Paint paint) {
            this.target = paint;
        }
    }
}
