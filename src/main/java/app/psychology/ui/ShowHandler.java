package app.psychology.ui;

import android.content.DialogInterface;

/**
 * The cancel button of the psychology screens' dialogs (kind 0: the colour picker): closes the
 * dialog without doing anything else.
 */
public final class ShowHandler implements DialogInterface.OnClickListener {
    public final int kind;

    public ShowHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
