package bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The views of three form screens, one constructor each (typed by that screen's views): the manual attendance
 * register (RegisterAssistanceManual), a new behaviour record (NewBehaviorActivity) and a new course
 * publication (CourseNewActivity). Each view stays in the field its screen reads; a screen that reads one view
 * under two names finds it in both.
 */
public final class ActivityManualBinding {

    public final RelativeLayout root;
    public final Toolbar toolbar;

    /* RegisterAssistanceManual */
    public CardView registerCard;
    public CardView actionCard;
    public RecyclerView recyclerView;
    public TextView gradeSectionText;
    public ImageView logoImage;
    public LinearLayout contentLayout;
    public TextView dateText;
    public TextView titleText;
    /** The attendance list again (recyclerView) and the register button again (registerCard). */
    public ShimmerRecyclerView recycler;
    public ShimmerRecyclerView list;
    public CardView cardView;
    /** The content layout again (messages are shown on it) and the root again. */
    public LinearLayout messageLayout;
    public RelativeLayout relativeLayout;
    /** The date label again (dateText). */
    public TextView dateLabel;

    /* NewBehaviorActivity */
    public CardView dictationButton;
    public ImageView dictationIcon;
    public EditText descriptionInput;
    public EditText observationInput;
    public EditText obsInput;
    public EditText valueInput;
    public EditText valInput;
    public EditText pointsInput;
    public EditText punInput;
    public CardView saveButton;
    public AppCompatSpinner typeSpinner;
    public AppCompatSpinner categorySpinner;
    /** The registering teacher's picker; the layout shows it in the type spinner. */
    public AppCompatSpinner teacherSpinner;

    /* CourseNewActivity */
    public CoordinatorLayout presentationFrame;
    public CoordinatorLayout startFrame;
    public ImageView iconView;
    public LinearLayout studentsLayout;
    public AppCompatSpinner spinner;
    public RelativeLayout innerLayout;
    public TextView titleView;
    public RecyclerView listView;

    /** The manual attendance register. */
    public ActivityManualBinding(RelativeLayout root, CardView registerCard, CardView actionCard,
                                 ShimmerRecyclerView recyclerView, TextView gradeSectionText, ImageView logoImage,
                                 LinearLayout contentLayout, TextView dateText, TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.registerCard = registerCard;
        this.actionCard = actionCard;
        this.recyclerView = recyclerView;
        this.recycler = recyclerView;
        this.list = recyclerView;
        this.cardView = registerCard;
        this.messageLayout = contentLayout;
        this.relativeLayout = root;
        this.dateLabel = dateText;
        this.gradeSectionText = gradeSectionText;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * A new (or edited) behaviour record: the dictation button, the observation (editDescription), value
     * (editDetail) and points (editNote) inputs, the save button and the type and category pickers.
     */
    public ActivityManualBinding(RelativeLayout root, CardView cardDictation, ImageView imageDictation,
                                 EditText editDescription, EditText editDetail, CardView cardSave,
                                 AppCompatSpinner spinnerType, Toolbar toolbar, AppCompatSpinner spinnerCategory,
                                 EditText editNote) {
        this.root = root;
        this.dictationButton = cardDictation;
        this.dictationIcon = imageDictation;
        this.descriptionInput = editDescription;
        this.observationInput = editDescription;
        this.obsInput = editDescription;
        this.valueInput = editDetail;
        this.valInput = editDetail;
        this.pointsInput = editNote;
        this.punInput = editNote;
        this.saveButton = cardSave;
        this.typeSpinner = spinnerType;
        this.categorySpinner = spinnerCategory;
        this.teacherSpinner = spinnerType;
        this.toolbar = toolbar;
    }

    /** A new course publication: its two panels, the recipients layout and picker, and the chosen list (also recyclerView). */
    public ActivityManualBinding(RelativeLayout root, CoordinatorLayout presentationFrame, CoordinatorLayout startFrame,
                                 ImageView iconView, LinearLayout contentLayout, AppCompatSpinner secondarySpinner,
                                 RelativeLayout innerLayout, TextView headTitleView, RecyclerView selectedList,
                                 Toolbar toolbar) {
        this.root = root;
        this.presentationFrame = presentationFrame;
        this.startFrame = startFrame;
        this.iconView = iconView;
        this.studentsLayout = contentLayout;
        this.contentLayout = contentLayout;
        this.spinner = secondarySpinner;
        this.innerLayout = innerLayout;
        this.titleView = headTitleView;
        this.listView = selectedList;
        this.recyclerView = selectedList;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
