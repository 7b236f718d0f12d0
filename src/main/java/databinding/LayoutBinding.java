/*
 * Keeps references to the views of the publication details content so screen code reaches them by
 * field rather than by lookup. The public constructor takes every view in field order. bind takes
 * another route: it builds an instance around one header view and leaves every other field null.
 * getRoot then returns whichever root exists, so code working from bind may touch only container
 * and getRoot.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import forms.AnswerFormBinding;
import pe.telbevio.tools.WebViewDef;
import widgets.CalendarBinding;

/**
 * The content part of the publication details screen (layout content_publication_details): author, dates,
 * type, title, recipients, tags, the description web view (with its full-screen layout for videos), files,
 * links, the task answers section, the answer form and the action cards. {@link #bind} wraps a plain
 * header view, of which only {@link #container} is used.
 */
public final class LayoutBinding {
    /**
     * Null in an instance made by bind; getRoot falls back to container in that case.
     */
    public final SwipeRefreshLayout rootLayout;
    /** Sends a notice to the students who have not answered the task. */
    public final CardView actionButton;
    public final TextView addCalendarText;
    public final RelativeLayout descriptionLayout;
    public final ConstraintLayout calendarLayout;
    public final TextView approvedText;
    /**
     * Nested binding of the answer form, so the form's own views are reached through it rather
     * than through this class.
     */
    public final AnswerFormBinding commentBinding;
    public final TextView authorText;
    public final TextView courseText;
    public final TextView extraText;
    /**
     * The only field bind sets: the header view itself, cast to ViewGroup.
     */
    public final ViewGroup container;
    public final CircleImageView avatar;
    public final TextView filesLabel;
    public final RelativeLayout fullscreenLayout;
    /** Adds the publication to the device calendar. */
    public final CardView addCalendarButton;
    public final TextView linksText;
    public final TextView publishedText;
    public final TextView recipientsText;
    public final TextView rejectedText;
    /** Shares the publication's text. */
    public final CardView commentsButton;
    /** Changes a task's deadline. */
    public final CardView rescheduleButton;
    /** Opens the students' answers to grade them. */
    public final CardView respondButton;
    public final TextView startDateText;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Nested binding, like commentBinding, so the calendar's inner views live in that object.
     */
    public final CalendarBinding calendarBinding;
    public final CardView typeCard;
    public final TextView studentRefText;
    public final FlexboxLayout tagsLayout;
    public final TextView timeAgoText;
    public final TextView titleText;
    public final RelativeLayout mainLayout;
    public final View overlayView;
    public final WebViewDef webView;
    public final TextView typeText;

    /**
     * Takes the views in the same order as the fields; since they are all final, an instance can
     * never be re-pointed at other views, so a new layout needs a new binding.
     */
    public LayoutBinding(SwipeRefreshLayout rootLayout, CardView actionButton, TextView addCalendarText,
                         RelativeLayout descriptionLayout, ConstraintLayout calendarLayout, TextView approvedText,
                         AnswerFormBinding commentBinding, TextView authorText, TextView courseText, TextView extraText,
                         ViewGroup container, CircleImageView avatar, TextView filesLabel, RelativeLayout fullscreenLayout,
                         CardView addCalendarButton, TextView linksText, TextView publishedText, TextView recipientsText,
                         TextView rejectedText, CardView commentsButton, CardView rescheduleButton, CardView respondButton,
                         TextView startDateText, SwipeRefreshLayout swipeRefresh, CalendarBinding calendarBinding,
                         CardView typeCard, TextView studentRefText, FlexboxLayout tagsLayout, TextView timeAgoText,
                         TextView titleText, RelativeLayout mainLayout, View overlayView, WebViewDef webView,
                         TextView typeText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.addCalendarText = addCalendarText;
        this.descriptionLayout = descriptionLayout;
        this.calendarLayout = calendarLayout;
        this.approvedText = approvedText;
        this.commentBinding = commentBinding;
        this.authorText = authorText;
        this.courseText = courseText;
        this.extraText = extraText;
        this.container = container;
        this.avatar = avatar;
        this.filesLabel = filesLabel;
        this.fullscreenLayout = fullscreenLayout;
        this.addCalendarButton = addCalendarButton;
        this.linksText = linksText;
        this.publishedText = publishedText;
        this.recipientsText = recipientsText;
        this.rejectedText = rejectedText;
        this.commentsButton = commentsButton;
        this.rescheduleButton = rescheduleButton;
        this.respondButton = respondButton;
        this.startDateText = startDateText;
        this.swipeRefresh = swipeRefresh;
        this.calendarBinding = calendarBinding;
        this.typeCard = typeCard;
        this.studentRefText = studentRefText;
        this.tagsLayout = tagsLayout;
        this.timeAgoText = timeAgoText;
        this.titleText = titleText;
        this.mainLayout = mainLayout;
        this.overlayView = overlayView;
        this.webView = webView;
        this.typeText = typeText;
    }

    /** Wraps a header view: its root is the container, every other view is absent. */
    private LayoutBinding(ViewGroup header) {
        // Position matters: header fills the eleventh slot, which is container's, and every other
        // argument is null. Adding or reordering a parameter of the full constructor would move
        // the header into a different field without any compile error.
        this(null, null, null, null, null, null, null, null, null, null, header, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Throws ClassCastException if header is not a ViewGroup; no child view is looked up, so the
     * result holds only the container.
     */
    public static LayoutBinding bind(View header) {
        return new LayoutBinding((ViewGroup) header);
    }

    /**
     * Example: for an instance from bind, rootLayout is null, so the header given to bind comes
     * back; an instance from the full constructor returns rootLayout, and container only if
     * rootLayout was null.
     */
    public View getRoot() {
        return rootLayout != null ? rootLayout : container;
    }
}
