/*
 * Receives the date picked in a loan row's dialog and writes it three ways. It stores it as a
 * yyyy-MM-dd'T'HH:mm:ss string in the LoanItem field chosen by the action code, passes the item to
 * adapter.updateItem with "_UPDATE", and shows it as dd/MM/yyyy text in the matching view of the
 * row's binding. The stored string uses Locale.US so its digits and layout stay fixed, while the
 * shown text uses the es-PE locale.
 */
package app.library.forms;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.dispatch5.NotificationAdapter;
import app.dto.LoanItem;
import app.helper.AppHelper;

import java.util.Calendar;
import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    // 0: sanction end date, 1: return date, otherwise: sanction start date
    public final int action;
    public final LoanViewHolder holder;
    public final NotificationAdapter adapter;
    public final LoanItem loanItem;

    public DatePickerListener(int i, NotificationAdapter notificationAdapter, LoanItem loanItem, LoanViewHolder loanViewHolder) {
        this.action = i;
        this.loanItem = loanItem;
        this.adapter = notificationAdapter;
        this.holder = loanViewHolder;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.action) {
            case 0:
                // Only this branch keeps the current time of day: Calendar.getInstance starts at
                // now, and set(year, month, day) changes just the date, so the end date carries
                // the hours, minutes and seconds of the moment of picking.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                String formatDate = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", calendar.getTime(), Locale.US);
                this.loanItem.setStFechaFinSancion(formatDate);
                // The item is changed before the adapter call, so the adapter receives it with the
                // new date already set.
                this.adapter.updateItem(this.loanItem, "_UPDATE");
                this.holder.binding.sanctionEndText.setText(AppHelper.formatDate("dd/MM/yyyy", calendar.getTime(), new Locale("es", "PE")));
                return;
            case 1:
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(year, month, dayOfMonth);
                // Clearing the time makes the stored value midnight. For example, dayOfMonth 5
                // with month 2 (0-based, so March) stores a value ending -03-05T00:00:00 and shows
                // 05/03 followed by the year.
                calendar2.set(Calendar.HOUR_OF_DAY, 0);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.SECOND, 0);
                calendar2.set(Calendar.MILLISECOND, 0);
                String formatDate2 = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", calendar2.getTime(), Locale.US);
                this.loanItem.setStFechaDevolucion(formatDate2);
                this.adapter.updateItem(this.loanItem, "_UPDATE");
                this.holder.binding.returnDateText.setText(AppHelper.formatDate("dd/MM/yyyy", calendar2.getTime(), new Locale("es", "PE")));
                return;
            default:
                Calendar calendar3 = Calendar.getInstance();
                calendar3.set(year, month, dayOfMonth);
                calendar3.set(Calendar.HOUR_OF_DAY, 0);
                calendar3.set(Calendar.MINUTE, 0);
                calendar3.set(Calendar.SECOND, 0);
                calendar3.set(Calendar.MILLISECOND, 0);
                String formatDate3 = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", calendar3.getTime(), Locale.US);
                this.loanItem.setStFechaInicioSancion(formatDate3);
                this.adapter.updateItem(this.loanItem, "_UPDATE");
                this.holder.binding.sanctionStartText.setText(AppHelper.formatDate("dd/MM/yyyy", calendar3.getTime(), new Locale("es", "PE")));
                return;
        }
    }
}
