/*
 * Keeps one ProgressDialog for the given context; show and dismiss check isShowing first, so
 * repeated calls do nothing extra.
 */
package progress;

import android.app.ProgressDialog;
import android.content.Context;

/** A "loading" dialog that a screen shows while a request runs. */
public final class ProgressHelper {
    private final ProgressDialog dialog;

    public ProgressHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Cargando...");
        // A back press or an outside tap can't close it; only dismiss() does.
        dialog.setCancelable(false);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
