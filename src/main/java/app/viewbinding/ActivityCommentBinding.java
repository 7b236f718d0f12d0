package app.viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * The views of the report card screen (ReportCardFragment): the courses' grades, the school years
 * (periodsList), the downloadable report cards, the averages' charts and the period arrows.
 */
public final class ActivityCommentBinding {
    public final NestedScrollView rootView;
    /** The same view as rootView. */
    public final NestedScrollView root;
    public final RecyclerView coursesList;
    public final CardView infoCard;
    public final RecyclerView periodsList;
    public final RecyclerView downloadsList;
    public final BarChart barChart;
    public final RadarChart radarChart;
    public final LinearLayout contentLayout;
    public final CardView nextPeriodCard;
    public final LinearLayout messageLayout;
    public final CardView previousPeriodCard;
    public final TextView titleText;
    /** The same text, as the period arrows write the period's name into it. */
    public final TextView periodText;

    public ActivityCommentBinding(NestedScrollView rootView, RecyclerView coursesList, CardView infoCard,
                                  RecyclerView periodsList, RecyclerView downloadsList, BarChart barChart,
                                  RadarChart radarChart, LinearLayout contentLayout, CardView nextPeriodCard,
                                  LinearLayout messageLayout, CardView previousPeriodCard, TextView titleText) {
        this.rootView = rootView;
        this.root = rootView;
        this.coursesList = coursesList;
        this.infoCard = infoCard;
        this.periodsList = periodsList;
        this.downloadsList = downloadsList;
        this.barChart = barChart;
        this.radarChart = radarChart;
        this.contentLayout = contentLayout;
        this.nextPeriodCard = nextPeriodCard;
        this.messageLayout = messageLayout;
        this.previousPeriodCard = previousPeriodCard;
        this.titleText = titleText;
        this.periodText = titleText;
    }
}
