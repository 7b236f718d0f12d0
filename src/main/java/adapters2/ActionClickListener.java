/*
 * Click handler for a Tramite row. It forwards the item to a CallbackDispatcher with an action tag
 * chosen by the kind fixed at construction.
 */
package adapters2;

import android.view.View;

import app.dispatch3.CallbackDispatcher;

import app.model2.Tramite;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CallbackDispatcher handler;
    public final Tramite item;

    public ActionClickListener(CallbackDispatcher handler, Tramite item, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                handler.handleAction(item, "_DELETE");
                return;
            // Any kind other than 0 asks for printing, so an unexpected kind prints and never
            // deletes.
            default:
                handler.handleAction(item, "_PRINT");
                return;
        }
    }
}
