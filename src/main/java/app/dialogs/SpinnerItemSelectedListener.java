/*
 * Records spinner choices of ProjectDialogFragment back into that fragment: type 0 serves the
 * evaluation type spinner, and any other value the period spinner. Both branches first recolor the
 * shown item, child 0 of the spinner, with the theme's colorTextBase, passing Color.BLACK as the
 * fallback.
 */
package app.dialogs;

import pe.telbevio.R;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.util4.AppUtils;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final ProjectDialogFragment owner;

    public SpinnerItemSelectedListener(ProjectDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0:
                // Lógica del spinner de Tipo de Nota
                ProjectDialogFragment fragment = owner;
                int textColor = AppUtils.resolveColor(fragment.activity, R.attr.colorTextBase, Color.BLACK);

                TextView textView = (TextView) parent.getChildAt(0);
                textView.setTextColor(textColor);

                // Positions follow the items array in ProjectDialogFragment, CUALITATIVO then
                // CUANTITATIVO, so that array's order must stay in step with these strings.
                if (position == 0) {
                    fragment.noteType = "_CUALITATIVO";
                } else if (position == 1) {
                    fragment.noteType = "_CUANTITATIVO";
                } else {
                    fragment.noteType = "";
                }
                break;

            default:
                // Lógica del spinner de Períodos
                ProjectDialogFragment periodFragment = owner;
                int textColorPeriod = AppUtils.resolveColor(periodFragment.activity, R.attr.colorTextBase, Color.BLACK);

                TextView textViewPeriod = (TextView) parent.getChildAt(0);
                textViewPeriod.setTextColor(textColorPeriod);

                // Example with three periods: position 2 stores 2, while position 0 or any
                // out-of-range value stores 0.
                if (position > 0 && position < periodFragment.periods.size()) {
                    periodFragment.selectedPeriodIndex = position;
                } else {
                    periodFragment.selectedPeriodIndex = 0;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Sin acción cuando no hay selección
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }
}
