/*
 * Opens a date picker dialog for the filter screen, starting on the day held in the shared
 * Calendar and using a fixed dialog theme resource. The chosen day is written back to the activity
 * by DateSetListener, whose mode numbering is the reverse of this class's: mode 0 here edits the
 * start date and passes DateSetListener mode 1, while any other mode edits the end date and passes
 * it mode 0.
 */
package app.publications2;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

import pe.telbevio.publications.FilterPublicationsActivity;

/**Oyente de clic a un selector de fecha.*/

public final class DatePickerClickListener implements View.OnClickListener {

    public final int mode;
    public final FilterPublicationsActivity activity;
    public final Calendar calendar;

    public DatePickerClickListener(final FilterPublicationsActivity activity,
                            final Calendar calendar,
                            final int mode) {

        this.mode = mode;
        this.activity = activity;
        this.calendar = calendar;
    }

    /**Abre el diálogo de selección de fecha según el modo.*/
    @Override
    public final void onClick(View v) {

        // Calendar.DATE is the day of the month, so the dialog opens on the shared calendar's day,
        // not on the activity's current startMillis or endMillis.
        switch (mode) {

            case 0:

                // Selector de fecha inicial.

                new DatePickerDialog(
                        activity,
                        2132017890,
                        new DateSetListener(activity, 1),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE))
                        .show();

                break;

            default:

                // Selector de fecha final.

                new DatePickerDialog(
                        activity,
                        2132017890,
                        new DateSetListener(activity, 0),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE))
                        .show();

                break;
        }

    }

}
