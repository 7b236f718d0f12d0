package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Views of two list screens, looked up once when the screen is created; kind tells which one.
 * 26: the psychology people search (filter list rvData, result list rvResults, search box).
 * 27: the parts desk procedures (header card, procedure list, pull-to-refresh).
 */
public final class ActivityRef {
    public final RelativeLayout root;
    public final int kind;
    public RecyclerView rvData;
    public ShimmerRecyclerView rvResults;
    public SearchView svSearchCourse;
    public CardView card;
    public ShimmerRecyclerView list;
    /** Kind 27's procedure list again, under the name the list's result handler reads. */
    public ShimmerRecyclerView recycler;
    public SwipyRefreshLayout refresh;

    public ActivityRef(RelativeLayout root, RecyclerView rvData, ShimmerRecyclerView rvResults, SearchView svSearchCourse, int kind) {
        this.root = root;
        this.rvData = rvData;
        this.rvResults = rvResults;
        this.svSearchCourse = svSearchCourse;
        this.kind = kind;
    }

    public ActivityRef(RelativeLayout root, CardView card, ShimmerRecyclerView list, SwipyRefreshLayout refresh, int kind) {
        this.root = root;
        this.card = card;
        this.list = list;
        this.recycler = list;
        this.refresh = refresh;
        this.kind = kind;
    }

    // Kind 19: the child detail screen (ChildDetailActivity): school logo, the section cards
    // header, the content area and the toolbar. The fragments it hosts colour the header's cards
    // (cardBottom is the same header).
    public android.widget.ImageView schoolIcon;
    public app.ui3.MainScreenBinding mainBinding;
    public app.ui3.MainScreenBinding cardBottom;
    public android.widget.LinearLayout contentLayout;
    public androidx.appcompat.widget.Toolbar toolbar;

    public ActivityRef(RelativeLayout root, android.widget.ImageView schoolIcon, app.ui3.MainScreenBinding mainBinding,
                       android.widget.LinearLayout contentLayout, androidx.appcompat.widget.Toolbar toolbar, int kind) {
        this.root = root;
        this.schoolIcon = schoolIcon;
        this.mainBinding = mainBinding;
        this.cardBottom = mainBinding;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
