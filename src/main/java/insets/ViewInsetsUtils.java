package insets;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Lets views apply or pass on window insets.
 */
public final class ViewInsetsUtils {

    private ViewInsetsUtils() {
    }

    /** The view applies the insets itself (its default handling) and returns what is left. */
    public static WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.impl));
    }

    /** The insets are dispatched to the view, which passes them to its own listener or children. */
    public static WindowInsetsWrapper dispatchApplyInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.dispatchApplyWindowInsets(view, insets.impl));
    }
}
