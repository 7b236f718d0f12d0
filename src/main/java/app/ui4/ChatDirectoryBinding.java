package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The view holder of the course attendance screen, the chat directory and the transport map sheet.
 */
public class ChatDirectoryBinding {

    public View root;
    public CardView calendarCard;

    /** The date card (mainCard) of the course attendance screen; calendarCard is its save card. */
    public CardView getDateCard() {
        return mainCard;
    }
    public CardView mainCard;
    public RecyclerView recyclerView;
    public LinearLayout toggleButton;
    public TextView dateText;
    public TextView titleText;
    public ImageView schoolIcon;
    public SearchView searchView;
    public Toolbar toolbar;
    public TextView codePerson;
    public TextView bottomSheetTitleText;
    public TextView chatWithAlumniCountTextView;
    public CardView sendButton;
    /** CourseAttendanceFragment's root and content (the same views as root and toggleButton). */
    public View rootLayout;
    public LinearLayout contentLayout;

    /** The views of CourseAttendanceFragment. */
    public ChatDirectoryBinding(CoordinatorLayout root, CardView calendarCard, CardView mainCard, RecyclerView recyclerView, LinearLayout toggleButton, TextView dateText) {
        this.root = root;
        this.calendarCard = calendarCard;
        this.mainCard = mainCard;
        this.recyclerView = recyclerView;
        this.toggleButton = toggleButton;
        this.dateText = dateText;
        this.rootLayout = root;
        this.contentLayout = toggleButton;
    }

    /** The views of Directory. */
    /** The chat directory's list (the same view as recyclerView, for its observers). */
    public ShimmerRecyclerView recycler;

    public ChatDirectoryBinding(RelativeLayout root, TextView titleText, ShimmerRecyclerView recyclerView, ImageView schoolIcon, SearchView searchView, Toolbar toolbar) {
        this.recycler = recyclerView;
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.schoolIcon = schoolIcon;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    /** The views of MapMobility. */
    public ChatDirectoryBinding(RelativeLayout root, TextView codePerson, TextView bottomSheetTitleText, TextView chatWithAlumniCountTextView, Toolbar toolbar, CardView sendButton) {
        this.root = root;
        this.codePerson = codePerson;
        this.bottomSheetTitleText = bottomSheetTitleText;
        this.chatWithAlumniCountTextView = chatWithAlumniCountTextView;
        this.toolbar = toolbar;
        this.sendButton = sendButton;
    }

    // A temperature reading row (MixedItemAdapter mode 2): the reading, its date and time, and the
    // child it belongs to (shown only when the reading is a child's).
    public TextView timeText;
    public TextView lastNameText;
    public TextView nameText;
    public LinearLayout childLayout;
    public TextView temperatureText;

    public ChatDirectoryBinding(CardView root, TextView dateText, TextView timeText, TextView lastNameText,
                                TextView nameText, LinearLayout childLayout, TextView temperatureText) {
        this.root = root;
        this.dateText = dateText;
        this.timeText = timeText;
        this.lastNameText = lastNameText;
        this.nameText = nameText;
        this.childLayout = childLayout;
        this.temperatureText = temperatureText;
    }

    /**
     * As a component container (app.serial.Serializer.create): the components kept under each type
     * key (app.serial.TypeKeyFactory); setOf gives those of one key, none when nothing is kept there.
     */
    public final java.util.Map<Object, java.util.Set<Object>> components = new java.util.HashMap<>();

    public java.util.Set<Object> setOf(Object key) {
        java.util.Set<Object> set = components.get(key);
        return set != null ? set : java.util.Collections.emptySet();
    }
}
