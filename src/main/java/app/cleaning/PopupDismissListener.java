/*
 * Click listener that dismisses its popup window; every phase value, whether 1, 2 or any other,
 * ends in the same dismiss call.
 */
package app.cleaning;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {

    /**
     * Only selects a switch branch; no branch behaves differently from the others.
     */
    public final int phase;
    public final PopupWindow popup;

    public PopupDismissListener(PopupWindow popup, int step) {
        this.phase = step;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        final PopupWindow window = this.popup;

        switch (phase) {
            case 1:
                window.dismiss();
                break;

            case 2:
                window.dismiss();
                break;

            default:
                window.dismiss();
                break;
        }
    }
}
