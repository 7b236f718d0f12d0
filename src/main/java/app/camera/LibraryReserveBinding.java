package app.camera;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.github.mikephil.charting.charts.LineChart;
import java.util.Iterator;

/**
 * The view holder of the student courses screen, the thermometer analytics and the password reset.
 */
public class LibraryReserveBinding {

    public View root;
    public View recycler;
    public Object periodText;
    public CardView nextCard;
    public CardView previousCard;
    public CardView indexCard;
    public TextView titleText;
    public LineChart chart;
    public ImageView logoView;
    public TextView labelView;
    /** CVThermostatAnalytics: the maximum-temperature text (the same view as labelView). */
    public TextView temperatureText;
    public Toolbar toolbar;
    public CardView cardView;
    public ImageView firstImageView;
    public ImageView secondImageView;
    public EditText firstEditText;
    public EditText secondEditText;
    /** The recover screen's fields under the names its listeners use: the new and old password and their show/hide icons. */
    public EditText passwordNew;
    public EditText passwordOld;
    public ImageView toggleNew;
    public ImageView toggleOld;

    /** A publication row of a course's class page: its date, attachment mark, type tag and title. */
    public TextView dateText;
    public ImageView attachmentIcon;
    public de.hdodenhof.circleimageview.CircleImageView tagImage;
    public CardView tagCard;

    public LibraryReserveBinding(CardView root, TextView dateText, ImageView attachmentIcon, de.hdodenhof.circleimageview.CircleImageView tagImage, CardView tagCard, TextView titleText) {
        this.root = root;
        this.dateText = dateText;
        this.attachmentIcon = attachmentIcon;
        this.tagImage = tagImage;
        this.tagCard = tagCard;
        this.titleText = titleText;
    }

    /** The views of CoursesFragment. */
    public LibraryReserveBinding(NestedScrollView root, androidx.recyclerview.widget.RecyclerView recycler, TextView periodText, CardView nextCard, CardView previousCard, CardView indexCard) {
        this.root = root;
        this.recycler = recycler;
        this.periodText = periodText;
        // The same text is the group's title (grade and section) that the section check writes (TaskCallback mode 0).
        this.titleText = periodText;
        this.nextCard = nextCard;
        this.previousCard = previousCard;
        this.indexCard = indexCard;
    }

    /** The views of CVThermostatAnalytics. */
    public LibraryReserveBinding(RelativeLayout root, TextView titleText, LineChart chart, ImageView logoView, TextView labelView, Toolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.chart = chart;
        this.logoView = logoView;
        this.labelView = labelView;
        this.toolbar = toolbar;
        this.temperatureText = labelView;
    }

    /** The views of RecoverPasswordNextLogInActivity. */
    public LibraryReserveBinding(RelativeLayout root, CardView cardView, ImageView firstImageView, ImageView secondImageView, EditText firstEditText, EditText secondEditText) {
        this.root = root;
        this.cardView = cardView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.toggleNew = firstImageView;
        this.toggleOld = secondImageView;
        this.passwordNew = firstEditText;
        this.passwordOld = secondEditText;
    }


    /** Reserve screen: the dictation card, the save card and the observation input (also kept as input). */
    public CardView firstCard;
    public CardView secondCard;
    public EditText observation;
    public EditText input;

    private LibraryReserveBinding(View root, Toolbar toolbar, TextView titleText, EditText observation,
            CardView firstCard, CardView secondCard) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.observation = observation;
        this.input = observation;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    /** Inflates the library reserve screen (not attached). */
    public static LibraryReserveBinding inflate(android.view.LayoutInflater inflater) {
        View view = inflater.inflate(pe.telbevio.R.layout.activity_library_reserve, null, false);
        return new LibraryReserveBinding(view,
                view.findViewById(pe.telbevio.R.id.library_reserve_toolbar),
                view.findViewById(pe.telbevio.R.id.library_reserve_title),
                view.findViewById(pe.telbevio.R.id.library_reserve_observation),
                view.findViewById(pe.telbevio.R.id.library_reserve_dictate),
                view.findViewById(pe.telbevio.R.id.library_reserve_save));
    }
}
