/*
 * Callers either fill the public params fields directly (title, button texts and listeners) or
 * call setView, and then create() copies them into an AndroidX AlertDialog.Builder. Params starts
 * with every part null, so each part stays off until it is set.
 */
package app.ui.compat;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog from plain fields (params): title, content view and the two buttons.
 * The theme is the context's default alert dialog theme unless themeRes is not 0.
 */
public final class DialogBuilder {
    public final Params params;
    private final int themeRes;

    public DialogBuilder(Context context, int themeRes) {
        this.params = new Params(context);
        this.themeRes = themeRes;
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = themeRes != 0
                ? new AlertDialog.Builder(params.context, themeRes)
                : new AlertDialog.Builder(params.context);
        // The title is passed on even when it is null.
        builder.setTitle(params.title);
        if (params.view != null) {
            builder.setView(params.view);
        }
        // A button is added only when its text is set, so a listener without text is dropped. Text
        // with a null listener still gives a button, which only dismisses the dialog.
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        return builder.create();
    }

    /** The dialog's parts. */
    public static final class Params {
        public final Context context;
        public CharSequence title;
        public View view;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;

        /**
         * Outside app.ui.compat, a Params comes only from the DialogBuilder constructor.
         */
        Params(Context context) {
            this.context = context;
        }
    }
}
