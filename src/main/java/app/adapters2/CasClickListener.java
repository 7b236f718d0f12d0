/*
 * Turns a click on one of a Cas screen's options into a call on that Cas. The action number, fixed
 * at construction, picks the position passed to finishWithPosition, and any unmatched action
 * dismisses the Cas popupWindow instead.
 */
package app.adapters2;

import android.view.View;

import pe.telbevio.modules.cas.cas.Cas;

public final class CasClickListener implements View.OnClickListener {

    /**
     * An option index, not a position: the mapping is not one to one by value, e.g. action 1
     * finishes with position 3 and action 4 with position 6, while action 0 keeps 0.
     */
    public final int action;
    public final Cas cas;

    /**
     * Argument order is the Cas first and the action second, the reverse of the field order.
     */
    public CasClickListener(Cas cas, int i) {
        this.action = i;
        this.cas = cas;
    }

    @Override
    public final void onClick(View view) {

        final Cas cas = this.cas;

        // Each action selects a fixed position; any other value closes the popup
        switch (action) {
            case 0: {
                int i = Cas.selectedOption;
                cas.finishWithPosition(0);
                break;
            }
            case 1: {
                int i = Cas.selectedOption;
                cas.finishWithPosition(3);
                break;
            }
            case 2: {
                int i = Cas.selectedOption;
                cas.finishWithPosition(1);
                break;
            }
            case 3: {
                int i = Cas.selectedOption;
                cas.finishWithPosition(2);
                break;
            }
            case 4: {
                int i = Cas.selectedOption;
                cas.finishWithPosition(6);
                break;
            }
            case 5: {
                int i = Cas.selectedOption;
                cas.finishWithPosition(4);
                break;
            }
            case 6: {
                int i = Cas.selectedOption;
                cas.finishWithPosition(5);
                break;
            }
            default: {
                cas.popupWindow.dismiss();
                break;
            }
        }
    }
}
