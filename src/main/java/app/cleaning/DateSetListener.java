/*
 * Stores a date picked in a DatePickerDialog on one of three screens, chosen by type: 0 for
 * CVTestRegister, 1 for CleaningListFragment, and any other value for FilesPsEditActivity. Each
 * case keeps the picked year, month and day on the target, builds the date with Calendar and shows
 * it formatted in the target's binding. Only the list fragment also reloads its data.
 */
package app.cleaning;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import app.helper.AppHelper;
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity;
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

  public final int type;
  /**
   * Cast to the class that type selects, so a target paired with the wrong type throws
   * ClassCastException.
   */
  public final Object target;

  public DateSetListener(Object object, int type) {
    this.type = type;
    this.target = object;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    Object object = this.target;
    switch (this.type) {
      case 0: {
        CVTestRegister register = (CVTestRegister) object;
        // getInstance starts at the current moment and set(year, month, day) keeps its hour,
        // minute and second, so the stored date carries the time of day it was picked. month is
        // 0-based as DatePicker gives it, so 0 is January.
        Calendar calendar = Calendar.getInstance();
        register.year = year;
        register.month = month;
        register.dayOfMonth = dayOfMonth;
        calendar.set(year, month, dayOfMonth);
        Date date = register.date = calendar.getTime();
        register.binding.dateText.setText(register.dateFormat.format(date));
        return;
      }
      case 1: {
        CleaningListFragment fragment = (CleaningListFragment) object;
        Calendar calendar = Calendar.getInstance();
        fragment.year = year;
        fragment.month = month;
        fragment.day = dayOfMonth;
        calendar.set(year, month, dayOfMonth);
        // Kept as epoch milliseconds; the label and the list reload both use this value.
        long timestamp = fragment.timestamp = calendar.getTime().getTime();
        // The formatted date has its first letter capitalized before it is shown.
        fragment.binding.dateText.setText(AppHelper.capitalizeFirst(fragment.dateFormat.format(Long.valueOf(timestamp))));
        // The list is reloaded for the new date right after the label changes.
        fragment.loadCleaningList();
        return;
      }
      default: {
        FilesPsEditActivity activity = (FilesPsEditActivity) object;
        Calendar calendar = Calendar.getInstance();
        activity.year = year;
        activity.month = month;
        activity.day = dayOfMonth;
        calendar.set(year, month, dayOfMonth);
        Date date = activity.selectedDate = calendar.getTime();
        // The formatted date goes into the title label, with its first letter capitalized.
        activity.binding.titleLabel.setText(AppHelper.capitalizeFirst(activity.dateFormat.format(Long.valueOf(date.getTime()))));
        return;
      }
    }
  }
}
