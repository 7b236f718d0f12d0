/*
 * One holder shared by several screens: each constructor fills only the fields its own screen uses
 * and leaves the rest null, so a screen must read only its own set. Two static factories inflate a
 * layout and look views up by id; the other constructors take views the caller has already found.
 * Several fields are second names for the same view object, set in the constructors.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The view holder of the manual attendance course list and the new-appointment request screens.
 */
public class ActivityManualBinding {

    /**
     * Typed as ViewGroup so it can hold both the RelativeLayout roots and the librarian screen's
     * ConstraintLayout.
     */
    public ViewGroup root;
    public TextView subtitle;
    public ShimmerRecyclerView gradeList;
    public LinearLayout contentLayout;
    public ShimmerRecyclerView studentList;
    public ImageView loadingImage;
    public ImageView schoolIcon;
    public SearchView searchView;
    public TextView titleText;
    /**
     * Set by every constructor, so it is the one field each screen can rely on.
     */
    public Toolbar toolbar;
    /**
     * The citation constructor fills this field and leaves root null; the other constructors do
     * the reverse.
     */
    public RelativeLayout rootView;
    public TextView date;
    public CardView cardDateSelect;
    public TextView timeSelect;
    public CardView cardTimeSelect;
    public ImageView dateIcon;
    public ImageView timeIcon;
    public TextView tvTitlePage;
    public ImageView image;

    /** The views of ListGradeSectionAssistanceManual. */
    public ActivityManualBinding(RelativeLayout root, TextView subtitle, ShimmerRecyclerView gradeList, LinearLayout contentLayout, ShimmerRecyclerView studentList, ImageView loadingImage, ImageView schoolIcon, SearchView searchView, TextView titleText, Toolbar toolbar) {
        // Fills only the grade-list fields; the date, time, group and librarian fields stay null.
        this.root = root;
        this.subtitle = subtitle;
        this.gradeList = gradeList;
        this.contentLayout = contentLayout;
        this.studentList = studentList;
        this.loadingImage = loadingImage;
        this.schoolIcon = schoolIcon;
        this.searchView = searchView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** The views of RequestNewCitationActivity. */
    public ActivityManualBinding(RelativeLayout rootView, TextView date, CardView cardDateSelect, TextView timeSelect, CardView cardTimeSelect, ImageView dateIcon, ImageView timeIcon, TextView tvTitlePage, ImageView image, Toolbar toolbar) {
        this.rootView = rootView;
        this.date = date;
        this.cardDateSelect = cardDateSelect;
        this.timeSelect = timeSelect;
        this.cardTimeSelect = cardTimeSelect;
        this.dateIcon = dateIcon;
        this.timeIcon = timeIcon;
        this.tvTitlePage = tvTitlePage;
        this.image = image;
        this.toolbar = toolbar;
        // The same object as date, so text set through either name shows in the one view.
        this.dateView = date;
    }

    /** The citation request's date text (the same view as date), as the date listener reads it. */
    public TextView dateView;

    /**
     * These fields are filled only by the eight-parameter AddEventMyCalendar constructor.
     */
    public TextView dateText;
    public TextView headerTitle;
    public TextView headerSubtitle;
    public CardView cardDate;
    public TextView timeText;
    public CardView cardTime;
    /** AddEventMyCalendar's event description field (its name field is title). */
    public android.widget.EditText description;

    /** The views of AddEventMyCalendar. */
    public ActivityManualBinding(RelativeLayout root, Toolbar toolbar, TextView headerTitle, TextView headerSubtitle, CardView cardDate, TextView dateText, CardView cardTime, TextView timeText) {
        // Leaves title, description and saveButton null; inflate sets them afterwards because this
        // constructor takes no parameters for them.
        this.root = root;
        this.toolbar = toolbar;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.cardDate = cardDate;
        this.dateText = dateText;
        this.cardTime = cardTime;
        this.timeText = timeText;
    }

    /** AddEventMyCalendar's save button. */
    public android.view.View saveButton;

    /** Inflates AddEventMyCalendar's screen (activity_add_event_my_calendar). */
    public static ActivityManualBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's top view to be a RelativeLayout; the null parent and
        // attachToRoot false leave the view detached for the caller to attach.
        RelativeLayout root = (RelativeLayout) inflater.inflate(pe.telbevio.R.layout.activity_add_event_my_calendar, null, false);
        // The constructor runs first, and only then are the three extra fields looked up on the
        // same root.
        ActivityManualBinding binding = inflateViews(root);
        // title is the field declared with the group views; here it holds the event's name view.
        binding.title = root.findViewById(pe.telbevio.R.id.event_title);
        binding.description = root.findViewById(pe.telbevio.R.id.event_description);
        binding.saveButton = root.findViewById(pe.telbevio.R.id.event_save);
        return binding;
    }

    /**
     * The eight arguments select the AddEventMyCalendar constructor, the only one taking eight,
     * and findViewById's generic return takes each parameter's type.
     */
    private static ActivityManualBinding inflateViews(RelativeLayout root) {
        return new ActivityManualBinding(root,
                root.findViewById(pe.telbevio.R.id.toolbar),
                root.findViewById(pe.telbevio.R.id.header_title),
                root.findViewById(pe.telbevio.R.id.header_subtitle),
                root.findViewById(pe.telbevio.R.id.card_date),
                root.findViewById(pe.telbevio.R.id.date_text),
                root.findViewById(pe.telbevio.R.id.card_time),
                root.findViewById(pe.telbevio.R.id.time_text));
    }

    // The views of GroupChat (a chat group's create/info screen). The group's click listener reads
    // the edit layout, info layout, name field, name text and title under other names.
    public CardView groupCard;
    /**
     * fabPrimary, fabSecondary and the other group fields are set only by the eleven-parameter
     * constructor.
     */
    public com.google.android.material.floatingactionbutton.FloatingActionButton fabPrimary;
    public TextView detailText;
    public ShimmerRecyclerView memberRecycler;
    public com.google.android.material.floatingactionbutton.FloatingActionButton fabSecondary;
    public android.widget.EditText inputText;
    public LinearLayout infoLayout;
    public LinearLayout createLayout;
    public LinearLayout editContainer;
    public LinearLayout infoContainer;
    public android.widget.EditText nameInput;
    public TextView nameText;
    public TextView title;

    /**
     * Two TextView and two LinearLayout parameters sit close together, so swapping same-typed
     * arguments still compiles but binds the wrong views.
     */
    public ActivityManualBinding(RelativeLayout root, CardView groupCard,
            com.google.android.material.floatingactionbutton.FloatingActionButton fabPrimary, TextView detailText,
            TextView titleText, ShimmerRecyclerView memberRecycler,
            com.google.android.material.floatingactionbutton.FloatingActionButton fabSecondary,
            android.widget.EditText inputText, LinearLayout infoLayout, LinearLayout createLayout, Toolbar toolbar) {
        this.root = root;
        this.groupCard = groupCard;
        this.fabPrimary = fabPrimary;
        this.detailText = detailText;
        this.titleText = titleText;
        this.memberRecycler = memberRecycler;
        this.fabSecondary = fabSecondary;
        this.inputText = inputText;
        this.infoLayout = infoLayout;
        this.createLayout = createLayout;
        this.toolbar = toolbar;
        // Each alias below is the same object as its source parameter, so hiding editContainer
        // also hides createLayout.
        this.editContainer = createLayout;
        this.infoContainer = infoLayout;
        this.nameInput = inputText;
        this.nameText = detailText;
        this.title = titleText;
    }

    // The views of LibrarianDetails (a loan's books: return dates, sanctions and charges).
    public CardView saveCard;
    /**
     * Set only by the librarian constructor; null on every other screen.
     */
    public CardView printCard;

    /**
     * Private, so it is reached only through inflateLibrarianDetails; its ConstraintLayout root is
     * the reason root is declared as a ViewGroup.
     */
    private ActivityManualBinding(ConstraintLayout root, Toolbar toolbar, TextView titleText, TextView subtitle,
            ShimmerRecyclerView studentList, CardView saveCard, CardView printCard) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.studentList = studentList;
        this.saveCard = saveCard;
        this.printCard = printCard;
    }

    /** Inflates LibrarianDetails' screen (activity_librarian_details). */
    public static ActivityManualBinding inflateLibrarianDetails(LayoutInflater inflater) {
        // The cast requires the librarian layout's top view to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(pe.telbevio.R.layout.activity_librarian_details, null, false);
        // The seven arguments select the private constructor, the only one taking seven.
        return new ActivityManualBinding(root,
                root.findViewById(pe.telbevio.R.id.librarian_details_toolbar),
                root.findViewById(pe.telbevio.R.id.librarian_details_title),
                root.findViewById(pe.telbevio.R.id.librarian_details_subtitle),
                root.findViewById(pe.telbevio.R.id.librarian_details_list),
                root.findViewById(pe.telbevio.R.id.librarian_details_save),
                root.findViewById(pe.telbevio.R.id.librarian_details_print));
    }
}
