/*
 * On click, opens an AnswerDialogFragment for replying to a task, filled from values captured at
 * construction and ids read from the TaskRespond. The dialog gets a new AnswerCallback built from
 * the owner, the date range, subject, category and attachment flag, plus the host page's progress
 * dialog and a storage name unique to this click. Before the dialog is shown, NewMessageActivity's
 * static recipientStore is replaced with a new LoadState, so any earlier state held there is
 * dropped.
 */
package app.publications2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import java.util.UUID;

import app.citation.AnswerCallback;
import app.dispatch6.TaskCallback;
import app.dialogs.AnswerDialogFragment;

import state.LoadState;

import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.publications.tasks.TaskRespond;

public final class TaskRespondClickListener implements View.OnClickListener {

    public final TaskCallback owner;
    public final Long dateStart;
    public final Long dateEnd;
    public final String subject;
    public final String category;
    public final boolean isAttached;
    public final TaskRespond respond;
    public final String recipients;
    public final String messageBody;

    public TaskRespondClickListener(TaskCallback owner, Long dateStart, Long dateEnd, String subject, String category, boolean isAttached, TaskRespond respond, String recipients, String messageBody) {
        this.owner = owner;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.subject = subject;
        this.category = category;
        this.isAttached = isAttached;
        this.respond = respond;
        this.recipients = recipients;
        this.messageBody = messageBody;
    }

    @Override
    public final void onClick(View view) {
        TaskCallback taskcallback = this.owner;

        // A new callback is built on every click, so each dialog reports to its own
        // AnswerCallback.
        AnswerCallback answerCallback = new AnswerCallback(taskcallback, dateStart, dateEnd, subject, category, isAttached);
        TaskRespond taskRespond = this.respond;
        String idGesAca = taskRespond.getIdGesAca();
        String idGesAcaPre = taskRespond.getIdGesAcaPre();

        // The owner's owner must be a PublicationsPage, or the cast throws.
        PublicationsPage hostApp = (PublicationsPage) taskcallback.owner;
        ProgressDialog progressDialog = hostApp.progressDialog;
        AnswerDialogFragment answerDialogFragment = new AnswerDialogFragment();

        Bundle bundle = new Bundle();

        answerDialogFragment.answerCallback = answerCallback;
        // A random UUID makes the name differ per click: "__TEMP_FILE_" followed by the
        // 36-character UUID text.
        answerDialogFragment.storageDir = "__TEMP_FILE_" + UUID.randomUUID();
        answerDialogFragment.progressDialog = progressDialog;
        // Field names differ from the parameters: recipients goes to assignmentResponseId, and
        // subject to familyId.
        answerDialogFragment.assignmentResponseId = recipients;
        answerDialogFragment.assignmentPrevId = idGesAcaPre;
        answerDialogFragment.familyId = subject;
        answerDialogFragment.assignmentId = idGesAca;
        answerDialogFragment.answerText = messageBody;

        NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);

        // The arguments bundle is empty; everything the dialog uses is set on its fields above.
        answerDialogFragment.setArguments(bundle);
        // Shown through the host page's activity support fragment manager, tagged with the
        // dialog's simple class name.
        answerDialogFragment.show(hostApp.activity.getSupportFragmentManager(), AnswerDialogFragment.class.getSimpleName());
    }
}
