/*
 * Receives the date chosen in a DatePickerDialog and writes it into the activity that opened it,
 * as epoch milliseconds plus formatted text. mode 0 and 1 treat target as a FilterMessageActivity
 * and set its range start or end; any other mode treats it as a RequestNewCitationActivity. The
 * cast is unchecked, so the mode given to the constructor must match the target's real class.
 */
package adapters;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pe.telbevio.modules.citation.RequestNewCitationActivity;
import pe.telbevio.modules.messages.FilterMessageActivity;

import app.core3.BaseActivity;
import app.helper.AppHelper;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    public final int mode;
    public final BaseActivity target;
    public final SimpleDateFormat format;

    public DateSetListener(BaseActivity target, SimpleDateFormat format, int mode)
    {
        this.mode=mode;
        this.target = target;
        this.format=format;
    }
    @Override
    public final void onDateSet(DatePicker view, int year, int mon, int day)
    {
        SimpleDateFormat sdf=this.format;
        switch (this.mode)
        {
            case 0:
            {
                FilterMessageActivity activity=(FilterMessageActivity)this.target;
                // The start is stored as the first millisecond of the picked day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, mon, day, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // show the selected start date
                activity.binding.startDateText.setText(sdf.format(calendar.getTime().getTime()));
                activity.dateStart =calendar.getTime().getTime();
                break;
            }
            case 1:
            {
                FilterMessageActivity activity=(FilterMessageActivity)this.target;
                Calendar calendar = Calendar.getInstance();
                // The end is set to 23:59:59.999 so a range whose start and end fall on one day
                // covers all of it: picking the same day for both gives a start at 00:00:00.000
                // and an end one millisecond before the next midnight.
                calendar.set(year, mon, day, 23, 59, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                // show the selected end date
                activity.dateEnd =calendar.getTime().getTime();
                // format gets a long here, which DateFormat accepts as a Number of epoch
                // milliseconds.
                activity.binding.endDateText.setText(sdf.format(activity.dateEnd));
                break;
            }
            default:
            {
                RequestNewCitationActivity activity=(RequestNewCitationActivity)this.target;
                Calendar calendar = Calendar.getInstance();
                activity.year=year;
                activity.month=mon;
                activity.day=day;
                // set(year, month, day) keeps the hour, minute and second of the moment
                // getInstance was called, so dateMillis carries the current time of day.
                calendar.set(activity.year, activity.month, activity.day);
                activity.dateMillis=calendar.getTime().getTime();
                activity.binding.dateView.setText(AppHelper.toTitleCase(sdf.format(activity.dateMillis)));
            }
        }
    }
}
