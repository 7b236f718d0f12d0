package app.assistance;

import android.widget.Toast;

import app.ui.assistance.QualifyStudentsAdapter;
import app.ui.assistance.SectionViewHolder;

import callbacks.ResultCallback;

/**
 * Outcome of grading an answer from an expanded student row of the grading list: on success the row is
 * collapsed and opened again, which lists the student's answers anew with the grade just given.
 */
public final class AssistanceCallback implements ResultCallback {
    public final QualifyStudentsAdapter adapter;
    public final SectionViewHolder holder;
    public final int position;

    public AssistanceCallback(QualifyStudentsAdapter adapter, SectionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        Toast.makeText(adapter.activity, "Calificación registrada.", Toast.LENGTH_SHORT).show();
        // Collapsing and expanding the same row asks the server for its answers again.
        if (adapter.expandedPosition == position) {
            adapter.toggleExpanded(position);
        }
        adapter.toggleExpanded(position);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(adapter.activity, message, Toast.LENGTH_LONG).show();
    }
}
