package app.ui.compat;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * An AndroidX AlertDialog whose buttons are set through its controller (the dialogs built with
 * app.ui.builder.LoadState).
 */
public class AlertDialogWrapper extends AlertDialog {

    /** Sets this dialog's buttons. */
    public final Controller controller = new Controller();
    /** The same controller, under the name the justification dialog reads. */
    public final DialogButtons buttons = controller;

    public AlertDialogWrapper(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The buttons of the dialog it belongs to. */
    public final class Controller implements DialogButtons {
        @Override
        public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
            AlertDialogWrapper.this.setButton(whichButton, text, listener);
        }
    }
}
