/*
 * Handles the two answer buttons of AnswerDialogFragment. The mode decides whether the trimmed
 * text is submitted as a final answer or saved as a draft. In both modes, blank input is rejected
 * with a long toast and nothing is sent.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

public final class AnswerClickListener implements DialogInterface.OnClickListener {
    /**
     * A value of 0 means the final-answer button, and any other value means the save button.
     * onCreateDialog builds mode 0 for the positive button and mode 1 for the negative one.
     */
    public final int mode;
    public final AnswerDialogFragment owner;
    public final EditText input;

    public AnswerClickListener(AnswerDialogFragment owner, EditText input, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AnswerDialogFragment fragment;
        EditText field;
        String text;
        switch (this.mode) {
            case 0:
                fragment = this.owner;
                field = this.input;
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty.
                text = field.getText().toString().trim();
                if (text.isEmpty()) {
                    String message = "No se envió tu respuesta, porque tienes un campo vacío.";
                    Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
                } else {
                    // false marks a final answer, so submitAnswer also uploads any attached files
                    // before posting.
                    fragment.submitAnswer(text, false);
                }
                break;
            default:
                fragment = this.owner;
                field = this.input;
                text = field.getText().toString().trim();
                if (text.isEmpty()) {
                    String message = "No se guardó tu respuesta, porque tienes un campo vacío.";
                    Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
                } else {
                    // true marks a draft, so submitAnswer ignores the attachments and posts at
                    // once with ResTem set to true.
                    fragment.submitAnswer(text, true);
                }
        }

    }
}
