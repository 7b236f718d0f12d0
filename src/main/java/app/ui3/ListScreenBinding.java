/*
 * Keeps fifteen views of list-style screens in final fields, filled by six constructors whose
 * argument lists come from different layouts. Every constructor assigns each field, but the widget
 * behind a name varies. recyclerList is a shimmer list in some layouts and a TextView in others,
 * and searchField ranges from an EditText to a NestedScrollView. A caller must treat the fields
 * according to the layout it built the binding from, not according to their names.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListScreenBinding {
    /**
     * contentRoot and listContainer are the only fields typed ViewGroup. Constructors hand them
     * LinearLayouts, RelativeLayouts, a CoordinatorLayout or a CardView, which is a FrameLayout
     * and so also a ViewGroup.
     */
    public final ViewGroup contentRoot;
    /**
     * titleText and subtitleText always receive TextViews, so they are the only text fields
     * callers can use without casting.
     */
    public final TextView titleText;
    public final View scrollContent;
    public final View loadingView;
    public final View headerCard;
    public final ViewGroup listContainer;
    public final View footerCard;
    public final View badgeView;
    public final View recyclerList;
    public final View refreshView;
    public final TextView subtitleText;
    public final View emptyStateView;
    public final View actionButtonView;
    public final View searchField;
    public final View toolbarView;

    /**
     * Takes alternating LinearLayout and TextView pairs. contentRoot gets linearLayout4 rather
     * than the first argument, and recyclerList and toolbarView both end up as TextViews here.
     */
    public ListScreenBinding(CardView cardView, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, LinearLayout linearLayout3, TextView textView3, LinearLayout linearLayout4, TextView textView4, LinearLayout linearLayout5, TextView textView5, TextView textView6, LinearLayout linearLayout6, TextView textView7, LinearLayout linearLayout7, TextView textView8) {
        this.emptyStateView = linearLayout;
        this.titleText = textView;
        this.badgeView = linearLayout2;
        this.subtitleText = textView2;
        this.refreshView = linearLayout3;
        this.loadingView = textView3;
        this.contentRoot = linearLayout4;
        this.headerCard = textView4;
        this.listContainer = linearLayout5;
        this.footerCard = textView5;
        this.scrollContent = textView6;
        this.searchField = linearLayout6;
        this.recyclerList = textView7;
        this.actionButtonView = linearLayout7;
        this.toolbarView = textView8;
    }

    /**
     * The NestedScrollView goes to scrollContent while the RelativeLayout becomes contentRoot. The
     * first RecyclerView lands in refreshView and the second in recyclerList. Three cards fill
     * headerCard, listContainer and footerCard, and textView4 fills searchField.
     */
    public ListScreenBinding(NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, RecyclerView recyclerView, CardView cardView, RelativeLayout relativeLayout, CardView cardView2, RecyclerView recyclerView2, TextView textView7, TextView textView8, CardView cardView3) {
        this.scrollContent = nestedScrollView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.loadingView = textView3;
        this.searchField = textView4;
        this.emptyStateView = textView5;
        this.badgeView = textView6;
        this.refreshView = recyclerView;
        this.headerCard = cardView;
        this.contentRoot = relativeLayout;
        this.listContainer = cardView2;
        this.recyclerList = recyclerView2;
        this.actionButtonView = textView7;
        this.toolbarView = textView8;
        this.footerCard = cardView3;
    }

    /**
     * Uses a CoordinatorLayout root and a real Toolbar in toolbarView. The shimmer list is
     * recyclerList, while refreshView and actionButtonView are TextViews and three ImageViews fill
     * footerCard, scrollContent and searchField.
     */
    public ListScreenBinding(CoordinatorLayout coordinatorLayout, CardView cardView, CardView cardView2, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView3, TextView textView4, TextView textView5, ShimmerRecyclerView shimmerRecyclerView, Toolbar toolbar, TextView textView6, TextView textView7) {
        this.contentRoot = coordinatorLayout;
        this.headerCard = cardView;
        this.listContainer = cardView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerCard = imageView;
        this.scrollContent = imageView2;
        this.searchField = imageView3;
        this.loadingView = textView3;
        this.emptyStateView = textView4;
        this.badgeView = textView5;
        this.recyclerList = shimmerRecyclerView;
        this.toolbarView = toolbar;
        this.refreshView = textView6;
        this.actionButtonView = textView7;
    }

    /**
     * Uses a RelativeLayout root. searchField is an EditText, actionButtonView holds the
     * AppCompatSpinner, and scrollContent gets the fourth CardView, so the same names differ from
     * the NestedScrollView layouts.
     */
    public ListScreenBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, EditText editText, TextView textView, LinearLayout linearLayout, TextView textView2, ShimmerRecyclerView shimmerRecyclerView, CardView cardView4, LinearLayout linearLayout2, LinearLayout linearLayout3, AppCompatSpinner appCompatSpinner, TextView textView3, Toolbar toolbar) {
        this.contentRoot = relativeLayout;
        this.headerCard = cardView;
        this.listContainer = cardView2;
        this.footerCard = cardView3;
        this.searchField = editText;
        this.titleText = textView;
        this.emptyStateView = linearLayout;
        this.subtitleText = textView2;
        this.recyclerList = shimmerRecyclerView;
        this.scrollContent = cardView4;
        this.badgeView = linearLayout2;
        this.refreshView = linearLayout3;
        this.actionButtonView = appCompatSpinner;
        this.loadingView = textView3;
        this.toolbarView = toolbar;
    }

    /**
     * actionButtonView holds a FloatingActionButton and loadingView a CircleImageView. The
     * EditText is searchField and the shimmer list is recyclerList, with the three cards filling
     * headerCard, listContainer and footerCard in order.
     */
    public ListScreenBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, CircleImageView circleImageView, CardView cardView, CardView cardView2, CardView cardView3, ImageView imageView2, ShimmerRecyclerView shimmerRecyclerView, ImageView imageView3, TextView textView2, LinearLayout linearLayout, FloatingActionButton floatingActionButton, EditText editText, Toolbar toolbar) {
        this.contentRoot = relativeLayout;
        this.titleText = textView;
        this.scrollContent = imageView;
        this.loadingView = circleImageView;
        this.headerCard = cardView;
        this.listContainer = cardView2;
        this.footerCard = cardView3;
        this.badgeView = imageView2;
        this.recyclerList = shimmerRecyclerView;
        this.refreshView = imageView3;
        this.subtitleText = textView2;
        this.emptyStateView = linearLayout;
        this.actionButtonView = floatingActionButton;
        this.searchField = editText;
        this.toolbarView = toolbar;
    }

    /**
     * The NestedScrollView goes to searchField, the first RecyclerView to emptyStateView and the
     * second to toolbarView. recyclerList receives a TextView, so list code written for the
     * shimmer layouts cannot use this binding unchanged.
     */
    public ListScreenBinding(NestedScrollView nestedScrollView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, CardView cardView, CardView cardView2, CardView cardView3, TextView textView7, RelativeLayout relativeLayout, CardView cardView4, RecyclerView recyclerView2) {
        this.searchField = nestedScrollView;
        this.emptyStateView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.loadingView = textView3;
        this.badgeView = textView4;
        this.refreshView = textView5;
        this.recyclerList = textView6;
        this.headerCard = cardView;
        this.listContainer = cardView2;
        this.footerCard = cardView3;
        this.actionButtonView = textView7;
        this.contentRoot = relativeLayout;
        this.scrollContent = cardView4;
        this.toolbarView = recyclerView2;
    }
}
