package app.adapters;

import android.view.View;

import app.core3.CallbackHandler;

/**
 * A tap on a student's attendance type card (kind 0) or motive card (kind 1) in the manual attendance list:
 * the row and which card was tapped go to the screen's registry (its CallbackHandler), which lets the user
 * pick the new type or motive.
 */
public final class AssistanceCardListener implements View.OnClickListener {
    public final Object record;
    public final Object registry;
    public final int kind;

    public AssistanceCardListener(Object record, Object registry, int kind) {
        this.record = record;
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((CallbackHandler) registry).onResult(record, kind);
    }
}
