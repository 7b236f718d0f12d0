package snackbar;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/**
 * The app's snackbar: a Material {@link Snackbar} with its layout exposed as {@code view} (and
 * {@code snackbarView}), whose first child is the SnackbarContentLayout holding the text and the
 * action. {@code f}/{@code h} are the short names some callers use for make/show.
 */
public final class SnackbarBuilder {
    public final Snackbar snackbar;
    public final ViewGroup view;
    public final ViewGroup snackbarView;

    private SnackbarBuilder(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.view = (ViewGroup) snackbar.getView();
        this.snackbarView = this.view;
    }

    /** duration: -2 indefinite, -1 short, 0 long (Snackbar's LENGTH_* values). */
    public static SnackbarBuilder make(View view, CharSequence text, int duration) {
        return new SnackbarBuilder(Snackbar.make(view, text, duration));
    }

    public static SnackbarBuilder makeText(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public SnackbarBuilder setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public SnackbarBuilder setText(CharSequence text) {
        snackbar.setText(text);
        return this;
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }

    public boolean isShown() {
        return snackbar.isShown();
    }
}
