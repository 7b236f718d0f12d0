package app.ui.compat;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Builds AppCompatDialog dialogs and adjusts their window for the chosen style.
 */
public class CompatDialogFragment extends androidx.fragment.app.DialogFragment {
 @Override
 public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
  return onCreateDialog();
 }

 /** The dialog to show; subclasses that need no saved state build theirs here. */
 public Dialog onCreateDialog() {
  return new AppCompatDialog(getContext(), getTheme());
 }

 @Override
 public void setupDialog(Dialog dialog, int style) {
  if (dialog instanceof AppCompatDialog) {
   AppCompatDialog d = (AppCompatDialog)dialog;
   // Styles 1 and 2 only drop the title; style 3 also adds window flags 24 (8 not focusable, 16
   // not touchable); other styles change nothing.
   if (style != STYLE_NO_TITLE && style != STYLE_NO_FRAME) {
    if (style != STYLE_NO_INPUT) {
     return;
    }
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
   }

   d.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
  } else {
   // Dialogs of any other type get the base handling.
   super.setupDialog(dialog, style);
  }
 }

    /** Closes the dialog (DialogFragment's dismiss; allowStateLoss closes even after the state was saved). */
    public void reloadData(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
