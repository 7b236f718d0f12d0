package app.ui.compat;

import android.app.Dialog;

/**
 * Builds DialogHandle dialogs and adjusts their window for the chosen style.
 */
public class CompatDialogFragment extends androidx.fragment.app.m_2 {
 @Override
 public Dialog H0() {
  return new DialogHandle(getContext(), U0);
 }

 @Override
 public final void I0(Dialog dialog, int style) {
  if (dialog instanceof DialogHandle) {
   DialogHandle d = (DialogHandle)dialog;
   // Styles 1 and 2 only drop the title; style 3 also adds window flags 24 (8 not focusable, 16
   // not touchable); other styles change nothing.
   if (style != 1 && style != 2) {
    if (style != 3) {
     return;
    }
    dialog.getWindow().addFlags(24);
   }

   // Feature 1 is FEATURE_NO_TITLE.
   d.getDelegate().requestWindowFeature(1);
  } else {
   // Dialogs of any other type get the base handling.
   super.I0(dialog, style);
  }
 }
}
