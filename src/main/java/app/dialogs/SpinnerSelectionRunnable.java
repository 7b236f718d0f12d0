/*
 * Applies a posted spinner selection for ProjectDialogFragment: type 0 selects index on the
 * binding's third field, the evaluation type spinner, and any other type selects it on the first
 * field, the period spinner.
 */
package app.dialogs;

import androidx.appcompat.widget.AppCompatSpinner;

import app.dispatch3.CalendarBinding;

public final class SpinnerSelectionRunnable implements Runnable {
    public final int type;
    public final CalendarBinding holder;
    public final int index;

    public SpinnerSelectionRunnable(CalendarBinding holder, int index, int type) {
        this.type = type;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                AppCompatSpinner spinner1 = (AppCompatSpinner) holder.third;
                spinner1.setSelection(index);
                break;

            default:
                AppCompatSpinner spinner2 = (AppCompatSpinner) holder.first;
                spinner2.setSelection(index);
                break;
        }
    }
}
