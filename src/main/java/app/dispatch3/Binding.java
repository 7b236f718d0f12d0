/*
 * Holds the views of four unrelated layouts in one class. Each of the four constructors fills only
 * its own layout's fields and leaves the others null, so a caller may read only the fields its
 * constructor set. The triage layout's labels, image and cards can also be read through getters
 * named after layout ids. The filter constructor copies its dates, switches and text into
 * role-named fields as well, and getRoot reads the shared root field.
 */
package app.dispatch3;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The view holder of the triage detail, the message filter and the descriptive-conclusion editor.
 */
public class Binding {

    /**
     * Set only by the triage constructor. The other three constructors put their root view in root
     * instead.
     */
    public RelativeLayout rootLayout;
    public CardView actionCard;
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;
    public ImageView photo;
    public ImageView schoolIcon;
    public TextView fifthLabel;
    public TextView sixthLabel;
    public CardView emptyCard;
    public CardView contentCard;
    /**
     * Set by the first three constructors. The last-register constructor never assigns it, so it
     * stays null there.
     */
    public Toolbar toolbar;
    /**
     * Declared as View so that the LinearLayout, CoordinatorLayout and CardView roots of three
     * different constructors can share this one field.
     */
    public View root;
    /**
     * From here to t2 are the filter screen's views under their short names, set only by the
     * second constructor.
     */
    public CardView b1;
    public CardView b2;
    public TextView d2;
    public TextView d1;
    public CardView f1;
    public CardView f2;
    public FrameLayout l2;
    public LinearLayout l7;
    public SwitchCompat sw1;
    public SwitchCompat sw2;
    public EditText t1;
    public TextView t2;
    /**
     * From here to textYear are the conclusion editor's views, set only by the third constructor.
     */
    public CardView cardCompetence;
    public CardView cardAction;
    public TextView textCompetence;
    public TextView textGrade;
    public ImageView iconCompetence;
    public ImageView iconAction;
    public TextView textCourse;
    public TextView textTitle;
    public TextView textPeriod;
    public ShimmerRecyclerView recyclerStudents;
    public TextView textYear;

    /** The views of TriageAdmDetails. */
    public Binding(RelativeLayout rootLayout, CardView actionCard, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, ImageView photo, ImageView schoolIcon, TextView fifthLabel, TextView sixthLabel, CardView emptyCard, CardView contentCard, Toolbar toolbar) {
        // Fills the triage fields and the shared toolbar. None of the other screens' fields are
        // touched.
        this.rootLayout = rootLayout;
        this.actionCard = actionCard;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.photo = photo;
        this.schoolIcon = schoolIcon;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.emptyCard = emptyCard;
        this.contentCard = contentCard;
        this.toolbar = toolbar;
    }

    /** The views of FilterMessageActivity. */
    public Binding(LinearLayout root, CardView b1, CardView b2, TextView d2, TextView d1, CardView f1, CardView f2, FrameLayout l2, LinearLayout l7, SwitchCompat sw1, SwitchCompat sw2, EditText t1, TextView t2, Toolbar toolbar) {
        this.root = root;
        this.b1 = b1;
        this.b2 = b2;
        this.d2 = d2;
        this.d1 = d1;
        this.f1 = f1;
        this.f2 = f2;
        this.l2 = l2;
        this.l7 = l7;
        this.sw1 = sw1;
        this.sw2 = sw2;
        this.t1 = t1;
        this.t2 = t2;
        this.toolbar = toolbar;
        // The message filter's listeners read these under their roles.
        this.startDateText = d1;
        this.endDateText = d2;
        this.firstFilterSwitch = sw1;
        this.secondFilterSwitch = sw2;
        this.filterInput = t1;
    }

    /** The message filter's start and end dates, its two switches and its text (FilterMessageActivity). */
    public TextView startDateText;
    public TextView endDateText;
    public SwitchCompat firstFilterSwitch;
    public SwitchCompat secondFilterSwitch;
    public EditText filterInput;

    /** The views of NoteRegisterConDesEditView. */
    public Binding(CoordinatorLayout root, CardView cardCompetence, CardView cardAction, TextView textCompetence, TextView textGrade, ImageView iconCompetence, ImageView iconAction, TextView textCourse, TextView textTitle, TextView textPeriod, ShimmerRecyclerView recyclerStudents, Toolbar toolbar, TextView textYear) {
        this.root = root;
        this.cardCompetence = cardCompetence;
        this.cardAction = cardAction;
        this.textCompetence = textCompetence;
        this.textGrade = textGrade;
        this.iconCompetence = iconCompetence;
        this.iconAction = iconAction;
        this.textCourse = textCourse;
        this.textTitle = textTitle;
        this.textPeriod = textPeriod;
        this.recyclerStudents = recyclerStudents;
        this.toolbar = toolbar;
        this.textYear = textYear;
    }

    /** TriageAdmDetails' views under their layout names (ids tv_attended_by, tv_date, tv_grade, tv_severity, reason_text, tv_student_name, img_loading, card_empty, card_content, card_actions). */
    public TextView getTvAttendedBy() { return firstLabel; }
    public TextView getTvDate() { return secondLabel; }
    public TextView getTvGrade() { return thirdLabel; }
    public TextView getTvSeverity() { return fourthLabel; }
    public TextView getTvReason() { return fifthLabel; }
    public TextView getTvStudent() { return sixthLabel; }
    public ImageView getImgLoading() { return photo; }
    public CardView getCardNoTriage() { return emptyCard; }
    public CardView getCardTriage() { return contentCard; }
    public CardView getCardActions() { return actionCard; }

    /* The last-register card of the attendance register screen (app.attendance.AttendanceFragment). */
    public TextView nameText;
    public TextView codeText;
    public TextView temperatureText;
    public LinearLayout temperatureLayout;
    public TextView detailText;
    public TextView dateText;
    public TextView countText;
    public TextView typeText;
    /**
     * Typed as plain View, so any clickable view from the last-register card fits. The four
     * buttons are only stored here and get no listeners.
     */
    public View navigateButton;
    public View primaryButton;
    public View secondaryButton;
    public View tertiaryButton;

    /** The last-register card: who was registered last, when, how many registers wait, and its buttons (scan, send, delete, list). */
    public Binding(CardView root, TextView nameText, TextView codeText, TextView temperatureText, LinearLayout temperatureLayout, TextView detailText, TextView dateText, TextView countText, TextView typeText, View navigateButton, View primaryButton, View secondaryButton, View tertiaryButton) {
        // For this constructor the card itself is the root, so getRoot returns the whole
        // last-register card.
        this.root = root;
        this.nameText = nameText;
        this.codeText = codeText;
        this.temperatureText = temperatureText;
        this.temperatureLayout = temperatureLayout;
        this.detailText = detailText;
        this.dateText = dateText;
        this.countText = countText;
        this.typeText = typeText;
        this.navigateButton = navigateButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    /** The bound layout's root view. */
    public View getRoot() {
        // Returns the root view as the constructor that built this instance stored it, widened to
        // View.
        return root;
    }

}
