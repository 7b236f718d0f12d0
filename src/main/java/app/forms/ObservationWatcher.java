/*
 * Mirrors text edits into the Prerequisite at a fixed adapter position by passing the full current
 * text to setObs on every change; the before and after hooks do nothing.
 */
package app.forms;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapter.ItemAdapter;
import app.school.forms.Prerequisite;

public final class ObservationWatcher implements TextWatcher {

    public final ItemAdapter adapter;
    /**
     * Index into adapter.items captured at construction.
     */
    public final int position;

    public ObservationWatcher(ItemAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((Prerequisite) adapter.items.get(position)).setObs(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
