/*
 * View holder whose ActionHandler binding field starts null and is assigned by whoever creates the
 * holder.
 */
package app.adminstudent;

import android.view.View;

import app.util.ActionHandler;

import recycler.BaseViewHolder;

public final class BindingViewHolder extends BaseViewHolder {
    public ActionHandler binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }
}
