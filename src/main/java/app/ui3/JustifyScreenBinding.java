/*
 * Binds the justification layout's views by id once, so the screen reads fields instead of
 * searching the view tree each time. The constructor fails at the first id the layout lacks, so an
 * instance either holds every view or is never created. The inflate methods inflate the layout
 * without attaching it, add the root to the parent only when asked, and pass it to the
 * constructor; getRoot returns that root.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.R;
import views.ViewFinder;

/**
 * Views of the family screen that justifies an absence or late arrival (AssistanceFamAdvancedJustify):
 * the motive, the days it covers, the observation (typed or dictated), the attached files and the save
 * button. The names are the ones that screen and its callbacks read.
 */
public final class JustifyScreenBinding {
    /**
     * The field names don't match the views they hold; the id in the constructor is the reliable
     * key. For example, loadingView holds the title text, subtitleText the date, titleText the
     * final comment text and actionButtonView the motive spinner.
     */
    public final RelativeLayout contentRoot;
    public final Toolbar toolbarView;
    public final TextView loadingView;
    public final TextView subtitleText;
    public final LinearLayout badgeView;
    public final TextView titleText;
    public final AppCompatSpinner actionButtonView;
    public final LinearLayout refreshView;
    public final LinearLayout emptyStateView;
    public final EditText searchField;
    public final CardView listContainer;
    public final CardView headerCard;
    public final CardView scrollContent;
    public final ShimmerRecyclerView recyclerList;
    public final CardView footerCard;

    /**
     * The cast requires the layout's top element to be a RelativeLayout; any other root type
     * throws ClassCastException here.
     */
    public JustifyScreenBinding(View root) {
        this.contentRoot = (RelativeLayout) root;
        this.toolbarView = require(root, R.id.justify_toolbar);
        this.loadingView = require(root, R.id.justify_title_text);
        this.subtitleText = require(root, R.id.justify_date_text);
        this.badgeView = require(root, R.id.justify_final_comment_layout);
        this.titleText = require(root, R.id.justify_final_comment_text);
        this.actionButtonView = require(root, R.id.justify_motive_spinner);
        this.refreshView = require(root, R.id.justify_days_layout);
        this.emptyStateView = require(root, R.id.justify_days_container);
        this.searchField = require(root, R.id.justify_observation_input);
        this.listContainer = require(root, R.id.justify_voice_card);
        this.headerCard = require(root, R.id.justify_attach_card);
        this.scrollContent = require(root, R.id.justify_files_empty_card);
        this.recyclerList = require(root, R.id.justify_files_list);
        this.footerCard = require(root, R.id.justify_save_card);
    }

    /**
     * With a null parent, LayoutInflater drops the root element's layout_* attributes, since no
     * parent exists to build LayoutParams from.
     */
    public static JustifyScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JustifyScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is always false, so a given parent only supplies LayoutParams; the add
        // below happens under the caller's flag instead.
        View root = inflater.inflate(R.layout.assistance_fam_advanced_justify, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new JustifyScreenBinding(root);
    }

    public RelativeLayout getRoot() {
        return contentRoot;
    }

    /** The motive spinner, under the name the motive list callback reads. */
    public AppCompatSpinner getSpinnerMotive() {
        return actionButtonView;
    }

    /**
     * T is inferred from the receiving field, so a view of the wrong type fails as a
     * ClassCastException at that assignment. A missing view fails below, with the id's resource
     * entry name in the message.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
