/*
 * Opens a themed date picker for one date field of a loan row, starting on today's date. The
 * action code picks which DatePickerListener handles the chosen date. Code 0 hands it action 1
 * (return date), code 1 hands it action 2 (sanction start), and any other code hands it action 0
 * (sanction end). The adapter, loan item and row holder are passed through so the listener can
 * update the item, the adapter and the row text.
 */
package app.library.forms;

import android.app.DatePickerDialog;
import android.view.View;

import app.dispatch5.NotificationAdapter;
import app.dto.LoanItem;
import app.helper.AppHelper;

import java.util.Calendar;

import pe.telbevio.modules.library.librarian.LibrarianDetails;

public final class DatePickerClickListener implements View.OnClickListener {
    /**
     * Tap code; it is shifted against, not equal to, the code passed on to DatePickerListener.
     */
    public final int action;
    public final LoanItem loanItem;
    public final NotificationAdapter adapter;
    public final LoanViewHolder holder;
    public final LibrarianDetails librarianDetails;

    public DatePickerClickListener(LibrarianDetails librarianDetails, LoanItem loanItem, NotificationAdapter notificationAdapter, LoanViewHolder loanViewHolder, int i) {
        this.action = i;
        this.librarianDetails = librarianDetails;
        this.loanItem = loanItem;
        this.adapter = notificationAdapter;
        this.holder = loanViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Calendar.MONTH is 0-based, which is what DatePickerDialog expects, so the dialog
                // opens on today without adjustment.
                Calendar calendar = Calendar.getInstance();
                LibrarianDetails librarianDetails = this.librarianDetails;
                // The second argument is the theme resource resolved from the custom_dialog
                // attribute.
                DatePickerDialog datePickerDialog = new DatePickerDialog(librarianDetails, AppHelper.resolveAttrResourceId(librarianDetails, pe.telbevio.R.attr.custom_dialog), new DatePickerListener(1, this.adapter, this.loanItem, this.holder), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                return;
            case 1:
                Calendar calendar2 = Calendar.getInstance();
                LibrarianDetails librarianDetails2 = this.librarianDetails;
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(librarianDetails2, AppHelper.resolveAttrResourceId(librarianDetails2, pe.telbevio.R.attr.custom_dialog), new DatePickerListener(2, this.adapter, this.loanItem, this.holder), calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                datePickerDialog2.show();
                return;
            default:
                Calendar calendar3 = Calendar.getInstance();
                LibrarianDetails librarianDetails3 = this.librarianDetails;
                // Any code other than 0 and 1 lands here and edits the sanction end date.
                DatePickerDialog datePickerDialog3 = new DatePickerDialog(librarianDetails3, AppHelper.resolveAttrResourceId(librarianDetails3, pe.telbevio.R.attr.custom_dialog), new DatePickerListener(0, this.adapter, this.loanItem, this.holder), calendar3.get(Calendar.YEAR), calendar3.get(Calendar.MONTH), calendar3.get(Calendar.DAY_OF_MONTH));
                datePickerDialog3.show();
                return;
        }
    }
}
