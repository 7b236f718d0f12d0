package callbacks;

import android.content.Intent;
import android.net.Uri;

import app.network.callbacks.ApiRequests;
import pe.telbevio.modules.publication.details.PublicationDetails;

/**
 * Outcome of registering the student's attendance to a virtual class before joining it. kind 25: from the
 * publication details screen; once the attendance is saved the class's meeting link (meetingUri) is opened.
 * silent true keeps the link closed (only the attendance is saved).
 */
public final class UploadCallback implements ResultCallback, app.listeners.OutcomeListener {
    public final int kind;
    public final PublicationDetails details;
    public final Uri meetingUri;
    public final boolean silent;

    public UploadCallback(int kind, PublicationDetails details, Uri meetingUri, boolean silent) {
        this.kind = kind;
        this.details = details;
        this.meetingUri = meetingUri;
        this.silent = silent;
    }

    @Override
    public void onSuccess(Object result) {
        details.dismissDialog();
        if (!silent && meetingUri != null) {
            details.startActivity(new Intent(Intent.ACTION_VIEW, meetingUri));
        }
    }

    /** The attendance save's answer (its Exito flag): the same as a success. */
    @Override
    public void onSuccess(boolean success) {
        onSuccess((Object) success);
    }

    @Override
    public void onError(String message) {
        details.showError(message);
    }

    @Override
    public void onUnauthorized() {
        details.dismissDialog();
        ApiRequests.logout(details);
    }
}
