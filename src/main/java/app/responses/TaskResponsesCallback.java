package app.responses;

import android.widget.Toast;

import app.ui.assistance.QualifyStudentsAdapter;

import callbacks.ResultCallback;

import pe.telbevio.tools.constructors.publications.tasks.TaskRespond;

/**
 * Receives the answers of the student in row position of the grading list (the reply of
 * /Alumnos/TareasMobile/ListarRespuesta) and shows them in that row. kind 1: the row was just expanded.
 */
public final class TaskResponsesCallback implements ResultCallback {
    public final QualifyStudentsAdapter adapter;
    public final int position;
    public final int kind;

    public TaskResponsesCallback(QualifyStudentsAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        TaskRespond respond = (TaskRespond) result;
        adapter.responses.clear();
        adapter.responses.addAll(respond.getAnswers());
        adapter.ratingsVisible = respond.isMosCal();
        // The shimmer of the row stops once its answers are in.
        adapter.autoScroll = false;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String message) {
        adapter.autoScroll = false;
        adapter.notifyItemChanged(position);
        Toast.makeText(adapter.activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUnauthorized() {
        app.network.callbacks.ApiRequests.logout(adapter.activity);
    }
}
