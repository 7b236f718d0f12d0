/*
 * Shows a titled message that may contain HTML markup, with an optional ACEPTAR button handled by
 * DialogDismissListener and an optional CERRAR button handled by CancelClickListener. The text
 * fields survive re-creation through onSaveInstanceState and the restore step in onCreateDialog.
 * The caller passes the theme in; it is not looked up from an attribute. On show,
 * ButtonColorListener2 paints the neutral button with the theme's main text color and the positive
 * one green.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.core.view.ViewCompat;

import app.dialog.listeners.DialogDismissListener;
import app.psychology.ui.CancelClickListener;
import callbacks.ResultCallback;
import app.ui.compat.CompatDialogFragment;
import app.util4.AppUtils;
import pe.telbevio.R;

public class MessageDialog extends CompatDialogFragment {

    public ResultCallback listener;
    public int themeResId;
    /**
     * An empty label leaves its button out; onCreateDialog calls isEmpty on both labels, so
     * neither may be null.
     */
    public String negative_button;
    public String positive_button;
    public String title;
    public String message;

    /**
     * All values live in fields and the arguments bundle stays empty; the fields, all but the
     * callback, are kept in the saved state. The button labels default to "ACEPTAR" and "CERRAR".
     */
    public static MessageDialog newInstance(ResultCallback resultCallback, String title, String message, int theme) {
        MessageDialog messageDialog = new MessageDialog();
        Bundle args = new Bundle();
        messageDialog.listener = resultCallback;
        messageDialog.message = message;
        messageDialog.title = title;
        messageDialog.themeResId = theme;
        messageDialog.negative_button = "CERRAR";
        messageDialog.positive_button = "ACEPTAR";
        messageDialog.setArguments(args);
        return messageDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", this.title);
        outState.putString("message", this.message);
        outState.putInt("theme", this.themeResId);
        outState.putString("negative_button", this.negative_button);
        outState.putString("positive_button", this.positive_button);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog that Android re-creates (after a rotation, say) gets its fields back from the
        // saved state.
        if (this.positive_button == null && savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.message = savedInstanceState.getString("message");
            this.themeResId = savedInstanceState.getInt("theme");
            this.negative_button = savedInstanceState.getString("negative_button");
            this.positive_button = savedInstanceState.getString("positive_button");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), this.themeResId);
        // message is parsed as HTML, so tags such as <b> are rendered, and characters such as <
        // must be escaped by the caller.
        builder.setMessage(Html.fromHtml(this.message));
        builder.setTitle(this.title);
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 4));
        // ACEPTAR sits in the positive slot and CERRAR in the neutral one, which is the slot that
        // ButtonColorListener2 colors.
        if (!this.positive_button.isEmpty()) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive_button, new DialogDismissListener(this, 4));
        }
        if (!this.negative_button.isEmpty()) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, negative_button, new CancelClickListener(6));
        }
        dialog.setCanceledOnTouchOutside(false);
        // Resolved from the dialog's own themed context, with ViewCompat.MEASURED_STATE_MASK
        // passed as the fallback argument.
        int neutralButtonTextColor = AppUtils.resolveColor(dialog.getContext(), R.attr.colorTextMain, ViewCompat.MEASURED_STATE_MASK);
        dialog.setOnShowListener(new ButtonColorListener2(dialog, neutralButtonTextColor));
        return dialog;
    }

}
