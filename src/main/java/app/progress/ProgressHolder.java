package app.progress;

import android.app.Dialog;

/** A screen part that shows a loading dialog while a page loads (closed when it is done). */
public class ProgressHolder {
    public Dialog loadingDialog;

    public ProgressHolder(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }
}
