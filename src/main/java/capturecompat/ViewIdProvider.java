package capturecompat;

import android.view.View;
import android.view.autofill.AutofillId;

/**
 * The autofill id of a view, which content capture ids of its virtual children are built on.
 */
public final class ViewIdProvider {
    private ViewIdProvider() {
    }

    public static AutofillId autofillId(View view) {
        return view.getAutofillId();
    }
}
