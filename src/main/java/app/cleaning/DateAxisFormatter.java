/*
 * Turns chart x-axis values, read as days of the month, into "dd MMM" labels in the es-PE locale.
 * The mode picks which screen supplies the month. Mode 0 reads month from an AttendanceFragment,
 * mode 1 reads it from a CVThermostatAnalytics, and any other mode reads selectedMonth from an
 * AssistanceFragment. source must therefore be of the matching type, or the cast throws. Values of
 * zero or less, and values past the last day of the stored calendar's month, give an empty label.
 */
package app.cleaning;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.assistance.AssistanceFragment;

import charts.AxisLabelFormatter;

import pe.telbevio.modules.medicine.prevention.adm.CVThermostatAnalytics;

public final class DateAxisFormatter extends AxisLabelFormatter {

    public final Object source;
    public final int mode;
    public final Calendar calendar;

    public DateAxisFormatter(Object source, Calendar calendar, int mode) {
        super();
        this.mode = mode;
        this.source = source;
        this.calendar = calendar;
    }

    @Override
    public String getFormattedValue(float v) {
        switch (mode) {

            case 0:
                String labelsFormat;
                // Mode 0 and the default mode label only day 1 and multiples of 5 up to the
                // month's length; in a 31-day month that is 1, 5, 10, 15, 20, 25 and 30. Mode 1
                // labels every valid day.
                if ((v % 5 == 0 && v > 0 && v <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) || v == 1) {
                    // A fresh Calendar starts at the current date, so the year is always the
                    // current one. The month is set to the stored value minus one because
                    // Calendar.MONTH is 0-based, which treats the stored month as 1-based.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.MONTH, ((AttendanceFragment) source).month - 1);
                    // The cast drops any fraction. The % 5 test already requires whole multiples
                    // here, but in mode 1 a value such as 5.7 passes the range check and formats
                    // as day 5.
                    cal.set(Calendar.DAY_OF_MONTH, (int) v);
                    labelsFormat = new SimpleDateFormat("dd MMM", new Locale("es", "PE")).format(cal.getTime());

                } else {
                    labelsFormat = "";
                }
                return labelsFormat;

            case 1:
                String dayLabel;
                if (v > 0 && v <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.MONTH, ((CVThermostatAnalytics) source).month - 1);
                    cal.set(Calendar.DAY_OF_MONTH, (int) v);
                    dayLabel = new SimpleDateFormat("dd MMM", new Locale("es", "PE")).format(cal.getTime());
                } else {
                    dayLabel = "";
                }
                return dayLabel;

            default:
                String label;
                if ((v % 5 == 0 && v > 0 && v <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) || v == 1) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.MONTH, ((AssistanceFragment) source).selectedMonth - 1);
                    cal.set(Calendar.DAY_OF_MONTH, (int) v);
                    label = new SimpleDateFormat("dd MMM", new Locale("es", "PE")).format(cal.getTime());
                } else {
                    label = "";
                }
                return label;
        }
    }
}
