/*
 * Keeps a theme and an optional content view until create() builds the dialog. setView may be
 * called any number of times before create, and only the last view is kept.
 */
package app.ui.builder;

import android.content.Context;
import android.view.View;

import app.ui.compat.AlertDialogWrapper;

/**
 * Builds an AlertDialogWrapper with a custom content view and the given theme.
 */
public final class LoadState {

    private final Context context;
    private final int themeResId;
    private View view;

    public LoadState(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public LoadState setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialogWrapper create() {
        AlertDialogWrapper dialog = new AlertDialogWrapper(context, themeResId);
        // Without a setView call, the dialog gets no custom content.
        if (view != null) {
            dialog.setView(view);
        }
        return dialog;
    }
}
