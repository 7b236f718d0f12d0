package mail;

import app.network.callbacks.ApiRequests;
import pe.telbevio.modules.messages.MessageDetailActivity;

/** The message detail screen's session end: its loading dialog closes and the user is signed out. */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void dismiss(MessageDetailActivity activity) {
        activity.progressDialog.dismiss();
        ApiRequests.logout(activity);
    }
}
