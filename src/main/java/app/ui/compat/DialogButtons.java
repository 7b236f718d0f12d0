package app.ui.compat;

import android.content.DialogInterface;

/** Sets the buttons of a dialog: -1 positive, -2 negative, -3 neutral. */
public interface DialogButtons {
    void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener);
}
