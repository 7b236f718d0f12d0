package graphics;

import androidx.core.graphics.Insets;

/**
 * Builds inset values (left, top, right, bottom in pixels).
 */
public final class Helper {

    private Helper() {
    }

    public static Insets of(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
