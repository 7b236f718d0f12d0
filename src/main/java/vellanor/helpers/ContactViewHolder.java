package vellanor.helpers;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import z2.h0_2;

/**
 * Holds the toolbar card binding in the public contact field, which the constructor leaves null
 * until assigned.
 */
public final class ContactViewHolder extends h0_2 {

    public ToolbarCardBinding contact;

    public ContactViewHolder(View itemView) {
        super(itemView);
    }
}
