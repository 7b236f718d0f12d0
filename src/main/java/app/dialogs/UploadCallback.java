/*
 * Continues a grading after its files have been uploaded. It carries the score, the comment field
 * and the attachment list built in NoteSubmitListener. On success it passes the upload's result to
 * qualifyTask as the first argument, and errors go to the fragment's qualifyCallback.
 */
package app.dialogs;

import android.widget.EditText;

import org.json.JSONArray;

import tasks.TaskCallback;

public final class UploadCallback implements TaskCallback {
    public final QualifyDialogFragment fragment;
    public final double score;
    public final EditText commentInput;
    public final JSONArray attachments;

    public UploadCallback(QualifyDialogFragment fragment, double score, EditText commentInput, JSONArray attachments) {
        this.fragment = fragment;
        this.score = score;
        this.commentInput = commentInput;
        this.attachments = attachments;
    }

    @Override
    public final void onError(String error) {
        this.fragment.qualifyCallback.onError(error);
    }

    @Override
    public final void onSuccess(Object result) {
        // The comment is read when the upload finishes, so any edits made during the upload are
        // the text that gets sent.
        fragment.qualifyTask((String) result, score, this.fragment.storageDir, this.commentInput.getText().toString(), this.attachments);
    }

    @Override
    public final void onDone() {
    }
}
