/*
 * Click handler for a TramiteStep. It forwards the step to a DispatchingHandler with an action tag
 * picked by the kind fixed at construction.
 */
package adapters2;

import android.view.View;

import app.dispatch3.DispatchingHandler;

import app.model2.TramiteStep;

public final class StatusClickListener implements View.OnClickListener {
    public final int kind;
    public final DispatchingHandler statusHandler;
    public final TramiteStep item;

    public StatusClickListener(DispatchingHandler handler, TramiteStep item, int kind) {
        this.kind = kind;
        this.statusHandler = handler;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The kind is final, so one listener instance sends the same tag on every click.
        switch (kind) {
            case 0:
                statusHandler.handleAction(item, "_DOWNLOAD");
                return;
            case 1:
                statusHandler.handleAction(item, "_INSCRIPTION");
                return;
            // Any kind other than 0 or 1 sends the pending-registration tag.
            default:
                statusHandler.handleAction(item, "_PENDING_REG");
                return;
        }
    }
}
