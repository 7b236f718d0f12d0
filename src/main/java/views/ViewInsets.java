package views;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Asks for window insets to be dispatched again (androidx's {@link ViewCompat#requestApplyInsets}). */
public final class ViewInsets {

    private ViewInsets() {
    }

    public static void requestApply(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
