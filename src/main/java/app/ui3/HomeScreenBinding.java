/*
 * Holds the views of a home screen rooted in a NestedScrollView, with cards, lists with shimmer
 * placeholders, text views and layouts, all passed in through one constructor. Some views can also
 * be reached under a second name: topCard, a set of non-final aliases assigned at the end of the
 * constructor, and three getters returning existing fields. An inner Loader stops the shimmer of
 * shimmerGrid.
 */
package app.ui3;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.todkars.shimmer.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeScreenBinding {
    public final ShimmerRecyclerView shimmerList;
    public final CardView actionCardTwo;
    public final TextView titleText;
    public final CardView actionCardThree;
    public final ImageView badgeImage;
    public final CircleImageView userAvatar;
    public final CardView gridCard;
    public final TextView chipThree;
    public final CardView avatarCard;
    public final RecyclerView featuredList;
    public final TextView bottomText;
    public final TextView statsText;
    public final CardView bottomCard;
    public final LinearLayout loadingLayout;
    public final TextView chipTwo;
    public final TextView emailText;
    public final CardView bannerCard;
    public final CardView actionCardOne;
    public final ImageView errorImage;
    public final TextView subtitleText;
    public final RelativeLayout toolbarLayout;
    public final TextView chipOne;
    public final TextView nameText;
    public final TextView gridSubtitle;
    public final LinearLayout contentLayout;
    public final TextView gridTitle;
    public final TextView chipFour;
    public final LinearLayout footerLayout;
    public final NestedScrollView scrollView;
    public final TextView bannerSubtitle;
    public final RecyclerView gridList;
    public final ShimmerRecyclerView shimmerGrid;
    public final LinearLayout emptyLayout;
    public final CardView statsCard;
    public final TextView bannerTitle;
    public final RecyclerView recentList;
    public final TextView errorText;
    public final CardView headerCard;
    /** The same card, under the name the profile's click handlers use. */
    public final CardView topCard;
    /**
     * avatarImage and userAvatar come from separate CircleImageView arguments; nothing here makes
     * them the same view.
     */
    public final CircleImageView avatarImage;
    public final TextView retryText;
    public final LinearLayout bottomLayout;

    /**
     * Every argument is stored as given, and none is checked for null. Many parameters share a
     * type (TextView, CardView, LinearLayout, RecyclerView), so an argument moved to another
     * position still compiles and binds the wrong view.
     */
    public HomeScreenBinding(NestedScrollView scrollView, CardView headerCard, ShimmerRecyclerView shimmerList, TextView titleText, LinearLayout emptyLayout, TextView subtitleText, CardView avatarCard, CircleImageView avatarImage, TextView nameText, TextView emailText, CardView statsCard, TextView statsText, RecyclerView recentList, CardView bannerCard, TextView bannerTitle, TextView bannerSubtitle, RecyclerView featuredList, LinearLayout loadingLayout, TextView errorText, TextView retryText, ImageView errorImage, CircleImageView userAvatar, ImageView badgeImage, CardView actionCardOne, CardView actionCardTwo, RelativeLayout toolbarLayout, CardView actionCardThree, LinearLayout footerLayout, ShimmerRecyclerView shimmerGrid, TextView gridTitle, RecyclerView gridList, CardView gridCard, TextView gridSubtitle, LinearLayout bottomLayout, TextView bottomText, CardView bottomCard, TextView chipOne, TextView chipTwo, TextView chipThree, TextView chipFour, LinearLayout contentLayout) {
        this.scrollView = scrollView;
        this.headerCard = headerCard;
        this.topCard = headerCard;
        this.shimmerList = shimmerList;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.subtitleText = subtitleText;
        this.avatarCard = avatarCard;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.statsCard = statsCard;
        this.statsText = statsText;
        this.recentList = recentList;
        this.bannerCard = bannerCard;
        this.bannerTitle = bannerTitle;
        this.bannerSubtitle = bannerSubtitle;
        this.featuredList = featuredList;
        this.loadingLayout = loadingLayout;
        this.errorText = errorText;
        this.retryText = retryText;
        this.errorImage = errorImage;
        this.userAvatar = userAvatar;
        this.badgeImage = badgeImage;
        this.actionCardOne = actionCardOne;
        this.actionCardTwo = actionCardTwo;
        this.toolbarLayout = toolbarLayout;
        this.actionCardThree = actionCardThree;
        this.footerLayout = footerLayout;
        this.shimmerGrid = shimmerGrid;
        this.gridTitle = gridTitle;
        this.gridList = gridList;
        this.gridCard = gridCard;
        this.gridSubtitle = gridSubtitle;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.bottomCard = bottomCard;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.contentLayout = contentLayout;
        // The aliases are set from the same arguments as the final fields, so each one starts out
        // as the very object its source field holds.
        this.rootLayout = scrollView;
        // Because the aliases are plain public fields, reassigning one later changes only that
        // name; the final field it was copied from keeps the original view.
        this.honestWorkView = actionCardTwo;
        this.configLayout = emptyLayout;
        this.totalText = chipOne;
        this.listContainer = loadingLayout;
        this.seeMore = bannerTitle;
        // newIndicator and getMoreButton both yield actionCardThree, so hiding the mark through
        // one name also hides the card reached through the other.
        this.newIndicator = actionCardThree;
    }

    /** The count of new publications shown above the publications list (gridTitle). */
    public TextView getNewPublicationsText() {
        // Returns the field itself, so whatever the caller sets on it shows on screen.
        return gridTitle;
    }

    /** The card that holds the publications list (actionCardTwo). */
    public CardView getPublicationsContainer() {
        // The same object as honestWorkView, since both come from actionCardTwo.
        return actionCardTwo;
    }

    /** The "more publications" card, shown when there is more than one page (actionCardThree). */
    public CardView getMoreButton() {
        return actionCardThree;
    }

    // The child profile's callbacks (ConfigVisibilityCallback, ActionHandler) read some views under
    // other names; which view each name stands for is taken from the layout's order of views:
    // rootLayout the root (scrollView), honestWorkView the honest-work notice (actionCardTwo),
    // configLayout the QR-code download block (emptyLayout), and the authorizations' count text
    // (chipOne), list block (loadingLayout) and "see more" (bannerTitle).
    public NestedScrollView rootLayout;
    public CardView honestWorkView;
    public LinearLayout configLayout;
    public TextView totalText;
    public LinearLayout listContainer;
    public TextView seeMore;
    /** The "new psychology file" mark, hidden once the file was seen (actionCardThree). */
    public CardView newIndicator;

    /** The authorizations' loading placeholder: finishing it stops the shimmer of shimmerGrid. */
    public final Loader loader = new Loader();

    /**
     * As an inner (non-static) class, Loader reads shimmerGrid from its enclosing binding at call
     * time. The loader field is initialised before the constructor body assigns shimmerGrid, yet
     * finishLoading still sees the assigned view because the read happens only when it is called.
     */
    public final class Loader {
        public void finishLoading() {
            // Only shimmerGrid is touched here; shimmerList keeps its own shimmer state.
            shimmerGrid.hideShimmer();
        }
    }
}
