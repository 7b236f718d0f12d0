package ui.graphics;

/**
 * A size (or offset) packed into a long: the width's float bits high, the height's low.
 */
public final class Size {
    /** Width 0 and height 0. */
    public static final long DEFAULT = pack(0f, 0f);

    private Size() {
    }

    public static long pack(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public static float width(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float height(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
