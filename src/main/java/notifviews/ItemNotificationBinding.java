/*
 * Groups the views of one notification row, so a holder can fill them through public fields: card,
 * category, company, subject, time, content container and a date split into day, month and year.
 */
package notifviews;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** Views of a notification row. */
public class ItemNotificationBinding {
    public CardView cvNotification;
    public TextView tvCategory;
    public TextView tvCompany;
    public TextView tvDay;
    public TextView tvMonth;
    public LinearLayout llContent;
    public TextView tvSubject;
    public TextView tvTime;
    public TextView tvYear;

    /**
     * Eight arguments are TextViews or similar, so swapping two still compiles but sends text to
     * the wrong view.
     */
    public ItemNotificationBinding(CardView cvNotification, TextView tvCategory, TextView tvCompany, TextView tvDay, TextView tvMonth, LinearLayout llContent, TextView tvSubject, TextView tvTime, TextView tvYear) {
        this.cvNotification = cvNotification;
        this.tvCategory = tvCategory;
        this.tvCompany = tvCompany;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.llContent = llContent;
        this.tvSubject = tvSubject;
        this.tvTime = tvTime;
        this.tvYear = tvYear;
    }
}
