/*
 * Handles key events for many dialog fragments through one listener class, choosing the fragment's
 * concrete class by an integer type code given at construction. For the Back key every branch
 * dismisses its fragment and returns true to consume the event. All branches except the
 * MessageDialog one also clear FLAG_NOT_TOUCHABLE on the host activity window, so it accepts
 * touches again. Any other key returns false, leaving the dialog's default handling in place. The
 * codes belong to this class alone: InfoDialogFragment, for example, is 9 here and 5 in
 * DialogShowListener.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.ui.compat.CompatDialogFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Chooses the switch branch; codes 0 to 14 each name one fragment class, and any other value
     * falls to ThemeDialogFragment.
     */
    public final int type;
    /**
     * Must be an instance of the class that type selects, otherwise the cast in onKey throws
     * ClassCastException.
     */
    public final CompatDialogFragment owner;

    public DialogKeyListener(CompatDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only keyCode is tested, not the event's action or repeat count; type 0 serves
        // CompetenceDialogFragment and 1 ProjectDialogFragment, matching the codes those fragments
        // pass.
        switch (type) {
            case 0:
                // Every case repeats the same pattern with a different cast, so a new dialog needs
                // its own case and must pass that case's code when it registers this listener.
                CompetenceDialogFragment fragment = (CompetenceDialogFragment) owner;
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment.dismiss();
                    // Runs after dismiss and reaches the window through getActivity(), whereas
                    // branches 3, 5, 11, 13 and 14 go through the fragment's own activity field
                    // instead.
                    fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled = true;
                } else {
                    // getClass() here has no effect other than throwing NullPointerException when
                    // the cast reference is null; the method then returns false, so the key passes
                    // on to the dialog.
                    fragment.getClass();
                }
                // Returning true stops the Back event from also running the dialog's own cancel
                // handling.
                return handled;
            case 1:
                ProjectDialogFragment fragment1 = (ProjectDialogFragment) owner;
                boolean handled1 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment1.dismiss();
                    fragment1.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled1 = true;
                } else {
                    fragment1.getClass();
                }
                return handled1;
            case 2:
                GradeEntryDialog fragment2 = (GradeEntryDialog) owner;
                boolean handled2 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment2.dismiss();
                    fragment2.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled2 = true;
                } else {
                    fragment2.getClass();
                }
                return handled2;
            case 3:
                ApprovalConfirmDialog fragment3 = (ApprovalConfirmDialog) owner;
                boolean handled3 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment3.dismiss();
                    // This branch reads the fragment's public activity field, so that field must
                    // already be non-null when Back is pressed.
                    fragment3.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled3 = true;
                } else {
                    fragment3.getClass();
                }
                return handled3;
            case 4:
                // The MessageDialog branch only dismisses and leaves the activity window flags
                // unchanged, unlike every other branch.
                DialogFragment fragment4 = (MessageDialog) owner;
                boolean handled4 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment4.dismiss();
                    handled4 = true;
                } else {
                    fragment4.getClass();
                }
                return handled4;
            case 5:
                DeleteConfirmDialog fragment5 = (DeleteConfirmDialog) owner;
                boolean handled5 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment5.dismiss();
                    fragment5.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled5 = true;
                } else {
                    fragment5.getClass();
                }
                return handled5;
            case 6:
                ExamInfoDialog fragment6 = (ExamInfoDialog) owner;
                boolean handled6 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment6.dismiss();
                    fragment6.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled6 = true;
                } else {
                    fragment6.getClass();
                }
                return handled6;
            case 7:
                SearchListDialog fragment7 = (SearchListDialog) owner;
                boolean handled7 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment7.dismiss();
                    fragment7.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled7 = true;
                } else {
                    fragment7.getClass();
                }
                return handled7;
            case 8:
                JustificationDialog fragment8 = (JustificationDialog) owner;
                boolean handled8 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment8.dismiss();
                    fragment8.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled8 = true;
                } else {
                    fragment8.getClass();
                }
                return handled8;
            case 9:
                InfoDialogFragment fragment9 = (InfoDialogFragment) owner;
                boolean handled9 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment9.dismiss();
                    fragment9.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled9 = true;
                } else {
                    fragment9.getClass();
                }
                return handled9;
            case 10:
                AttachmentDialogFragment fragment10 = (AttachmentDialogFragment) owner;
                boolean handled10 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment10.dismiss();
                    fragment10.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled10 = true;
                } else {
                    fragment10.getClass();
                }
                return handled10;
            case 11:
                InputDialogFragment fragment11 = (InputDialogFragment) owner;
                boolean handled11 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment11.dismiss();
                    fragment11.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled11 = true;
                } else {
                    fragment11.getClass();
                }
                return handled11;
            case 12:
                SearchDialogFragment fragment12 = (SearchDialogFragment) owner;
                boolean handled12 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment12.dismiss();
                    fragment12.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled12 = true;
                } else {
                    fragment12.getClass();
                }
                return handled12;
            case 13:
                QualifyDialogFragment fragment13 = (QualifyDialogFragment) owner;
                boolean handled13 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment13.dismiss();
                    fragment13.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled13 = true;
                } else {
                    fragment13.getClass();
                }
                return handled13;
            case 14:
                AnswerDialogFragment fragment14 = (AnswerDialogFragment) owner;
                boolean handled14 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment14.dismiss();
                    fragment14.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled14 = true;
                } else {
                    fragment14.getClass();
                }
                return handled14;
            // Any type outside 0 to 14, negatives included, is treated as ThemeDialogFragment, and
            // the cast throws if the owner is of another class.
            default:
                ThemeDialogFragment fragment15 = (ThemeDialogFragment) owner;
                boolean handled15 = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment15.dismiss();
                    fragment15.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    handled15 = true;
                } else {
                    fragment15.getClass();
                }
                return handled15;
        }
    }
}
