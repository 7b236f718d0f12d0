package handlers;

import android.view.View;

import pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity;

/**
 * A card of the child profile's section strip in the authorizations screen: choosing card n (0 to
 * 6) closes the screen and tells the child profile to show section n.
 */
public final class CalendarPickerDialog implements View.OnClickListener {
    public final AuthorizationActivity activity;
    public final int position;

    public CalendarPickerDialog(AuthorizationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult(position);
    }
}
