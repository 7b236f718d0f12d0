package app.dialogs;

import pe.telbevio.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import app.dialog.listeners.DialogDismissListener;
import app.helper.AppHelper;
import app.psychology.ui.CancelClickListener;
import callbacks.ResultCallback;
import app.ui.compat.CompatDialogFragment;

public class DeleteConfirmDialog extends CompatDialogFragment {

    public String itemName;
    public ResultCallback listener;
    public Activity activity;

    /**
     * Values live in fields; the arguments bundle is empty.
     */
    public static DeleteConfirmDialog newInstance(Activity activity, ResultCallback resultCallback, String itemName) {
        DeleteConfirmDialog messageDialog = new DeleteConfirmDialog();
        Bundle args = new Bundle();
        messageDialog.listener = resultCallback;
        messageDialog.itemName = itemName;
        messageDialog.activity = activity;
        messageDialog.setArguments(args);
        return messageDialog;
    }

    @Override
    public final Dialog onCreateDialog() {
        // The host activity, also for a dialog that Android re-creates (after a rotation, say):
        // the theme lookup, the back key and the button colors read it.
        this.activity = requireActivity();
        // Re-created that way, the dialog has lost its caller's callback, so it closes rather
        // than offer a deletion that ACEPTAR could no longer carry out.
        if (this.listener == null) {
            dismissAllowingStateLoss();
        }
        int themeResId = AppHelper.resolveAttrResourceId(this.activity, R.attr.dialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), themeResId);
        // itemName is HTML-encoded before insertion, so any markup characters in it are shown
        // literally.
        builder.setMessage(Html.fromHtml("<p>¿Realmente desea eliminar, a <b>" + TextUtils.htmlEncode(String.valueOf(this.itemName)) + "</b>?<p>"));
        builder.setTitle("Eliminar");
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 5));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "ACEPTAR", new DialogDismissListener(this, 5));
        // Close uses the neutral slot (-3), while ACEPTAR uses the positive slot (-1). Tapping
        // outside does not dismiss.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "CERRAR", new CancelClickListener(7));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 4));
        return dialog;
    }

}
