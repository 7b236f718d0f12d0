/*
 * Turns a click on a library material's control into a single handleAction call on the host,
 * passing the material and an action tag chosen by the code given at construction.
 */
package app.library;

import android.view.View;

import app.auth.MultiCallback;

import app.dto.MaterialDetail;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MultiCallback host;
    public final MaterialDetail detail;

    public ActionClickListener(MultiCallback multiCallback, MaterialDetail materialDetail, int i) {
        this.action = i;
        this.host = multiCallback;
        this.detail = materialDetail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 3 map to _INFO, _LINK, _RESERVE and _DOWNLOAD. Every other code, such as 4 or
        // -1, falls through to _SHOW, so an unknown code still triggers an action instead of being
        // ignored.
        switch (this.action) {
            case 0:
                this.host.handleAction(this.detail, "_INFO");
                return;
            case 1:
                this.host.handleAction(this.detail, "_LINK");
                return;
            case 2:
                this.host.handleAction(this.detail, "_RESERVE");
                return;
            case 3:
                this.host.handleAction(this.detail, "_DOWNLOAD");
                return;
            default:
                this.host.handleAction(this.detail, "_SHOW");
                return;
        }
    }
}
