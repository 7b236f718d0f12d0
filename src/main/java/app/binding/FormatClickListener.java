/*
 * Click handler for a workshop format row that starts a download of the format's file. It calls
 * WorkshopFormatDetails.prepareDownload with the values of the format's getRuta and getCab.
 */
package app.binding;

import android.view.View;

import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary;
import pe.telbevio.modules.matricula.talleres.WorkshopFormatDetails;

public final class FormatClickListener implements View.OnClickListener {
    public final int mode;
    public final WorkshopFormatDetails activity;
    public final WorkshopFormSummary format;

    public FormatClickListener(WorkshopFormatDetails activity, WorkshopFormSummary format, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.format = format;
    }

    @Override
    public final void onClick(View view) {
        WorkshopFormSummary format2 = this.format;
        WorkshopFormatDetails activity2 = this.activity;
        // Both mode values take the same path, so mode does not change what a click does.
        switch (this.mode) {
            case 0:
                int i = WorkshopFormatDetails.DEFAULT_CODE;
                activity2.getClass();
                activity2.prepareDownload(format2.getRuta(), format2.getCab());
                return;
            default:
                int i2 = WorkshopFormatDetails.DEFAULT_CODE;
                activity2.getClass();
                activity2.prepareDownload(format2.getRuta(), format2.getCab());
                return;
        }
    }
}
