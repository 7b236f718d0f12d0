package app.dispatch5;

import android.view.View;

import app.adapter2.WorkshopAdapter;
import app.api.dto.StudentRecord;
import app.callback2.ActionDispatcher;

/**
 * Cards of a family's student row (WorkshopAdapter kind 2): the student goes to the list's host
 * (the family screen's dispatcher) as this listener, whose action tells the card: 0 the student, 1 its pickup registration.
 */
public final class StudentClickListener implements View.OnClickListener {
    public final WorkshopAdapter adapter;
    public final StudentRecord student;
    public final int action;

    public StudentClickListener(WorkshopAdapter adapter, StudentRecord student, int action) {
        this.adapter = adapter;
        this.student = student;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        ((ActionDispatcher) adapter.host).onItemSelected(this);
    }
}
