/*
 * Forwards the outcome of AnswerDialogFragment.respondTask to the fragment's answerCallback, which
 * is read at call time rather than at construction. onSuccess reports the draft flag captured when
 * the request was built, not the server's response value.
 */
package app.dialogs;

import callbacks.ResultCallback;
import app.citation.AnswerCallback;

public final class ResponseCallback implements ResultCallback {
    public final AnswerDialogFragment owner;
    public final boolean isDraft;

    public ResponseCallback(AnswerDialogFragment owner, boolean isDraft) {
        this.owner = owner;
        this.isDraft = isDraft;
    }

    @Override
    public final void onComplete() {
        this.owner.answerCallback.onComplete();
    }

    @Override
    public final void onError(String error) {
        AnswerCallback callback = this.owner.answerCallback;
        callback.onError(error);
    }

    @Override
    public final void onSuccess(Object response) {
        Boolean result = (Boolean) response;
        AnswerDialogFragment fragment = this.owner;
        boolean draft = this.isDraft;
        AnswerCallback callback = fragment.answerCallback;
        callback.onAnswerSent(draft);
    }
}
