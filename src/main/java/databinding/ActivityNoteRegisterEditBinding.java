/*
 * Holds the grade-entry screen's views: the caller finds fifteen views and passes them in, and the
 * constructor stores each in a final field of the same name, so each reference is fixed for the
 * binding's life. Nothing is looked up or checked here, and a null argument stays null in its
 * field.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of the grade-entry screen (NoteRegisterEditView): the course, grade, period and year
 * texts, the evaluation-concept card that opens the selection sheet, the save card and the list of
 * students.
 */
public final class ActivityNoteRegisterEditBinding {
    /**
     * Typed as a CoordinatorLayout, unlike the RelativeLayout or ConstraintLayout roots of the
     * other bindings.
     */
    public final CoordinatorLayout contentRoot;
    public final CardView headerCard;
    public final CardView listContainer;
    public final TextView titleText;
    public final TextView gradeText;
    public final ImageView headerIcon;
    public final ImageView emptyStateView;
    /**
     * The declared types follow the parameters, not the names: searchField is an ImageView, while
     * loadingView, refreshView and actionButtonView are TextViews.
     */
    public final ImageView searchField;
    public final TextView loadingView;
    public final TextView subtitleText;
    public final TextView badgeView;
    /**
     * recyclerList is a ShimmerRecyclerView, the only list view in this binding.
     */
    public final ShimmerRecyclerView recyclerList;
    public final Toolbar toolbarView;
    public final TextView refreshView;
    public final TextView actionButtonView;

    /**
     * Many parameters share a type (six TextViews, three ImageViews, two CardViews), so passing
     * two same-typed views in swapped order compiles yet binds each field to the other view.
     */
    public ActivityNoteRegisterEditBinding(CoordinatorLayout contentRoot, CardView headerCard, CardView listContainer,
            TextView titleText, TextView gradeText, ImageView headerIcon, ImageView emptyStateView,
            ImageView searchField, TextView loadingView, TextView subtitleText, TextView badgeView,
            ShimmerRecyclerView recyclerList, Toolbar toolbarView, TextView refreshView, TextView actionButtonView) {
        this.contentRoot = contentRoot;
        this.headerCard = headerCard;
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.gradeText = gradeText;
        this.headerIcon = headerIcon;
        this.emptyStateView = emptyStateView;
        this.searchField = searchField;
        this.loadingView = loadingView;
        this.subtitleText = subtitleText;
        this.badgeView = badgeView;
        this.recyclerList = recyclerList;
        this.toolbarView = toolbarView;
        this.refreshView = refreshView;
        // Once this last assignment runs, every field holds its argument for the binding's life.
        this.actionButtonView = actionButtonView;
    }
}
