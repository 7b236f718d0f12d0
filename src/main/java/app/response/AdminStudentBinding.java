/*
 * Holds references to the views of several unrelated screens and rows in one class, plus a pair of
 * plain objects for a cache write. Each constructor fills only the fields of its own screen and
 * leaves every other field null, so a caller should read only the fields its constructor set. The
 * constructors are told apart by their parameter types alone, several of them sharing a
 * RelativeLayout or LinearLayout root and seven parameters. A few fields are filled by more than
 * one constructor (root, titleText, toolbar, recyclerView, backButton), and two pairs of fields
 * point at the same view.
 */
package app.response;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.ui3.MainScreenBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The view holder of several screens: the parts-table step row, the clinical history tabs, the
 * course publications, the CAS projects, the CAS students admin, the academic files admin and the
 * workshop detail.
 */
public class AdminStudentBinding {

    /**
     * Set by every view constructor, with the LinearLayout, RelativeLayout or CoordinatorLayout of
     * that screen; only the updater/key constructor leaves it null.
     */
    public View root;
    /** A workshop group row (SectionItemHolder): its card and selection mark. */
    public CardView card;
    /**
     * Set only by the WorkshopDetails constructor.
     */
    public ImageView icon;
    public CardView filesCard;
    public TextView pasText;
    public FrameLayout stepFrame;
    public CardView stepCard;
    public TextView stepNumberText;
    public TextView infoStateText;
    /** HistoryFragment's three panels: the attentions list, the triages list and the QR scanner. */
    public app.ui3.ListBinding attentionBinding;
    public app.ui3.ListBinding triageBinding;
    public app.ui3.LoginCoordinator qrBinding;
    /** HistoryFragment's root (the same view as root). */
    public RelativeLayout rootLayout;
    public CardView attentionCard;
    public CardView triageCard;
    public CardView qrCard;
    public FloatingActionButton fabNewReg;
    public TextView periodText;
    /**
     * Typed as View so one field can take the ShimmerRecyclerView of the Cas and
     * AdminStudentActivity screens as well as the plain View of PublicationsFragment; a caller
     * needing list methods must cast it to what its own constructor stored.
     */
    public View recyclerView;
    public FloatingActionButton fabFilter;
    /**
     * backButton is set by both the PublicationsFragment and FilesPaMain constructors;
     * forwardButton only by the first.
     */
    public CardView forwardButton;
    public CardView backButton;
    public TextView nameText;
    public TextView titleText;
    public ImageView logoImage;
    public MainScreenBinding mainBinding;
    /**
     * Set by the Cas, AdminStudentActivity, FilesPaMain and WorkshopDetails constructors.
     */
    public Toolbar toolbar;
    public TextView subtitleText;
    public AppCompatSpinner sectionSpinner;
    /** The same view as sectionSpinner (AdminStudentActivity). */
    public AppCompatSpinner spinner;
    /**
     * Set only by the FilesPaMain constructor, together with swipeRefreshLayout and
     * standardMessageTextView.
     */
    public ShimmerRecyclerView scheduleRecyclerview;
    public SwipyRefreshLayout swipeRefreshLayout;
    public TextView standardMessageTextView;
    public TextView titleToolbar;
    /**
     * A plain RecyclerView for the WorkshopDetails groups, kept apart from that screen's shimmer
     * list.
     */
    public RecyclerView groupList;
    public ShimmerRecyclerView shimmer;

    /** The cache write a background task makes: its writer and key. */
    public Object updater;
    public Object key;

    /**
     * Fills only updater and key; every view field of an object built here stays null.
     */
    public AdminStudentBinding(Object updater, Object key) {
        this.updater = updater;
        this.key = key;
    }

    /** The views of ContentAdapter. */
    public AdminStudentBinding(LinearLayout root, CardView filesCard, TextView pasText, FrameLayout stepFrame, CardView stepCard, TextView stepNumberText, TextView infoStateText) {
        this.root = root;
        this.filesCard = filesCard;
        this.pasText = pasText;
        this.stepFrame = stepFrame;
        this.stepCard = stepCard;
        this.stepNumberText = stepNumberText;
        this.infoStateText = infoStateText;
    }

    /** The views of HistoryFragment. */
    public AdminStudentBinding(RelativeLayout root, app.ui3.ListBinding attentionBinding, app.ui3.ListBinding triageBinding, app.ui3.LoginCoordinator qrBinding, CardView attentionCard, CardView triageCard, CardView qrCard) {
        this.root = root;
        this.rootLayout = root;
        this.attentionBinding = attentionBinding;
        this.triageBinding = triageBinding;
        this.qrBinding = qrBinding;
        this.attentionCard = attentionCard;
        this.triageCard = triageCard;
        this.qrCard = qrCard;
    }

    /** A procedure (tramite) row of adapters.ContentAdapter: its cards, title, description, steps list and observations card. */
    public CardView firstCard;
    public CardView secondCard;
    public TextView titleView;
    public pe.telbevio.tools.WebViewDef webView;
    public ShimmerRecyclerView stepsList;
    public CardView obsCard;

    /** The views of a procedure (tramite) row of adapters.ContentAdapter. */
    public AdminStudentBinding(LinearLayout root, CardView firstCard, CardView secondCard, TextView titleView, pe.telbevio.tools.WebViewDef webView, ShimmerRecyclerView stepsList, CardView obsCard) {
        // Shares the LinearLayout root type with the ContentAdapter constructor; this overload is
        // picked when the second and third arguments are both CardViews and the fourth a TextView.
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleView = titleView;
        this.webView = webView;
        this.stepsList = stepsList;
        this.obsCard = obsCard;
    }

    /** The views of PublicationsFragment. */
    public AdminStudentBinding(CoordinatorLayout root, FloatingActionButton fabNewReg, TextView periodText, View recyclerView, FloatingActionButton fabFilter, CardView forwardButton, CardView backButton) {
        this.root = root;
        this.fabNewReg = fabNewReg;
        this.periodText = periodText;
        this.recyclerView = recyclerView;
        this.fabFilter = fabFilter;
        this.forwardButton = forwardButton;
        this.backButton = backButton;
    }

    /** The views of Cas. */
    public AdminStudentBinding(RelativeLayout root, TextView nameText, TextView titleText, ImageView logoImage, ShimmerRecyclerView recyclerView, MainScreenBinding mainBinding, Toolbar toolbar) {
        this.root = root;
        this.nameText = nameText;
        this.titleText = titleText;
        this.logoImage = logoImage;
        // The ShimmerRecyclerView goes into the View-typed recyclerView, so reading it back as a
        // list needs a cast.
        this.recyclerView = recyclerView;
        this.mainBinding = mainBinding;
        this.toolbar = toolbar;
    }

    /** The views of AdminStudentActivity. */
    public AdminStudentBinding(RelativeLayout root, TextView subtitleText, AppCompatSpinner sectionSpinner, TextView titleText, ImageView logoImage, ShimmerRecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.subtitleText = subtitleText;
        this.sectionSpinner = sectionSpinner;
        this.spinner = sectionSpinner;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** The views of FilesPaMain. */
    public AdminStudentBinding(RelativeLayout root, CardView backButton, ShimmerRecyclerView scheduleRecyclerview, SwipyRefreshLayout swipeRefreshLayout, TextView standardMessageTextView, TextView titleToolbar, Toolbar toolbar) {
        this.root = root;
        // The FilesPaMain back card; the same field carries PublicationsFragment's back button
        // under the other constructor.
        this.backButton = backButton;
        this.scheduleRecyclerview = scheduleRecyclerview;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.standardMessageTextView = standardMessageTextView;
        this.titleToolbar = titleToolbar;
        this.toolbar = toolbar;
    }

    /** The views of WorkshopDetails. */
    public AdminStudentBinding(RelativeLayout root, RecyclerView groupList, ImageView icon, TextView nameText, TextView titleText, Toolbar toolbar, ShimmerRecyclerView shimmer) {
        this.root = root;
        // groupList and shimmer hold this screen's lists, so recyclerView and scheduleRecyclerview
        // stay null here.
        this.groupList = groupList;
        this.icon = icon;
        this.nameText = nameText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.shimmer = shimmer;
    }

}
