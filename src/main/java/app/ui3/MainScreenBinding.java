/*
 * Holds the views of a screen whose root is a LinearLayout containing cards, nested layouts and
 * text views, and builds that holder from an inflated view tree. bind looks up each child by
 * resource id through ViewFinder.findOptionalView in a fixed order. It stops with a
 * NullPointerException naming the first id it cannot find, and otherwise hands the found views to
 * the first constructor. The second constructor fills the same fields from a different set of
 * widget types, which is why several fields are declared as broad types (View, ViewGroup or
 * Object). swipeRefresh and refreshContainer are never looked up: both constructors point them at
 * rootView and swipeContainer.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import views.ViewFinder;

public final class MainScreenBinding {
    /**
     * Typed as View because bind supplies a LinearLayout here while the second constructor
     * supplies a CircleImageView.
     */
    @NonNull
    public final android.view.View headerView;

    @NonNull
    public final androidx.cardview.widget.CardView cardBottom;

    @NonNull
    public final androidx.cardview.widget.CardView cardLeft;

    @NonNull
    public final androidx.cardview.widget.CardView cardRight;

    @NonNull
    public final androidx.cardview.widget.CardView cardCenter;

    @NonNull
    public final androidx.cardview.widget.CardView cardExtra;

    /**
     * Declared as ViewGroup so it can take bind's LinearLayout as well as the WebViewDef that the
     * second constructor passes, which must therefore itself be a ViewGroup.
     */
    @NonNull
    public final ViewGroup extraLayout;

    /**
     * Receives a LinearLayout from bind and a FlexboxLayout from the second constructor.
     */
    @NonNull
    public final ViewGroup sideLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView descriptionText;

    /**
     * The four divider fields are typed View because bind fills them with CardViews and the second
     * constructor fills them with TextViews; callers must cast before using either type's methods.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerStart;

    @NonNull
    public final View dividerEnd;

    /**
     * Typed Object because bind passes a LinearLayout while the second constructor passes a
     * LibraryReserveBinding, which is not a view at all, so callers must check or cast before
     * treating it as a view.
     */
    @NonNull
    public final Object footerHolder;

    /**
     * Same split as footerHolder: a LinearLayout from bind, an ActivityCommentBinding object from
     * the second constructor.
     */
    @NonNull
    public final Object innerHolder;

    /**
     * A LinearLayout from bind, a RelativeLayout from the second constructor.
     */
    @NonNull
    public final ViewGroup topLayout;

    /**
     * A LinearLayout from bind, a plain View from the second constructor.
     */
    @NonNull
    public final android.view.View overlayView;

    /**
     * A HorizontalScrollView from bind, a TextView from the second constructor.
     */
    @NonNull
    public final android.view.View placeholderView;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView timeText;

    @NonNull
    public final android.widget.TextView priceText;

    @NonNull
    public final android.widget.TextView countText;

    /**
     * Not the root handed to bind: on that path it is a CardView child, while the second
     * constructor passes its SwipeRefreshLayout root here; swipeRefresh always holds this same
     * object.
     */
    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * A LinearLayout from bind, a ConstraintLayout from the second constructor.
     */
    @NonNull
    public final ViewGroup middleLayout;

    @NonNull
    public final androidx.cardview.widget.CardView cardTop;

    @NonNull
    public final android.widget.TextView dateText;

    /**
     * On the bind path this is the view given to bind, cast to LinearLayout; the second
     * constructor takes it as a separate argument.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * A LinearLayout from bind, a RelativeLayout from the second constructor.
     */
    @NonNull
    public final ViewGroup contentHolder;

    /**
     * Same as contentHolder: LinearLayout or RelativeLayout, depending on the constructor.
     */
    @NonNull
    public final ViewGroup bottomHolder;

    /**
     * A CardView from bind, a SwipeRefreshLayout from the second constructor; refreshContainer is
     * set to this same object.
     */
    @NonNull
    public final ViewGroup swipeContainer;

    /** The fifth and sixth cards of the header (the same views as rootView and swipeContainer). */
    public final ViewGroup swipeRefresh;
    public final ViewGroup refreshContainer;

    @NonNull
    public final android.widget.TextView ratingText;

    /**
     * The constructor bind uses, with parameters in bind's lookup order. Many parameters share
     * CardView, LinearLayout or TextView, so a swapped argument still compiles and silently binds
     * the wrong view.
     */
    public MainScreenBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CardView cardTop,
            @NonNull CardView cardBottom,
            @NonNull CardView cardLeft,
            @NonNull CardView cardRight,
            @NonNull CardView cardCenter,
            @NonNull CardView cardExtra,
            @NonNull CardView rootView,
            @NonNull CardView swipeContainer,
            @NonNull CardView dividerTop,
            @NonNull CardView dividerBottom,
            @NonNull CardView dividerStart,
            @NonNull CardView dividerEnd,
            @NonNull HorizontalScrollView placeholderView,
            @NonNull LinearLayout contentHolder,
            @NonNull LinearLayout bottomHolder,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout middleLayout,
            @NonNull LinearLayout innerHolder,
            @NonNull LinearLayout headerView,
            @NonNull LinearLayout footerHolder,
            @NonNull LinearLayout sideLayout,
            @NonNull LinearLayout overlayView,
            @NonNull LinearLayout extraLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView dateText,
            @NonNull TextView timeText,
            @NonNull TextView priceText,
            @NonNull TextView countText,
            @NonNull TextView ratingText,
            @NonNull TextView statusText,
            @NonNull TextView authorText,
            @NonNull TextView descriptionText) {
        // Every field is copied straight from its argument with no check; the @NonNull annotations
        // are not enforced at run time here.
        this.rootLayout = rootLayout;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.cardCenter = cardCenter;
        this.cardExtra = cardExtra;
        this.rootView = rootView;
        this.swipeContainer = swipeContainer;
        // The aliases take the very objects passed for rootView and swipeContainer, so anything
        // set through swipeRefresh or refreshContainer shows on those views.
        this.swipeRefresh = rootView;
        this.refreshContainer = swipeContainer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
        this.placeholderView = placeholderView;
        this.contentHolder = contentHolder;
        this.bottomHolder = bottomHolder;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.innerHolder = innerHolder;
        this.headerView = headerView;
        this.footerHolder = footerHolder;
        this.sideLayout = sideLayout;
        this.overlayView = overlayView;
        this.extraLayout = extraLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.countText = countText;
        this.ratingText = ratingText;
        this.statusText = statusText;
        this.authorText = authorText;
        this.descriptionText = descriptionText;
    }

    /**
     * Fills the same fields from a different widget per slot: a SwipeRefreshLayout root,
     * RelativeLayout, ConstraintLayout and FlexboxLayout containers, and binding objects for
     * innerHolder and footerHolder. Its parameter order differs from the first constructor's, so
     * arguments must be matched by name rather than by position.
     */
    public MainScreenBinding(
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
            @NonNull androidx.cardview.widget.CardView cardTop,
            @NonNull android.widget.TextView titleText,
            @NonNull android.widget.RelativeLayout contentHolder,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout middleLayout,
            @NonNull android.widget.TextView subtitleText,
            @NonNull comment.ActivityCommentBinding innerHolder,
            @NonNull android.widget.TextView dateText,
            @NonNull android.widget.TextView timeText,
            @NonNull android.widget.TextView priceText,
            @NonNull android.widget.LinearLayout rootLayout,
            @NonNull de.hdodenhof.circleimageview.CircleImageView headerView,
            @NonNull android.widget.TextView countText,
            @NonNull android.widget.RelativeLayout bottomHolder,
            @NonNull androidx.cardview.widget.CardView cardBottom,
            @NonNull android.widget.TextView ratingText,
            @NonNull android.widget.TextView statusText,
            @NonNull android.widget.TextView authorText,
            @NonNull android.widget.TextView descriptionText,
            @NonNull androidx.cardview.widget.CardView cardLeft,
            @NonNull androidx.cardview.widget.CardView cardRight,
            @NonNull androidx.cardview.widget.CardView cardCenter,
            @NonNull android.widget.TextView dividerTop,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer,
            @NonNull app.camera.LibraryReserveBinding footerHolder,
            @NonNull androidx.cardview.widget.CardView cardExtra,
            @NonNull android.widget.TextView dividerBottom,
            @NonNull com.google.android.flexbox.FlexboxLayout sideLayout,
            @NonNull android.widget.TextView dividerStart,
            @NonNull android.widget.TextView dividerEnd,
            @NonNull android.widget.RelativeLayout topLayout,
            @NonNull android.view.View overlayView,
            @NonNull pe.telbevio.tools.WebViewDef extraLayout,
            @NonNull android.widget.TextView placeholderView) {
        this.rootView = rootView;
        this.cardTop = cardTop;
        this.titleText = titleText;
        this.contentHolder = contentHolder;
        this.middleLayout = middleLayout;
        this.subtitleText = subtitleText;
        // A binding object, not a view; only the Object type of the field lets it be stored here.
        this.innerHolder = innerHolder;
        this.dateText = dateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.countText = countText;
        this.bottomHolder = bottomHolder;
        this.cardBottom = cardBottom;
        this.ratingText = ratingText;
        this.statusText = statusText;
        this.authorText = authorText;
        this.descriptionText = descriptionText;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.cardCenter = cardCenter;
        this.dividerTop = dividerTop;
        this.swipeContainer = swipeContainer;
        // As in the first constructor, the aliases are set from the arguments rather than looked
        // up, so they can never differ from rootView and swipeContainer.
        this.swipeRefresh = rootView;
        this.refreshContainer = swipeContainer;
        this.footerHolder = footerHolder;
        this.cardExtra = cardExtra;
        this.dividerBottom = dividerBottom;
        this.sideLayout = sideLayout;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
        this.topLayout = topLayout;
        this.overlayView = overlayView;
        this.extraLayout = extraLayout;
        this.placeholderView = placeholderView;
    }

    /**
     * Expects view to be the layout's root LinearLayout. The cast to LinearLayout happens only in
     * the final return, so a wrong root class surfaces as ClassCastException after all child
     * lookups have already succeeded.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull View view) {
        // id always holds the id currently being searched, so a failure message names exactly the
        // missing resource; getResourceName runs only on that failure path.
        int id;
        id = 2131362065;
        // Each lookup casts the result of findOptionalView: a view of another class under this id
        // fails with ClassCastException, while null passes the cast and is caught by the check
        // below.
        androidx.cardview.widget.CardView cardTop =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (cardTop == null) {
            // Resources.getResourceName yields the id's "package:type/entry" name, which the
            // exception text then carries.
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Every following block repeats the same find, cast and null-check pattern for one field;
        // after the first failure, no later id is searched.
        id = 2131362097;
        androidx.cardview.widget.CardView cardBottom =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (cardBottom == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // cardLeft, cardRight, cardCenter and cardExtra follow, each a required CardView.
        id = 2131362178;
        androidx.cardview.widget.CardView cardLeft =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (cardLeft == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131362179;
        androidx.cardview.widget.CardView cardRight =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (cardRight == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131362181;
        androidx.cardview.widget.CardView cardCenter =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (cardCenter == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131362182;
        androidx.cardview.widget.CardView cardExtra =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (cardExtra == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Looked up as a CardView child, not taken from the view passed in; swipeRefresh will
        // alias this card.
        id = 2131362184;
        androidx.cardview.widget.CardView rootView =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (rootView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Also a CardView on this path; refreshContainer will alias it.
        id = 2131362185;
        androidx.cardview.widget.CardView swipeContainer =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (swipeContainer == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The four dividers are required CardViews on this path, which their View-typed fields
        // accept.
        id = 2131362186;
        androidx.cardview.widget.CardView dividerTop =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (dividerTop == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131362188;
        androidx.cardview.widget.CardView dividerBottom =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (dividerBottom == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131362191;
        androidx.cardview.widget.CardView dividerStart =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (dividerStart == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131362195;
        androidx.cardview.widget.CardView dividerEnd =
                (androidx.cardview.widget.CardView) ViewFinder.findOptionalView(view, id);
        if (dividerEnd == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Must be a HorizontalScrollView under this id, or the cast fails.
        id = 2131363822;
        android.widget.HorizontalScrollView placeholderView =
                (android.widget.HorizontalScrollView) ViewFinder.findOptionalView(view, id);
        if (placeholderView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Ten LinearLayout lookups follow, each stored in a field typed ViewGroup, View or Object,
        // so the narrower class is lost to callers unless they cast back.
        id = 2131363944;
        android.widget.LinearLayout contentHolder =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (contentHolder == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363946;
        android.widget.LinearLayout bottomHolder =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (bottomHolder == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363947;
        android.widget.LinearLayout topLayout =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (topLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363948;
        android.widget.LinearLayout middleLayout =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (middleLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Stays a LinearLayout on this path even though its field is typed Object.
        id = 2131363949;
        android.widget.LinearLayout innerHolder =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (innerHolder == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // A LinearLayout here, unlike the CircleImageView the second constructor takes.
        id = 2131363950;
        android.widget.LinearLayout headerView =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (headerView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // As with innerHolder, a LinearLayout kept in an Object field.
        id = 2131363951;
        android.widget.LinearLayout footerHolder =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (footerHolder == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // A LinearLayout here; the second constructor passes a FlexboxLayout.
        id = 2131363952;
        android.widget.LinearLayout sideLayout =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (sideLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363953;
        android.widget.LinearLayout overlayView =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (overlayView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // A LinearLayout here, stored in a ViewGroup field.
        id = 2131363954;
        android.widget.LinearLayout extraLayout =
                (android.widget.LinearLayout) ViewFinder.findOptionalView(view, id);
        if (extraLayout == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Ten TextView lookups follow, one for each text field passed to the first constructor.
        id = 2131363960;
        TextView titleText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (titleText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363962;
        TextView subtitleText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (subtitleText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363963;
        TextView dateText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (dateText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363964;
        TextView timeText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (timeText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363965;
        TextView priceText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (priceText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363966;
        TextView countText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (countText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // ratingText is read here but passed after countText, matching its place among the first
        // constructor's parameters.
        id = 2131363967;
        TextView ratingText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (ratingText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363968;
        TextView statusText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (statusText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363969;
        TextView authorText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (authorText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = 2131363970;
        TextView descriptionText =
                (TextView) ViewFinder.findOptionalView(view, id);
        if (descriptionText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Required view that is only checked for presence
        id = 2131364012;
        // Its result is discarded, so the view may be of any class; only its absence makes bind
        // fail.
        if (ViewFinder.findOptionalView(view, id) == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Argument order must match the first constructor's parameters exactly, because same-typed
        // arguments swapped here would still compile.
        return new MainScreenBinding(
                (LinearLayout) view,
                cardTop,
                cardBottom,
                cardLeft,
                cardRight,
                cardCenter,
                cardExtra,
                rootView,
                swipeContainer,
                dividerTop,
                dividerBottom,
                dividerStart,
                dividerEnd,
                placeholderView,
                contentHolder,
                bottomHolder,
                topLayout,
                middleLayout,
                innerHolder,
                headerView,
                footerHolder,
                sideLayout,
                overlayView,
                extraLayout,
                titleText,
                subtitleText,
                dateText,
                timeText,
                priceText,
                countText,
                ratingText,
                statusText,
                authorText,
                descriptionText
        );
    }
}
