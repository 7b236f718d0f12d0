package views;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Window-inset and accessibility helpers for views (androidx's {@link ViewCompat}). */
public final class InsetsHelper {

    private InsetsHelper() {
    }

    /** Sets the title accessibility services announce for the pane rooted at view. */
    public static void setPaneTitle(View view, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(view, title);
    }

    /** The insets of the window the view is attached to, or null while detached. */
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        return ViewCompat.getRootWindowInsets(view);
    }
}
