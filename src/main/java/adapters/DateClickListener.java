/*
 * Opens a DatePickerDialog for the message filter screen, seeded with the year, month and day read
 * from the shared Calendar at click time. mode 0 attaches a DateSetListener that stores a range
 * start, any other mode one that stores a range end, both writing into the same
 * FilterMessageActivity.
 */
package adapters;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pe.telbevio.modules.messages.FilterMessageActivity;

public final class DateClickListener implements View.OnClickListener
{
    public final int mode;
    public final FilterMessageActivity activity;
    public final SimpleDateFormat format;
    public final Calendar calendar;

    public DateClickListener(FilterMessageActivity activity, SimpleDateFormat format, Calendar calendar, int mode)
    {
        this.mode=mode;
        this.activity=activity;
        this.format=format;
        this.calendar=calendar;
    }
    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
            {
                // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so
                // the value passes through unchanged.
                int year = calendar.get(Calendar.YEAR);
                int monthOfYear =calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity,2132017890,
                        new DateSetListener(activity, this.format,0), year, monthOfYear, dayOfMonth);
                datePickerDialog.show();
                break;
            }
            default:
            {
                // Same as mode 0 apart from the DateSetListener mode.
                int year = calendar.get(Calendar.YEAR);
                int monthOfYear =calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity,2132017890,
                        new DateSetListener(this.activity, this.format,1), year, monthOfYear, dayOfMonth);
                datePickerDialog.show();
            }
        }
    }
}
