package app.publications2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import pe.telbevio.publications.FilterPublicationsActivity;

/**Oyente de selección de fecha del filtro.*/

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final int mode;
    public final FilterPublicationsActivity activity;

    public DateSetListener(final FilterPublicationsActivity activity,
                    final int mode) {

        this.mode = mode;
        this.activity = activity;
    }

    /**Guarda la fecha elegida y la muestra en la UI.*/
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // Modo 0: fecha final; en otro caso, fecha inicial.

        switch (mode) {

            case 0:

                // The end is stored as the last millisecond of the picked day.
                Calendar c = Calendar.getInstance();
                // month comes 0-based from DatePicker, which matches Calendar.set, so no
                // adjustment is needed.
                c.set(year, month, dayOfMonth, 23, 59, 59);
                c.set(Calendar.MILLISECOND, 999);

                // Almacenamos el tiempo en milisegundos

                activity.endMillis = c.getTime().getTime();

                // Establecemos los texto en la UI

                activity.endDateText.setText(activity.dateFormat.format(activity.endMillis));

                break;

            default:

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                activity.startDateText.setText(activity.dateFormat.format(calendar.getTime().getTime()));
                activity.startMillis = calendar.getTime().getTime();

                break;
        }
    }

}
