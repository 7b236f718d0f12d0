/*
 * Holds the attendance screen's views as final references set once by the constructor, which
 * checks none of them for null; root and scrollView name one shared view object, and so do
 * cardPrevious and anuPerCard.
 */
package ui;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.yume.calendar.MaterialCalendarView;

/**
 * Views of the attendance screen: the permission (prior notice) card, the by-course / by-day
 * switch cards, the month calendar, the counters and colour cards of the legend (attendance,
 * justified / unjustified late, justified / unjustified absence, permission), the child picker
 * and the title.
 */
public final class AttendanceBinding {
    public final NestedScrollView root;
    /** Same view as root. */
    public final NestedScrollView scrollView;
    public final CardView cardPrevious;
    /** Same view as cardPrevious: the card to request / cancel a permission. */
    public final CardView anuPerCard;
    public final CardView cardCourse;
    public final CardView cardDay;
    /**
     * calendarView is the only MaterialCalendarView field; the binding adds no listeners or state
     * of its own.
     */
    public final MaterialCalendarView calendarView;
    /**
     * These six count texts arrive as consecutive TextView parameters, so swapping two of them at
     * the call site still compiles.
     */
    public final TextView asiCountText;
    public final TextView injustifiedCountText;
    public final TextView justifiedCountText;
    public final TextView tarInJusText;
    public final TextView tarJusText;
    public final TextView prCountText;
    public final CardView cardChildren;
    /**
     * attendanceCard through permisoCard are six CardViews passed in a row, with the same risk of
     * a silent swap.
     */
    public final CardView attendanceCard;
    public final CardView justifiedLateCard;
    public final CardView injustifiedLateCard;
    public final CardView justifiedAbsenceCard;
    public final CardView injustifiedAbsenceCard;
    public final CardView permisoCard;
    public final AppCompatSpinner childSpinner;
    /**
     * titleText is the seventh TextView parameter and comes last in the list, after the spinner.
     */
    public final TextView titleText;

    /**
     * Takes 20 views for 22 fields; scrollView and anuPerCard have no parameters of their own and
     * are filled from root and cardPrevious.
     */
    public AttendanceBinding(NestedScrollView root, CardView cardPrevious, CardView cardCourse, CardView cardDay,
                             MaterialCalendarView calendarView, TextView asiCountText, TextView injustifiedCountText,
                             TextView justifiedCountText, TextView tarInJusText, TextView tarJusText,
                             TextView prCountText, CardView cardChildren, CardView attendanceCard,
                             CardView justifiedLateCard, CardView injustifiedLateCard, CardView justifiedAbsenceCard,
                             CardView injustifiedAbsenceCard, CardView permisoCard, AppCompatSpinner childSpinner,
                             TextView titleText) {
        this.root = root;
        // Copying root instead of taking a separate view keeps scrollView from ever pointing at a
        // different object.
        this.scrollView = root;
        this.cardPrevious = cardPrevious;
        // Likewise, anuPerCard is cardPrevious itself, so a listener or visibility change made
        // through either name affects the one card.
        this.anuPerCard = cardPrevious;
        this.cardCourse = cardCourse;
        this.cardDay = cardDay;
        this.calendarView = calendarView;
        this.asiCountText = asiCountText;
        this.injustifiedCountText = injustifiedCountText;
        this.justifiedCountText = justifiedCountText;
        this.tarInJusText = tarInJusText;
        this.tarJusText = tarJusText;
        this.prCountText = prCountText;
        this.cardChildren = cardChildren;
        this.attendanceCard = attendanceCard;
        this.justifiedLateCard = justifiedLateCard;
        this.injustifiedLateCard = injustifiedLateCard;
        this.justifiedAbsenceCard = justifiedAbsenceCard;
        this.injustifiedAbsenceCard = injustifiedAbsenceCard;
        this.permisoCard = permisoCard;
        this.childSpinner = childSpinner;
        this.titleText = titleText;
    }
}
