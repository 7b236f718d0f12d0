/*
 * Recycler holder whose public ActionRouter binding stays null until a caller assigns it.
 */
package app.calendar;

import android.view.View;

import app.dispatch5.ActionRouter;

import recycler.BaseViewHolder;

public final class NotificationHolder extends BaseViewHolder {
    public ActionRouter binding;

    public NotificationHolder(View view) {
        super(view);
    }
}
