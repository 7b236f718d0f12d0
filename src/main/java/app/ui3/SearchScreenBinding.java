/*
 * Holds eleven views of one screen: a RelativeLayout root, three cards, two labels, a LinearLayout
 * container, a shimmer list, an icon, a SearchView and a toolbar. The single constructor stores
 * each argument once, in order.
 */
package app.ui3;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

public final class SearchScreenBinding {
    public final RelativeLayout rootLayout;
    public final CardView filterCard;
    public final CardView resultCard;
    public final CardView summaryCard;
    public final TextView countText;
    public final LinearLayout resultContainer;
    public final ShimmerRecyclerView resultList;
    public final ImageView iconView;
    public final SearchView queryView;
    public final TextView statusText;
    public final Toolbar appBar;

    /**
     * Each field has the same type as its argument, so callers need no casts. The three CardViews
     * map in argument order to filterCard, resultCard and summaryCard.
     */
    public SearchScreenBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, CardView cardView3, TextView textView, LinearLayout linearLayout, ShimmerRecyclerView shimmerRecyclerView, ImageView imageView, SearchView searchView, TextView textView2, Toolbar toolbar) {
        this.rootLayout = relativeLayout;
        this.filterCard = cardView;
        this.resultCard = cardView2;
        this.summaryCard = cardView3;
        this.countText = textView;
        this.resultContainer = linearLayout;
        this.resultList = shimmerRecyclerView;
        this.iconView = imageView;
        this.queryView = searchView;
        this.statusText = textView2;
        this.appBar = toolbar;
    }
}
