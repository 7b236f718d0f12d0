/*
 * Routes taps on a _CDAssistanceActivity screen by action. Action 0 shares the behavior
 * description and action 1 adds the behavior record as a calendar event. Every other action ends
 * the screen through finishWithPosition with a fixed position number. Action 1 stores the event
 * values in the activity's pendingValues before it checks permissions, so they stay on the
 * activity while permissions are requested.
 */
package app.assistance.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.view.View;

import app.helper.AppHelper;

import java.util.Calendar;
import java.util.Date;

import pe.telbevio.modules.assistance.assistanceFamAlu._CDAssistanceActivity;

public final class CalendarClickListener implements View.OnClickListener
{

    /**
     * Picks the branch in onClick, set once by whoever creates the listener.
     */
    public final int action;
    public final _CDAssistanceActivity activity;



    public CalendarClickListener(_CDAssistanceActivity activity, int i)
    {
        action = i;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view)
    {
        // Maps action to position: 2 gives 0, 4 gives 1, 5 gives 2, 3 gives 3, 7 gives 4 and 6
        // gives 6, and any other value gives 5.
        switch (action)
        {

            default:
                activity.finishWithPosition(5);
                break;

            case 0:
                // A null description is shared as an empty string.
                AppHelper.shareText(activity, activity.behavior.getDes() == null ? "" : activity.behavior.getDes());
                break;

            case 1:
                // Adds the behavior record as a calendar event, asking for calendar permissions first if needed
                Calendar beginTime = Calendar.getInstance();
                Calendar endTime = Calendar.getInstance();
                // If parsing fails or returns null, setTime throws, the exception is caught, and
                // both times stay at the current moment.
                try
                {
                    Date formatedDate = AppHelper.parseFlexibleDate(activity.behavior.getFecCr());
                    beginTime.setTime(formatedDate);
                    endTime.setTime(formatedDate);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                // Start and end use the same date, so the event has zero length.
                long startMillis = beginTime.getTimeInMillis();
                long endMillis = endTime.getTimeInMillis();
                // The keys are the standard Android calendar event column names.
                activity.pendingValues = new ContentValues();
                activity.pendingValues.put("dtstart", Long.valueOf(startMillis));
                activity.pendingValues.put("dtend", Long.valueOf(endMillis));
                activity.pendingValues.put("title", activity.behavior.getAmo());
                activity.pendingValues.put("description", activity.behavior.getObs());
                activity.pendingValues.put("calendar_id", Integer.valueOf(4));
                activity.pendingValues.put("eventTimezone", "America/Lima");
                // Both calendar permissions are required; if either is missing, both are requested
                // with code 120 and the event is not added during this tap.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                {
                    int REQUEST_CODE = 120;
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[] {
                            "android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"
                    }, REQUEST_CODE);
                } else
                {
                    AppHelper.addCalendarReminder(activity, activity.pendingValues);
                }
                break;

            case 2:
                activity.finishWithPosition(0);
                break;

            case 3:
                activity.finishWithPosition(3);
                break;

            case 4:
                activity.finishWithPosition(1);
                break;

            case 5:
                activity.finishWithPosition(2);
                break;

            case 6:
                activity.finishWithPosition(6);
                break;

            case 7:
                activity.finishWithPosition(4);
                break;
        }
    }

}
