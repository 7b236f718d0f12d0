package app.colors;

/** Colour arithmetic of the list rows. */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** color with its alpha replaced by alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
