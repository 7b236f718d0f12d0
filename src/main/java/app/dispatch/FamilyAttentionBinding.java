package app.dispatch;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * The views of FamilyAttentionFragment (a family's nursing attentions): the root (logTag), the
 * child spinner (fragment), the attentions list (dataSource), the triage list
 * (publicationsObserver), the child-filter row (messagesObserver) and the triage section
 * (resumeObserver). The callbacks read the lists as childrenRecycler and attentionsRecycler.
 */
public final class FamilyAttentionBinding {
    public final NestedScrollView logTag;
    public final NestedScrollView root;
    public final AppCompatSpinner fragment;
    public final ShimmerRecyclerView dataSource;
    public final ShimmerRecyclerView publicationsObserver;
    public final LinearLayout messagesObserver;
    public final LinearLayout resumeObserver;
    public final ShimmerRecyclerView childrenRecycler;
    public final ShimmerRecyclerView attentionsRecycler;

    public FamilyAttentionBinding(NestedScrollView root, AppCompatSpinner spinner, ShimmerRecyclerView dataSource,
            ShimmerRecyclerView publicationsObserver, LinearLayout messagesObserver, LinearLayout resumeObserver) {
        this.logTag = root;
        this.root = root;
        this.fragment = spinner;
        this.dataSource = dataSource;
        this.publicationsObserver = publicationsObserver;
        this.messagesObserver = messagesObserver;
        this.resumeObserver = resumeObserver;
        this.childrenRecycler = dataSource;
        this.attentionsRecycler = publicationsObserver;
    }
}
