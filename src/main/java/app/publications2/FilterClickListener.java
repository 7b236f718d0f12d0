package app.publications2;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.helper.AppHelper;

import family.ChildEntry;

import pe.telbevio.publications.FilterPublicationsActivity;

/**Oyente de los botones de reinicio y aplicación de filtros.*/

public final class FilterClickListener implements View.OnClickListener {

    public final int mode;
    public final FilterPublicationsActivity activity;

    public FilterClickListener(final FilterPublicationsActivity activity,
                        final int mode) {

        this.activity = activity;
        this.mode = mode;
    }

    /**Reinicia o aplica los filtros según el modo.*/
    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:

                /**
                 Acción de reseteo de los filtros.
                 */

                activity.checkAllFilters();
                // Switches and card entries are reset before applyFilters() so it reads the reset
                // state. Calling it earlier would apply the old filters.
                activity.newPubSwitch.setChecked(false);
                activity.attachedSwitch.setChecked(false);

                // Marcamos todas las entradas de las cards

                for (Object entry : (ArrayList) activity.adapter.items) {
                    ((ChildEntry) entry).selected = true;
                }

                // Every entry in adapter.items must be a ChildEntry, or the loop above throws
                // ClassCastException.
                activity.adapter.notifyDataSetChanged();

                // The range resets to getMonthBoundaryMillis(true) as start and
                // getMonthBoundaryMillis(false) as end.
                activity.startMillis = AppHelper.getMonthBoundaryMillis(true);
                activity.endMillis = AppHelper.getMonthBoundaryMillis(false);

                // Check the checkboxes
                activity.receivedBox.setChecked(true);
                activity.sentBox.setChecked(true);
                activity.allSwitch.setChecked(true);

                activity.endShownSwitch.setChecked(false);

                // Aplicar cambios
                activity.applyFilters();

                break;

            default:

                /**
                 Acción para guardar los filtros.
                 */
                // fecha de inicio mayor a la fecha de finalizacion
                if (activity.endMillis < activity.startMillis) {
                    // Equal start and end dates are accepted. Only a reversed range is rejected,
                    // and then no filter is applied.
                    Toast.makeText(activity.getApplicationContext(),
                            "La fecha inicial es mayor a la fecha final",
                            Toast.LENGTH_LONG).show();

                } else {
                    activity.applyFilters();
                }

                break;
        }
    }

}
