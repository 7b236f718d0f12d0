/*
 * Holds the given views of one unit row as final fields, each set once by the constructor; nothing
 * here creates, reads or changes a view, so the caller keeps them in step with what the row shows.
 */
package layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.todkars.shimmer.ShimmerRecyclerView;

import pe.telbevio.tools.WebViewDef;

/**
 * Views of one "my class" (digital notebook unit) row: header card with title and dates, content
 * icons, the description page, the open button and the nested sub-units list.
 */
public final class MyClassBinding {
    public final LinearLayout root;
    public final RelativeLayout contentLayout;
    public final TextView dateText;
    public final WebViewDef descriptionWeb;
    public final ImageView videosIcon;
    public final ImageView filesIcon;
    public final ImageView newsIcon;
    public final CardView headerCard;
    public final CardView openCard;
    /**
     * A shimmer list, which can show placeholder rows in place of the nested sub-units until real
     * rows are set.
     */
    public final ShimmerRecyclerView subcategoryList;
    public final TextView titleText;

    /**
     * Takes the views in field order; since three parameters are ImageViews and two are CardViews,
     * swapping two of the same type still compiles and silently binds the wrong view, so callers
     * must keep this exact order.
     */
    public MyClassBinding(LinearLayout root, RelativeLayout contentLayout, TextView dateText, WebViewDef descriptionWeb,
                          ImageView videosIcon, ImageView filesIcon, ImageView newsIcon, CardView headerCard,
                          CardView openCard, ShimmerRecyclerView subcategoryList, TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.descriptionWeb = descriptionWeb;
        this.videosIcon = videosIcon;
        this.filesIcon = filesIcon;
        this.newsIcon = newsIcon;
        this.headerCard = headerCard;
        this.openCard = openCard;
        this.subcategoryList = subcategoryList;
        this.titleText = titleText;
    }
}
