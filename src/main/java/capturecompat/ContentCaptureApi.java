package capturecompat;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

/**
 * Content capture calls: the id of a virtual child of a view, and a text change of it.
 */
public final class ContentCaptureApi {
    private ContentCaptureApi() {
    }

    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId parent, long virtualId) {
        return session.newAutofillId(parent, virtualId);
    }

    /** The same, for a node id given as an int. */
    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId parent, int virtualId) {
        return session.newAutofillId(parent, (long) virtualId);
    }

    public static void notifyTextChanged(ContentCaptureSession session, AutofillId id, CharSequence text) {
        session.notifyViewTextChanged(id, text);
    }
}
