/*
 * Writes a date picked in the dialog onto a FilterFecha: field 0 sets startDate, any other value
 * sets endDate, and showDate is then called with the matching "_START" or "_END" tag.
 */
package app.visitor.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import pe.telbevio.modules.reception.visitor.FilterFecha;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
  public final int field;

  public final FilterFecha filter;

  @Override
  public final void onDateSet(DatePicker picker, int year, int month, int day) {
    FilterFecha filterFecha;
    switch (this.field) {
      case 0: {
       filterFecha = this.filter;
       int flags = FilterFecha.DEFAULT_FLAGS;
       Calendar cal = Calendar.getInstance();
       // Only year, month and day change, so the time of day stays at the moment of the call; the
       // picker and Calendar both count months from zero.
       cal.set(year, month, day);
       filterFecha.startDate = cal.getTime();
       this.filter.showDate("_START");
       break;
      }
      default: {
       filterFecha = this.filter;
       int flags = FilterFecha.DEFAULT_FLAGS;
       Calendar cal = Calendar.getInstance();
       cal.set(year, month, day);
       filterFecha.endDate = cal.getTime();
       this.filter.showDate("_END");
      }
    }

  }

  public DatePickerListener(FilterFecha filter, int field) {
    this.field = field;
    this.filter = filter;
  }
}
