package vellanor.helpers;

import android.view.View;

import app.ui3.ProfileCardBinding;

import z2.h0_2;

/**
 * Holds the profile card binding in the public text field, which the constructor leaves null until
 * assigned.
 */
public final class MessageViewHolder extends h0_2 {

    public ProfileCardBinding text;

    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
